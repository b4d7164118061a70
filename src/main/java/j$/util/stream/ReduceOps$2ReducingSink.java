/*
 * Reduces reference elements without a seed and returns the result as an Optional. begin must run
 * first so that the empty flag is set and the state is cleared. The first element is stored as it
 * is, and later elements are folded in with the operator. get reports empty when no element was
 * accepted.
 */
package j$.util.stream;

import j$.util.Collection$_EL;
import j$.util.Optional;
import j$.util.function.BinaryOperator;

class ReduceOps$2ReducingSink implements ReduceOps$AccumulatingSink {
   private boolean empty;
   private Object state;
   final BinaryOperator operator;

   ReduceOps$2ReducingSink(BinaryOperator operator) {
      this.operator = operator;
   }

   @Override
   public void accept(Object obj) {
      // The operator is applied only from the second element on; for max over 3, 9, 4 the state
      // goes 3, then max(3,9)=9, then max(9,4)=9.
      if (this.empty) {
         this.empty = false;
         this.state = obj;
         return;
      }
      this.state = this.operator.apply(this.state, obj);
   }

   @Override
   public void begin(long size) {
      this.empty = true;
      this.state = null;
   }

   @Override
   public void combine(ReduceOps$AccumulatingSink sink) {
      ReduceOps$2ReducingSink other = (ReduceOps$2ReducingSink) sink;
      // An empty other sink leaves this one untouched. Otherwise its result goes through accept,
      // which also covers the case where this sink is still empty.
      if (!other.empty) {
         accept(other.state);
      }
   }

   @Override
   public Object get() {
      // Optional.of is reached only after at least one element, so an empty Optional means no
      // input rather than a null result.
      return this.empty ? Optional.empty() : Optional.of(this.state);
   }

   // Primitive values are not accepted by this reference sink.
   @Override
   public void accept(double d) {
      Collection$_EL.$default$acceptb(this);
      throw null;
   }

   @Override
   public void accept(int i) {
      Collection$_EL.$default$accept(this);
      throw null;
   }

   @Override
   public void accept(long l) {
      Collection$_EL.$default$accepta(this);
      throw null;
   }

   @Override
   public boolean cancellationRequested() {
      return false;
   }

   @Override
   public void end() {
   }
}
