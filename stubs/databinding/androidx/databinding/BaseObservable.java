// Small stand-in of the data binding runtime (androidx.databinding:databinding-runtime is not
// served). BaseObservable keeps a list of property callbacks and tells them when a property
// changes; ViewDataBinding extends it, so binding Impls can call notifyPropertyChanged(BR.x).
package androidx.databinding;

import java.util.concurrent.CopyOnWriteArrayList;

public class BaseObservable implements Observable {
    private final CopyOnWriteArrayList<OnPropertyChangedCallback> callbacks =
            new CopyOnWriteArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.addIfAbsent(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * The library class also has notifyChange() for all properties; this stub offers only
     * notifyPropertyChanged.
     */
    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
