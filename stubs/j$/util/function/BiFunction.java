// Stand-in for the desugar runtime's j$.util.function.BiFunction, which no registry here serves.
package j$.util.function;

public interface BiFunction<T, U, R> {
    R apply(T t, U u);
}
