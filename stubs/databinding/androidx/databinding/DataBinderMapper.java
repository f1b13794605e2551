// Small stand-in of the data binding runtime (androidx.databinding:databinding-runtime is not
// served). DataBinderMapper turns an inflated layout root plus its layout id into the binding
// object for that layout; DataBindingUtil asks the app's DataBinderMapperImpl.
package androidx.databinding;

import android.view.View;

/**
 * This stub lacks the library's view-array and tag mappings.
 */
public abstract class DataBinderMapper {
    /** The binding for the layout {@code layoutId} whose root is {@code view}, or null if unknown. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId);
}
