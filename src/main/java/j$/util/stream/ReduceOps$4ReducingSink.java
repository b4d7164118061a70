/*
 * Collects reference elements into a container that seedFactory creates at begin. accept passes
 * the container and each element to the accumulator, and combine passes this container and another
 * sink's container to the reducer. Neither step reassigns anything, so results exist only as
 * changes to the container in this sink's state.
 */
package j$.util.stream;

import j$.util.Collection$_EL;
import j$.util.function.BiConsumer;
import j$.util.function.Supplier;

class ReduceOps$4ReducingSink extends ReduceOps$Box implements ReduceOps$AccumulatingSink {
   final Supplier seedFactory;
   final BiConsumer accumulator;
   final BiConsumer reducer;

   ReduceOps$4ReducingSink(Supplier seedFactory, BiConsumer accumulator, BiConsumer reducer) {
      this.seedFactory = seedFactory;
      this.accumulator = accumulator;
      this.reducer = reducer;
   }

   @Override
   public void accept(Object obj) {
      this.accumulator.accept(this.state, obj);
   }

   @Override
   public void begin(long size) {
      this.state = this.seedFactory.get();
   }

   @Override
   public void combine(ReduceOps$AccumulatingSink sink) {
      // The cast requires the other sink to be this same class.
      ReduceOps$Box other = (ReduceOps$4ReducingSink) sink;
      // The state is not reassigned here, so the merge must write into this sink's container; for
      // [a] and [b], the reducer has to add b into the first to get [a, b].
      this.reducer.accept(this.state, other.state);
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
