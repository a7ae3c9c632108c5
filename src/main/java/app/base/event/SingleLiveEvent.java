package app.base.event;

import d.n.o;
import d.n.u;
import d.n.v;

import i.q.c.h_2;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each value set to the observer only once
public final class SingleLiveEvent<T> extends u<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void e(final o owner, final v<? super T> observer) {
        h_2.e(owner, "owner");
        h_2.e(observer, "observer");
        // Each registration wraps its observer, and all wrappers share one pending flag, so with
        // several observers only the first to run gets the value.
        super.e(owner, new v<T>() {
            @Override
            public final void a(T t) {
                // The compare-and-set clears the flag, so a value is delivered at most once per j
                // call, even when the owner becomes active again.
                if (pending.compareAndSet(true, false)) {
                    observer.a(t);
                }

            }
        });
    }

    @Override
    public void j(T t) {
        // The flag is raised before the value is passed on, so the wrapper sees it as pending.
        pending.set(true);
        super.j(t);
    }
}
