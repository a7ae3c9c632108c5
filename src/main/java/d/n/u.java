package d.n;

import androidx.lifecycle.MutableLiveData;

/** MutableLiveData with postValue under the short name h. */
public class u<T> extends MutableLiveData<T> {
    /**
     * This posts rather than sets, so it may be called from any thread. Observers get the value
     * later, on the main thread.
     */
    public void h(T value) {
        postValue(value);
    }
}
