// Small stand-in of the data binding runtime (androidx.databinding:databinding-runtime is not
// served). DataBindingUtil inflates binding layouts, sets them as an Activity's content and binds
// already inflated roots, building each binding through the app's DataBinderMapperImpl. A root
// is recognised by its tag "layout/<layout_name>_0".
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Only the last child is bound, whereas the library binds every view the inflate added, as
        // with a merge root.
        if (parent != null && attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(component, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, null);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            DataBindingComponent component) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(component, content.getChildAt(0), layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, null);
    }

    /**
     * The binding already made for {@code root}, or a new one for the layout named by its tag
     * "layout/<name>_0" (looked up in the context's package, which holds all the app's R ids).
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent component) {
        T existing = getBinding(root);
        if (existing != null) {
            return existing;
        }
        // A missing or non-String tag fails here with a cast or null error, whereas the library
        // throws IllegalArgumentException; an unknown name goes on as id 0 instead of failing.
        String tag = (String) root.getTag();
        String name = tag.substring(tag.indexOf('/') + 1, tag.lastIndexOf('_'));
        int layoutId = root.getResources().getIdentifier(name, "layout",
                root.getContext().getPackageName());
        return bind(component, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root,
            int layoutId) {
        return (T) MAPPER.getDataBinder(component, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }
}
