package g.a;

import io.reactivex.Flowable;

import org.reactivestreams.Subscriber;

/** An io.reactivex.Flowable that hands on to the Flowable it wraps. */
public final class c_2<T> extends Flowable<T> {
    public final Flowable<T> source;

    public c_2(Flowable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }
}
