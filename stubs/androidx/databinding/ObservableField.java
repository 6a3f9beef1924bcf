// Stand-in for androidx.databinding.ObservableField of the data binding runtime (databinding-runtime is not served).
package androidx.databinding;

/** An object holder that tells its watchers when another object is set. */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
