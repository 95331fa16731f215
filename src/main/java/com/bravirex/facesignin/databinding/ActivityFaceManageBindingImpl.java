/*
 * Completes the face-management binding: it maps the inflated views into slots, stores the two
 * bindable values, and in executeBindings turns hasFace into the visibility of the face-count view
 * and of a tip TextView. A long of dirty bits, guarded by synchronized(this), links these parts.
 * Setters and invalidateAll set bits and request a rebind, and executeBindings takes and clears
 * the bits, then updates only the views those bits gate. Bit 0x2 stands for hasFace and 0x4 for a
 * full refresh. Only a full refresh also writes the tip text.
 */
package com.bravirex.facesignin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.facedb.entity.FaceEntity;
import com.bravirex.facesignin.widget.FaceCountNotificationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.List;

public class ActivityFaceManageBindingImpl extends ActivityFaceManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for views found by id. Slots 0 to 2 hold the root, the tip TextView and the
        // face-count view, which are located through their binding tags instead.
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.rv_face_photo, 4);
        sViewsWithIds.put(R.id.fab_add, 5);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ActivityFaceManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a six-entry array, one entry per slot, which the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFaceManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[5]
            , (FaceCountNotificationView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TitleBar) bindings[3]
            );
        // Clears the tag mapBindings used to find this view, so no binding tag stays on it.
        this.faceCountNotificationView.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views reflect the initial null hasFace and the tip text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value with just the
                // refresh bit.
                mDirtyFlags = 0x4L;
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
        // Routes generated variable ids: 5 is the face list and 6 is hasFace. Any other id makes
        // the method return false.
        if (5 == variableId) {
            setFaceEntityList((List<FaceEntity>) variable);
        }
        else if (6 == variableId) {
            setHasFace((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFaceEntityList(@Nullable List<FaceEntity> FaceEntityList) {
        // Stores the list for getFaceEntityList.
        this.mFaceEntityList = FaceEntityList;
    }

    @Override
    public void setHasFace(@Nullable Boolean HasFace) {
        this.mHasFace = HasFace;
        synchronized(this) {
            // Bit 0x2 marks hasFace as changed, so the next executeBindings recomputes both
            // visibilities.
            mDirtyFlags |= 0x2L;
        }
        // Id 6 is the same id setVariable routes to setHasFace, so observers of that property are
        // notified.
        notifyPropertyChanged(6);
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
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean hasFace = mHasFace;
        boolean hasFaceNull = false;
        boolean hasFaceNotNull = false;
        int faceCountNotificationViewVisibility = 0;
        int mboundView1Visibility = 0;

        // 0x6 matches either the hasFace bit or the refresh bit, so both a setHasFace call and
        // invalidateAll reach the visibility logic.
        if ((dirtyFlags & 0x6L) != 0) {
            hasFaceNull = hasFace == null;
            hasFaceNotNull = hasFace != null;
            if((dirtyFlags & 0x6L) != 0) {
                if(hasFaceNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasFaceNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Null is treated as false here, so the face count is shown only for an explicit true.
            Boolean hasFaceValue = hasFaceNotNull ? hasFace.booleanValue() : false;
            // the tip stays hidden while hasFace is unset
            boolean hideTip = hasFaceNull ? true : hasFace;
            if((dirtyFlags & 0x6L) != 0) {
                if(hideTip) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            boolean showFaceCount = ViewDataBinding.safeUnbox(hasFaceValue);
            faceCountNotificationViewVisibility = View.INVISIBLE;
            // Worked cases: null gives tip INVISIBLE and count INVISIBLE; true gives tip INVISIBLE
            // and count VISIBLE; false gives tip VISIBLE and count INVISIBLE.
            mboundView1Visibility = hideTip ? View.INVISIBLE : View.VISIBLE;
            if((dirtyFlags & 0x6L) != 0) {
                if(showFaceCount) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if(showFaceCount) {
                faceCountNotificationViewVisibility = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.faceCountNotificationView.setVisibility(faceCountNotificationViewVisibility);
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full refresh, filling the tip string's format argument with the given
            // path. A setHasFace call alone leaves the text unchanged.
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1.getResources().getString(R.string.tip_no_registered_face, "sdcard/arcfacedemo/register"));
        }
    }
    /**
     * Starts with every bit set; the constructor body's invalidateAll then replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
