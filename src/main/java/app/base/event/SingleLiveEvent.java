package app.base.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import d.n.u;

import i.q.c.h_2;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each value set to the observer only once
public final class SingleLiveEvent<T> extends u<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(final LifecycleOwner owner, final Observer<? super T> observer) {
        h_2.e(owner, "owner");
        h_2.e(observer, "observer");
        // Each registration wraps its observer, and all wrappers share one pending flag, so with
        // several observers only the first to run gets the value.
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                // The compare-and-set clears the flag, so a value is delivered at most once per setValue
                // call, even when the owner becomes active again.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }

            }
        });
    }

    @Override
    public void setValue(T t) {
        // The flag is raised before the value is passed on, so the wrapper sees it as pending.
        pending.set(true);
        super.setValue(t);
    }
}
