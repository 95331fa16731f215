/*
 * Implements the orientation layout's binding, which has nothing to bind. The constructor maps
 * only the root view, clears its tag and schedules one rebind, after which executeBindings just
 * resets the dirty flags. setVariable and onFieldChange both return false, so no variable id is
 * accepted and no observed field triggers a rebind.
 */
package com.bravirex.facesignin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bravirex.facesignin.BR;
import com.bravirex.facesignin.R;

/**
 * Maps the views of the layout once; rebinding applies the variables to the views.
 */
public class ActivityChooseFaceTrackOrientBindingImpl extends ActivityChooseFaceTrackOrientBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty because no view beyond the root is kept. For the same reason mapBindings is
        // asked for one slot, with the root at index 0.
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Starts as all ones; the constructor's invalidateAll sets it to 0x1 and executeBindings sets
     * it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityChooseFaceTrackOrientBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ActivityChooseFaceTrackOrientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
