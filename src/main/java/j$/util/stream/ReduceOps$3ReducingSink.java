/*
 * Collects reference elements into a mutable container held in the ReduceOps$Box state. begin gets
 * a fresh container from the supplier, and each accept lets the accumulator change that container
 * in place. combine stores whatever the combiner returns for this sink's container and another's.
 * begin must run before accept.
 */
package j$.util.stream;

import j$.util.Collection$_EL;
import j$.util.function.BiConsumer;
import j$.util.function.BinaryOperator;
import j$.util.function.Supplier;

class ReduceOps$3ReducingSink extends ReduceOps$Box implements ReduceOps$AccumulatingSink {
   final Supplier supplier;
   final BiConsumer accumulator;
   final BinaryOperator combiner;

   ReduceOps$3ReducingSink(Supplier supplier, BiConsumer accumulator, BinaryOperator combiner) {
      this.supplier = supplier;
      this.accumulator = accumulator;
      this.combiner = combiner;
   }

   @Override
   public void accept(Object obj) {
      // The accumulator returns nothing, so an element counts only through the change made to the
      // container; for a list, accepting a then b leaves [a, b].
      this.accumulator.accept(this.state, obj);
   }

   @Override
   public void begin(long size) {
      this.state = this.supplier.get();
   }

   @Override
   public void combine(ReduceOps$AccumulatingSink sink) {
      ReduceOps$Box other = (ReduceOps$3ReducingSink) sink;
      // Unlike in accept, the combiner's result is kept, so the combiner may return either input
      // or a new container.
      this.state = this.combiner.apply(this.state, other.state);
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
