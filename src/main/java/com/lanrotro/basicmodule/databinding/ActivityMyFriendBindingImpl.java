/*
 * Keeps the adapter of activity_my_friend's list in step through a word of dirty flags. setAdapter
 * or invalidateAll sets a bit and requests a rebind. executeBindings later takes and clears the
 * flags under the lock and, if any bit was set, gives mAdapter to rvFriend. The constructor casts
 * the slots of one mapBindings pass into the typed fields.
 */
package com.lanrotro.basicmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.basicmodule.BR;
import com.lanrotro.basicmodule.R;
import com.lanrotro.basicmodule.happy_call.invite_friend.my_friend.MyFriendAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Concrete binding for activity_my_friend: the adapter variable is set on rvFriend
 * (app:adapter="@{adapter}").
 */
public class ActivityMyFriendBindingImpl extends ActivityMyFriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // rvFriend is slot 1 through its binding_1 tag; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array: refresh_layout goes to 2 and include_empty to 3,
        // matching the casts in the constructor.
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.include_empty, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMyFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root, rvFriend, refresh_layout and include_empty.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMyFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers once the views are mapped.
        this.mboundView0.setTag(null);
        this.rvFriend.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies mAdapter even if setAdapter
        // is never called; in that case rvFriend gets a null adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and it replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((MyFriendAdapter) variable);
        }
        else {
            // Any other id, for example BR.bean, does not belong to this layout and is reported as
            // not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable MyFriendAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed together, so a setAdapter that arrives during this pass
        // sets a fresh bit and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyFriendAdapter adapter = mAdapter;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            this.rvFriend.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
