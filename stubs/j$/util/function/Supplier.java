// Stand-in for the desugar runtime's j$.util.function.Supplier, which no registry here serves.
package j$.util.function;

public interface Supplier<T> {
    T get();
}
