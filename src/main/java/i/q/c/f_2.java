package i.q.c;

/** kotlin.jvm.internal.DefaultConstructorMarker: marks the default-arguments constructors. */
public final class f_2 {
    private f_2() {
    }
}
