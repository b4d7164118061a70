// Stand-in for the desugar runtime's j$.util.Collection$_EL, which no registry here serves: the default
// primitive accept methods of a reference sink, each of which refuses the call.
package j$.util;

public final class Collection$_EL {
    private Collection$_EL() {
    }

    public static void $default$accept(Object sink) {
        throw new IllegalStateException("called wrong accept method");
    }

    public static void $default$accepta(Object sink) {
        throw new IllegalStateException("called wrong accept method");
    }

    public static void $default$acceptb(Object sink) {
        throw new IllegalStateException("called wrong accept method");
    }
}
