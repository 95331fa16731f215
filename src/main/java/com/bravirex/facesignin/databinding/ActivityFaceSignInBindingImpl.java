/*
 * Implements the sign-in binding. Its only data binding passes the compare-result list to
 * BindingUtil along with the person RecyclerView. Views are located once into thirteen slots and
 * handed to the base constructor. A dirty-bit long, read and written under synchronized(this),
 * ties the parts together: setCompareResultList sets 0x1 and invalidateAll sets 0x2, and both
 * request a rebind. executeBindings clears the bits and makes the BindingUtil call when either bit
 * is present.
 */
package com.bravirex.facesignin.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.model.CompareResult;
import com.bravirex.facesignin.util.BindingUtil;
import com.bravirex.facesignin.widget.FaceRectView;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.List;

public class ActivityFaceSignInBindingImpl extends ActivityFaceSignInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 12 are found by view id. Slot 0 is the root FrameLayout and slot 1 the
        // RecyclerView, the two views located through binding tags.
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.dual_camera_texture_preview_rgb, 3);
        sViewsWithIds.put(R.id.dual_camera_face_rect_view, 4);
        sViewsWithIds.put(R.id.fl_recognize_ir, 5);
        sViewsWithIds.put(R.id.dual_camera_texture_preview_ir, 6);
        sViewsWithIds.put(R.id.dual_camera_face_rect_view_ir, 7);
        sViewsWithIds.put(R.id.layoutResultInfo, 8);
        sViewsWithIds.put(R.id.img_emp_pic, 9);
        sViewsWithIds.put(R.id.txtTenName, 10);
        sViewsWithIds.put(R.id.txtDeviceTemp, 11);
        sViewsWithIds.put(R.id.layoutPerson, 12);
    }

    public ActivityFaceSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFaceSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match the slot table: for example, dualCameraLlParent takes slot 0 (the
        // root) and titleBar takes slot 2.
        super(bindingComponent, root, 0
            , (FaceRectView) bindings[4]
            , (FaceRectView) bindings[7]
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (TextureView) bindings[6]
            , (TextureView) bindings[3]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[9]
            , (ScrollView) bindings[12]
            , (FrameLayout) bindings[8]
            , (TitleBar) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            );
        // Clears the tags of the two tag-located views now that mapBindings has read them.
        this.dualCameraLlParent.setTag(null);
        this.dualCameraRecyclerViewPerson.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the refresh bit, dropping the all-ones initial value.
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
        // Id 1 is the compare-result list, the same id the setter notifies; other ids return
        // false.
        if (1 == variableId) {
            setCompareResultList((List<CompareResult>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCompareResultList(@Nullable List<CompareResult> CompareResultList) {
        this.mCompareResultList = CompareResultList;
        synchronized(this) {
            // Bit 0x1 marks the list as changed; requestRebind then schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a list set during this pass raises a new bit
            // rather than vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<CompareResult> compareResultList = mCompareResultList;

        // 0x3 matches the list bit or the refresh bit. The first pass after construction also
        // makes the call, passing null if no list has been set yet.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtil.setCompareResultList(this.dualCameraRecyclerViewPerson, compareResultList);
        }
    }
    /**
     * All ones initially; the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
