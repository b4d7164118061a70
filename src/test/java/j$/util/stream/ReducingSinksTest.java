/*
 * Tests the four reducing sinks of the stream reduce operations through the same cycle: feed a
 * traversal with begin, accept and end, read it with get, then merge a second sink with combine.
 * The first sink restarts from its seed on every traversal. The second yields an empty Optional
 * when given no elements and ignores empty partners when combining. The two mutable sinks start a
 * fresh container on each traversal. Every sink throws IllegalStateException for int, long and
 * double elements.
 */
package j$.util.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import j$.util.Optional;
import j$.util.function.BiConsumer;
import j$.util.function.BiFunction;
import j$.util.function.BinaryOperator;
import j$.util.function.Supplier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ReducingSinksTest {
    private static final BiFunction<Integer, Integer, Integer> SUM = (a, b) -> a + b;
    private static final BinaryOperator<Integer> PLUS = (a, b) -> a + b;
    private static final Supplier<List<Object>> NEW_LIST = ArrayList::new;
    private static final BiConsumer<List<Object>, Object> ADD = List::add;

    /**
     * Runs one full traversal, begin with the element count, then accept each value and end, and
     * returns the same sink so get or combine can follow directly.
     */
    private static ReduceOps$AccumulatingSink fed(ReduceOps$AccumulatingSink sink, Object... values) {
        sink.begin(values.length);
        for (Object value : values) {
            // The loop variable is typed Object, so this calls the Object overload, unlike the
            // primitive literals in primitiveAcceptIsRefused.
            sink.accept(value);
        }
        sink.end();
        return sink;
    }

    @Test
    public void seededSinkStartsEachTraversalFromTheSeedAndCombines() {
        ReduceOps$1ReducingSink sink = new ReduceOps$1ReducingSink(10, SUM, PLUS);
        // 10 + 1 + 2 + 3 = 16.
        assertEquals(16, fed(sink, 1, 2, 3).get());
        // The second traversal starts again from the seed, giving 10 + 4 = 14 and not 16 + 4 = 20.
        assertEquals(14, fed(sink, 4).get());
        sink.combine(fed(new ReduceOps$1ReducingSink(10, SUM, PLUS), 5));
        // The other sink holds 10 + 5 = 15, and PLUS merges the two results: 14 + 15 = 29.
        assertEquals(29, sink.get());
    }

    @Test
    public void unseededSinkIsEmptyWithoutElementsAndSkipsEmptyPartsWhenCombining() {
        BinaryOperator<Integer> max = Math::max;
        ReduceOps$2ReducingSink sink = new ReduceOps$2ReducingSink(max);
        // A traversal with no elements yields the shared empty Optional itself, not merely an
        // equal one.
        assertSame(Optional.empty(), fed(sink).get());
        fed(sink, 3, 9, 4);
        assertEquals(9, ((Optional<?>) sink.get()).get());
        // Combining with a sink that saw no elements leaves the maximum at 9.
        sink.combine(fed(new ReduceOps$2ReducingSink(max)));
        assertEquals(9, ((Optional<?>) sink.get()).get());
        // A non-empty partner is merged with max, so 12 replaces 9.
        sink.combine(fed(new ReduceOps$2ReducingSink(max), 12));
        assertEquals(12, ((Optional<?>) sink.get()).get());
    }

    @Test
    public void mutableSinksFillAFreshContainerEachTraversal() {
        BinaryOperator<List<Object>> joined = (a, b) -> {
            List<Object> all = new ArrayList<>(a);
            all.addAll(b);
            return all;
        };
        ReduceOps$3ReducingSink three = new ReduceOps$3ReducingSink(NEW_LIST, ADD, joined);
        Object first = fed(three, "a", "b").get();
        // Each begin starts a new container, so a second traversal with the same input returns a
        // different list object.
        assertNotSame(first, fed(three, "a", "b").get());
        // joined copies the left list and appends the right one, giving [a, b] followed by [c].
        three.combine(fed(new ReduceOps$3ReducingSink(NEW_LIST, ADD, joined), "c"));
        assertEquals(Arrays.asList("a", "b", "c"), three.get());

        BiConsumer<List<Object>, List<Object>> addAll = List::addAll;
        ReduceOps$4ReducingSink four = new ReduceOps$4ReducingSink(NEW_LIST, ADD, addAll);
        Object container = fed(four, "x").get();
        four.combine(fed(new ReduceOps$4ReducingSink(NEW_LIST, ADD, addAll), "y"));
        // The addAll combiner mutates the left container in place, so get still returns the object
        // from the first traversal.
        assertSame(container, four.get());
        assertEquals(Arrays.asList("x", "y"), four.get());
    }

    @Test
    public void primitiveAcceptIsRefused() {
        List<ReduceOps$AccumulatingSink> sinks = Arrays.asList(new ReduceOps$1ReducingSink(0, SUM, PLUS),
                new ReduceOps$2ReducingSink(PLUS), new ReduceOps$3ReducingSink(NEW_LIST, ADD, (a, b) -> a),
                new ReduceOps$4ReducingSink(NEW_LIST, ADD, (a, b) -> { }));
        for (ReduceOps$AccumulatingSink sink : sinks) {
            // Java picks the accept(int), accept(long) and accept(double) overloads for these
            // literals, because an exact primitive match is chosen before any boxing.
            assertThrows(IllegalStateException.class, () -> sink.accept(1));
            assertThrows(IllegalStateException.class, () -> sink.accept(1L));
            assertThrows(IllegalStateException.class, () -> sink.accept(1.0));
        }
    }
}
