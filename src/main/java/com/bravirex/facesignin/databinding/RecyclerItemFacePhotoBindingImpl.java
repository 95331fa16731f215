/*
 * Binds one FaceEntity to a list-row layout that shows a photo, a user name, a formatted face id
 * and a registration date. The constructor looks up six views, passes two of them to the
 * superclass, clears their tags and marks everything dirty. setFaceEntity records the entity,
 * raises dirty bit 0x1 and asks for a rebind. executeBindings later takes and clears the dirty
 * bits under the instance lock, reads the entity once, and pushes its values into the views
 * through BindingUtil and the library's TextViewBindingAdapter. The position variable is stored
 * but has no dirty bit.
 */
package com.bravirex.facesignin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravirex.facesignin.R;

public class RecyclerItemFacePhotoBindingImpl extends RecyclerItemFacePhotoBinding  {

    /**
     * No layouts are included into this one, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps a view id to its slot in the bindings array. The card view has an id but no
        // tag-based slot, so it goes to index 5, the last of the six slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardview_head_img, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    public RecyclerItemFacePhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a six-element array. Indices 0 to 4
        // come from the views tagged in the layout, and index 5 comes from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerItemFacePhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass keeps the card at index 5 and the text view at index 3 as its fields.
        // Index 3 becomes tvFaceId, which executeBindings reads again.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags were only needed to find each view during mapping, so each one is cleared once
        // its view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvFaceId.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // This must come after every field assignment above, because it schedules executeBindings,
        // which reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit above the faceEntity bit 0x1. executeBindings
                // tests the mask 0x5, and 0x4 & 0x5 = 0x4 is nonzero, so a full rebind follows.
                // This also replaces the all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4 alone after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave this false, which tells the caller the variable was not taken.
        boolean variableSet = true;
        // 4 = faceEntity, 8 = position
        if (4 == variableId) {
            setFaceEntity((com.bravirex.facesignin.facedb.entity.FaceEntity) variable);
        }
        else if (8 == variableId) {
            // The Integer is unboxed into setPosition(int), so a null value here throws a
            // NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFaceEntity(@Nullable com.bravirex.facesignin.facedb.entity.FaceEntity FaceEntity) {
        // The entity is stored before its bit is raised, so the next binding pass sees the new
        // value.
        this.mFaceEntity = FaceEntity;
        synchronized(this) {
            // With only this bit set, 0x1 & 0x5 = 0x1, so the next executeBindings refreshes all
            // four bound views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for property id 4, the same id setVariable maps to
        // faceEntity.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // Only stores the value. No bit is set and executeBindings never reads it, so changing the
        // position alone does not redraw the row.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed inside the lock. A setter that runs during this pass then
        // sets its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The entity is read once, so the whole pass uses the same object even if setFaceEntity
        // runs meanwhile.
        com.bravirex.facesignin.facedb.entity.FaceEntity faceEntity = mFaceEntity;
        java.lang.String faceEntityImagePath = null;
        java.lang.String faceEntityUserName = null;
        java.lang.String tvFaceIdAndroidStringLabelFaceIdFaceEntityFaceId = null;
        // These zeros and the nulls above are what the views receive when faceEntity is null.
        long faceEntityFaceId = 0;
        long faceEntityRegisterTime = 0;

        // 0x5 combines faceEntity's 0x1 with the invalidate bit 0x4. Position has no bit, so it
        // can never reach this branch.
        if ((dirtyFlags & 0x5L) != 0) {



                // For a null entity, the label below is still formatted with face id 0, while the
                // name and image path stay null.
                if (faceEntity != null) {
                    // read faceEntity.imagePath
                    faceEntityImagePath = faceEntity.getImagePath();
                    // read faceEntity.registerTime
                    faceEntityRegisterTime = faceEntity.getRegisterTime();
                    // read faceEntity.userName
                    faceEntityUserName = faceEntity.getUserName();
                    // read faceEntity.faceId
                    faceEntityFaceId = faceEntity.getFaceId();
                }


                // read @string/label_face_id(faceEntity.faceId)
                tvFaceIdAndroidStringLabelFaceIdFaceEntityFaceId = tvFaceId.getResources().getString(R.string.label_face_id, faceEntityFaceId);
        }
        // Uses the same mask as above, so the views are written only in a pass where their values
        // were recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

            // The image and the date go through the app's own BindingUtil adapters, and the two
            // texts use the library's TextView adapter.
            com.bravirex.facesignin.util.BindingUtil.setImagePath(this.mboundView1, faceEntityImagePath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, faceEntityUserName);
            com.bravirex.facesignin.util.BindingUtil.setDate(this.mboundView4, faceEntityRegisterTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaceId, tvFaceIdAndroidStringLabelFaceIdFaceEntityFaceId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
