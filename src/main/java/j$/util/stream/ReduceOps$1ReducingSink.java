/*
 * Folds reference elements into one value that starts from a seed. begin resets the state
 * inherited from ReduceOps$Box to the seed, and each accept replaces it with reducer(state,
 * element). combine merges another sink's state into this one with the combiner, so begin must run
 * before any accept.
 */
package j$.util.stream;

import j$.util.Collection$_EL;
import j$.util.function.BiFunction;
import j$.util.function.BinaryOperator;

class ReduceOps$1ReducingSink extends ReduceOps$Box implements ReduceOps$AccumulatingSink {
   final Object seed;
   final BiFunction reducer;
   final BinaryOperator combiner;

   ReduceOps$1ReducingSink(Object seed, BiFunction reducer, BinaryOperator combiner) {
      this.seed = seed;
      this.reducer = reducer;
      this.combiner = combiner;
   }

   @Override
   public void accept(Object obj) {
      // Example with an adding reducer and seed 0: accepting 2 then 5 makes the state 0+2=2, then
      // 2+5=7.
      this.state = this.reducer.apply(this.state, obj);
   }

   @Override
   public void begin(long size) {
      this.state = this.seed;
   }

   @Override
   public void combine(ReduceOps$AccumulatingSink sink) {
      // The cast requires the other sink to be this same class; any other sink type fails with
      // ClassCastException.
      ReduceOps$Box other = (ReduceOps$1ReducingSink) sink;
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
      // This sink never asks its source to stop early.
      return false;
   }

   @Override
   public void end() {
   }
}
