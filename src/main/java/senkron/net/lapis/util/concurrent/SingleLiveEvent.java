package senkron.net.lapis.util.concurrent;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData that delivers each value once: after a rotation or a new observer the last value is
 * not sent again, which suits one-off events such as a snackbar or a navigation. Only one observer
 * receives a value.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Set by every setValue and cleared by the first observer wrapper that sees it; compareAndSet
     * lets only that observer receive the value.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, t -> {
            // A value set before anyone observes stays pending and goes to the first observer that
            // arrives.
            if (mPending.compareAndSet(true, false))
                observer.onChanged(t);
        });
    }

    /**
     * Same as observe; subclasses that declare their own observe overload call this one, where a
     * lambda would otherwise be ambiguous.
     */
    @MainThread
    public void observeObject(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        observe(owner, observer);
    }

    @MainThread
    @Override
    public void setValue(T value) {
        // The flag comes first: super.setValue calls active observers synchronously, and they must
        // see it set. postValue ends in this method on the main thread, so posted values are
        // flagged too.
        mPending.set(true);
        super.setValue(value);
    }
}
