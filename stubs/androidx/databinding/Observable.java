// Stand-in for androidx.databinding.Observable of the data binding runtime (databinding-runtime is not served).
package androidx.databinding;

/** An object whose changes can be watched; property id 0 means "everything changed". */
public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
