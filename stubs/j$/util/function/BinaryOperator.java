// Stand-in for the desugar runtime's j$.util.function.BinaryOperator, which no registry here serves.
package j$.util.function;

public interface BinaryOperator<T> extends BiFunction<T, T, T> {
}
