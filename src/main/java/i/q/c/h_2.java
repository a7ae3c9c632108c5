/*
 * Thin static forwarders to kotlin.jvm.internal.Intrinsics: each method passes its arguments
 * straight through, so the null checks, equality and uninitialized-property error behave as they
 * do in Kotlin.
 */
package i.q.c;

import kotlin.jvm.internal.Intrinsics;

/** kotlin.jvm.internal.Intrinsics under the short name the decompiled code calls. */
public final class h_2 {
    private h_2() {
    }

    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void n(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
