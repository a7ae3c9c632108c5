package g.a;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.concurrent.Callable;

/** An io.reactivex.Maybe that hands on to the Maybe it wraps; b(callable) is Maybe.fromCallable. */
public final class g_2<T> extends Maybe<T> {
    public final Maybe<T> source;

    public g_2(Maybe<T> source) {
        this.source = source;
    }

    public static <T> g_2<T> b(Callable<? extends T> callable) {
        return new g_2<>(Maybe.fromCallable(callable));
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
