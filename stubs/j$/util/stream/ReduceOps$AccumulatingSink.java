// Stand-in for the desugar runtime's j$.util.stream.ReduceOps$AccumulatingSink, which no registry here
// serves: the sink methods the reducing sinks implement.
package j$.util.stream;

interface ReduceOps$AccumulatingSink {
    void begin(long size);

    void accept(Object obj);

    void accept(int i);

    void accept(long l);

    void accept(double d);

    void end();

    boolean cancellationRequested();

    void combine(ReduceOps$AccumulatingSink other);

    Object get();
}
