// Small stand-in of the data binding runtime (androidx.databinding:databinding-runtime is not
// served). ViewDataBinding is the base of every generated-style *Binding: it holds the root view
// and lifecycle owner, finds the layout's views for the Impl (mapBindings, by "binding_N" tags and
// view ids), remembers which binding belongs to a root view, and runs executeBindings() right
// away whenever a rebind is requested.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {

    /** Root view -> its binding. Values are weak so the binding (which holds the view) can't pin the key. */
    private static final Map<View, WeakReference<ViewDataBinding>> BINDINGS = new WeakHashMap<>();
    private static final String BINDING_TAG_PREFIX = "binding_";

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private LifecycleOwner mLifecycleOwner;
    private boolean mExecuting;

    /**
     * Included binding layouts. Only null is used in this app (nothing creates one), so it has no
     * members; mapBindings ignores it.
     */
    protected static final class IncludedLayouts {
        private IncludedLayouts() {
        }
    }

    /**
     * localFieldCount is ignored here, so no observable field is watched; the data binding runtime
     * sets up that many field listeners.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs executeBindings() while the Impl reports pending (dirty) bindings. */
    public void executePendingBindings() {
        // A nested call just returns, and the outer loop runs again while bindings stay pending;
        // the runtime instead requests another rebind.
        if (mExecuting) {
            return; // the loop below picks up anything dirtied meanwhile
        }
        mExecuting = true;
        try {
            while (hasPendingBindings()) {
                executeBindings();
            }
        } finally {
            mExecuting = false;
        }
    }

    /**
     * Binds at once in this stub; the runtime posts the rebind to the next frame and waits while
     * the lifecycle owner is not yet started.
     */
    protected void requestRebind() {
        executePendingBindings();
    }

    /** Records this binding as the one for {@code view}, found again by getBinding(view). */
    protected void setRootTag(View view) {
        // The runtime keeps the binding in the view's dataBinding tag; this stub keeps it in the
        // static weak map instead.
        synchronized (BINDINGS) {
            BINDINGS.put(view, new WeakReference<>(this));
        }
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        synchronized (BINDINGS) {
            WeakReference<ViewDataBinding> ref = BINDINGS.get(view);
            return ref == null ? null : ref.get();
        }
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Walks the tree under {@code root} and returns the views by slot: the root (tag
     * "layout/<name>_0") at 0, a view tagged "binding_N" at N, and a view whose id is a key of
     * {@code viewsWithIds} at the slot stored for it. Subtrees of nested "layout/..." roots are
     * not entered (their views belong to another binding).
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapViews(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, boolean isRoot, Object[] bindings,
            SparseIntArray viewsWithIds) {
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        boolean layoutTag = tag != null && tag.startsWith("layout");
        int index = -1;
        if (isRoot && layoutTag) {
            index = parseIndex(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = parseIndex(tag, BINDING_TAG_PREFIX.length());
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup && (isRoot || !layoutTag)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), false, bindings, viewsWithIds);
            }
        }
    }

    private static int parseIndex(String tag, int start) {
        try {
            return start > 0 ? Integer.parseInt(tag.substring(start)) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
