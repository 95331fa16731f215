/*
 * Concrete binding for activity_liveness_detect, a layout with no data variables or expressions.
 * It locates the six views and then only tracks whether a bind pass is pending. The constructor
 * maps the hierarchy into a six-slot array, with slot 0 as the root and slots 1 to 5 as the views
 * in the static id table, and hands them to the parent. mDirtyFlags is guarded by the instance
 * lock: invalidateAll sets it and schedules a rebind, and executeBindings only clears it.
 */
package com.bravirex.facesignin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravirex.facesignin.R;

public class ActivityLivenessDetectBindingImpl extends ActivityLivenessDetectBinding  {

    /**
     * There are no included layouts. The table maps each view id to its slot in the array that
     * mapBindings fills, so the casts in the private constructor rely on these numbers.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dual_camera_texture_preview_rgb, 1);
        sViewsWithIds.put(R.id.dual_camera_face_rect_view, 2);
        sViewsWithIds.put(R.id.fl_recognize_ir, 3);
        sViewsWithIds.put(R.id.dual_camera_texture_preview_ir, 4);
        sViewsWithIds.put(R.id.dual_camera_face_rect_view_ir, 5);
    }

    /**
     * All bits are set until the constructor calls invalidateAll, so hasPendingBindings reports
     * true from construction onward.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLivenessDetectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLivenessDetectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root frame, which has no entry in the id table. The remaining casts follow
        // the slot numbers above.
        super(bindingComponent, root, 0
            , (com.bravirex.facesignin.widget.FaceRectView) bindings[2]
            , (com.bravirex.facesignin.widget.FaceRectView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.TextureView) bindings[4]
            , (android.view.TextureView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Clears the tag on the root frame once mapping is done.
        this.dualCameraLlParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit stands for the whole layout, so it is assigned rather than ORed.
            mDirtyFlags = 0x1L;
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
        // The layout declares no variables. Nothing is stored for any id, and true is returned
        // regardless.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the parent was given a field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only clears the flag, which turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
