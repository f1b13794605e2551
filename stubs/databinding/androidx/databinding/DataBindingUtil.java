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
    private static DataBindingComponent sDefaultComponent;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent component) {
        sDefaultComponent = component;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        boolean attached = parent != null && attachToParent;
        int before = attached ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attached) {
            if (parent.getChildCount() - before != 1) {
                throw new IllegalStateException("Only single-root binding layouts are supported: "
                        + layoutName(parent, layoutId));
            }
            view = parent.getChildAt(before);
        }
        return bind(component, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            DataBindingComponent component) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null || content.getChildCount() != 1) {
            throw new IllegalStateException("Expected one content view for "
                    + layoutName(activity.getWindow().getDecorView(), layoutId));
        }
        return bind(component, content.getChildAt(0), layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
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
        Object tag = root.getTag();
        String s = tag instanceof String ? (String) tag : "";
        int slash = s.indexOf('/');
        int end = s.lastIndexOf('_');
        if (!s.startsWith("layout") || slash < 0 || end <= slash + 1) {
            throw new IllegalArgumentException("View is not a binding layout root (tag: " + tag + ")");
        }
        String name = s.substring(slash + 1, end);
        int layoutId = root.getResources().getIdentifier(name, "layout",
                root.getContext().getPackageName());
        if (layoutId == 0) {
            throw new IllegalArgumentException("No layout resource named " + name + " (tag: " + tag + ")");
        }
        return bind(component, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root,
            int layoutId) {
        ViewDataBinding binding = MAPPER.getDataBinder(component, root, layoutId);
        if (binding == null) {
            throw new IllegalStateException("No binding registered in DataBinderMapperImpl for layout "
                    + layoutName(root, layoutId));
        }
        return (T) binding;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    private static String layoutName(View view, int layoutId) {
        try {
            return view.getResources().getResourceEntryName(layoutId);
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(layoutId);
        }
    }
}
