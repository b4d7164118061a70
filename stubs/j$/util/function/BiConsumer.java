// Stand-in for the desugar runtime's j$.util.function.BiConsumer, which no registry here serves.
package j$.util.function;

public interface BiConsumer<T, U> {
    void accept(T t, U u);
}
