// Stand-in for the desugar runtime's j$.util.stream.ReduceOps$Box, which no registry here serves: the state
// a reducing sink folds into, and its result.
package j$.util.stream;

abstract class ReduceOps$Box {
    Object state;

    public Object get() {
        return state;
    }
}
