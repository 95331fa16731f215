/*
 * Concrete binding for activity_recognize_debug. It pushes the four variables into views and
 * writes switch toggles back into the DumpConfig. Each setter stores its value, ORs a bit into
 * mDirtyFlags and calls requestRebind. executeBindings later takes and clears the bits under the
 * instance lock and updates only the views whose inputs changed. The bits are 0x1 for the compare
 * list, 0x2 for the recognize notice, 0x4 for the dump config, 0x8 for the notice and 0x10 for a
 * full rebind. 0x20 and 0x40 are used only within a pass, to record whether the recognize notice
 * is non-null or null.
 */
package com.bravirex.facesignin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravirex.facesignin.R;

public class ActivityRecognizeDebugBindingImpl extends ActivityRecognizeDebugBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached by id take slots 8 to 13. Slots 1 to 7 hold views without such ids, found
        // through their binding tags, and slot 0 is the root, for 14 slots in all.
        sViewsWithIds.put(R.id.dual_camera_texture_preview_rgb, 8);
        sViewsWithIds.put(R.id.dual_camera_face_rect_view, 9);
        sViewsWithIds.put(R.id.fl_recognize_ir, 10);
        sViewsWithIds.put(R.id.dual_camera_texture_preview_ir, 11);
        sViewsWithIds.put(R.id.dual_camera_face_rect_view_ir, 12);
        sViewsWithIds.put(R.id.switch_face_track, 13);
    }
    /**
     * These switches and text views, in slots 1 to 5 and 7, carry binding expressions but have no
     * public field on the parent class.
     */
    @NonNull
    private final android.widget.Switch mboundView1;
    @NonNull
    private final android.widget.Switch mboundView2;
    @NonNull
    private final android.widget.Switch mboundView3;
    @NonNull
    private final android.widget.Switch mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Two-way path for the first switch. On each checked-state change, the new value goes to
     * whatever config is set at that moment. When the config is null, the change is dropped and
     * the config keeps its old value.
     */
    private androidx.databinding.InverseBindingListener mboundView1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of errorDumpConfig.dumpLivenessDetectResult
            //         is errorDumpConfig.setDumpLivenessDetectResult((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView1.isChecked();
            com.bravirex.facesignin.util.debug.DumpConfig errorDumpConfig = mErrorDumpConfig;
            // errorDumpConfig != null
            boolean errorDumpConfigJavaLangObjectNull = (errorDumpConfig) != (null);
            if (errorDumpConfigJavaLangObjectNull) {
                errorDumpConfig.setDumpLivenessDetectResult(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * The same write-back for the second switch, which targets the extract-error flag of the
     * current config.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of errorDumpConfig.dumpExtractError
            //         is errorDumpConfig.setDumpExtractError((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView2.isChecked();
            com.bravirex.facesignin.util.debug.DumpConfig errorDumpConfig = mErrorDumpConfig;
            // errorDumpConfig != null
            boolean errorDumpConfigJavaLangObjectNull = (errorDumpConfig) != (null);
            if (errorDumpConfigJavaLangObjectNull) {
                errorDumpConfig.setDumpExtractError(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * The same write-back for the third switch, which targets the compare-failed flag.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of errorDumpConfig.dumpCompareFailedError
            //         is errorDumpConfig.setDumpCompareFailedError((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView3.isChecked();
            com.bravirex.facesignin.util.debug.DumpConfig errorDumpConfig = mErrorDumpConfig;
            // errorDumpConfig != null
            boolean errorDumpConfigJavaLangObjectNull = (errorDumpConfig) != (null);
            if (errorDumpConfigJavaLangObjectNull) {
                errorDumpConfig.setDumpCompareFailedError(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * The same write-back for the fourth switch, which targets the performance-info flag.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of errorDumpConfig.dumpPerformanceInfo
            //         is errorDumpConfig.setDumpPerformanceInfo((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView4.isChecked();
            com.bravirex.facesignin.util.debug.DumpConfig errorDumpConfig = mErrorDumpConfig;
            // errorDumpConfig != null
            boolean errorDumpConfigJavaLangObjectNull = (errorDumpConfig) != (null);
            if (errorDumpConfigJavaLangObjectNull) {
                errorDumpConfig.setDumpPerformanceInfo(((boolean) (callbackArg_0)));
            }
        }
    };

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRecognizeDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count that the indices in sViewsWithIds and the casts below assume.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRecognizeDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bravirex.facesignin.widget.FaceRectView) bindings[9]
            , (com.bravirex.facesignin.widget.FaceRectView) bindings[12]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.TextureView) bindings[11]
            , (android.view.TextureView) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.Switch) bindings[13]
            );
        // Each view found by binding tag has that tag cleared once it has been mapped into its
        // slot.
        this.dualCameraLlParent.setTag(null);
        this.dualCameraRecyclerViewPerson.setTag(null);
        this.mboundView1 = (android.widget.Switch) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Switch) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Switch) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Switch) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Marks the root with this binding so the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // Schedules the first pass, which updates every view and attaches the switch listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is assigned rather than ORed. It falls inside every mask in executeBindings, so
            // this one bit forces every view update, and it is the only bit that attaches the
            // listeners.
            mDirtyFlags = 0x10L;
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
        // Routes a generic variable id to the typed setter. Each id matches the one its setter
        // passes to notifyPropertyChanged. An unknown id changes nothing and returns false. A
        // value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setCompareResultList((java.util.List<com.bravirex.facesignin.ui.model.CompareResult>) variable);
        }
        else if (9 == variableId) {
            setRecognizeNotice((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setErrorDumpConfig((com.bravirex.facesignin.util.debug.DumpConfig) variable);
        }
        else if (7 == variableId) {
            setNotice((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Several setter calls made before the scheduled pass accumulate bits, so one executeBindings
     * applies them together. notifyPropertyChanged tells observers of this binding about the
     * change at once, before any view has changed.
     */
    @Override
    public void setCompareResultList(@Nullable java.util.List<com.bravirex.facesignin.ui.model.CompareResult> CompareResultList) {
        this.mCompareResultList = CompareResultList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setRecognizeNotice(@Nullable java.lang.String RecognizeNotice) {
        this.mRecognizeNotice = RecognizeNotice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setErrorDumpConfig(@Nullable com.bravirex.facesignin.util.debug.DumpConfig ErrorDumpConfig) {
        this.mErrorDumpConfig = ErrorDumpConfig;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setNotice(@Nullable java.lang.String Notice) {
        this.mNotice = Notice;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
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
            // Snapshot and reset happen under the lock. A setter that runs during this pass
            // therefore sets a fresh bit and gets its own later pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one set of values
        // even if a setter replaces a field meanwhile.
        java.util.List<com.bravirex.facesignin.ui.model.CompareResult> compareResultList = mCompareResultList;
        java.lang.String recognizeNotice = mRecognizeNotice;
        com.bravirex.facesignin.util.debug.DumpConfig errorDumpConfig = mErrorDumpConfig;
        java.lang.String notice = mNotice;
        boolean booleanRecognizeNoticeJavaLangObjectNull = false;
        boolean booleanRecognizeNoticeLength0 = false;
        // The switch flags stay false when the config is null, so a missing config shows every
        // switch unchecked.
        boolean errorDumpConfigDumpPerformanceInfo = false;
        boolean errorDumpConfigDumpExtractError = false;
        boolean errorDumpConfigDumpCompareFailedError = false;
        boolean errorDumpConfigDumpLivenessDetectResult = false;
        // This default is overwritten before use, because it is applied only under the same 0x12
        // mask that recomputes it.
        int mboundView7Visibility = View.VISIBLE;
        // Nullness is checked first so that the length check below runs only for a non-null
        // notice.
        if ((dirtyFlags & 0x12L) != 0) {
            // read recognizeNotice == null
            booleanRecognizeNoticeJavaLangObjectNull = (recognizeNotice) == (null);
            if (booleanRecognizeNoticeJavaLangObjectNull) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }

        // The four getters are read together, because any config change pushes all four switch
        // states.
        if ((dirtyFlags & 0x14L) != 0) {

                if (errorDumpConfig != null) {
                    // read errorDumpConfig.dumpPerformanceInfo
                    errorDumpConfigDumpPerformanceInfo = errorDumpConfig.isDumpPerformanceInfo();
                    // read errorDumpConfig.dumpExtractError
                    errorDumpConfigDumpExtractError = errorDumpConfig.isDumpExtractError();
                    // read errorDumpConfig.dumpCompareFailedError
                    errorDumpConfigDumpCompareFailedError = errorDumpConfig.isDumpCompareFailedError();
                    // read errorDumpConfig.dumpLivenessDetectResult
                    errorDumpConfigDumpLivenessDetectResult = errorDumpConfig.isDumpLivenessDetectResult();
                }
        }
        // Runs only on the 0x20 path, which the null check above set for a non-null notice.
        if ((dirtyFlags & 0x20L) != 0) {
            // read recognizeNotice.length() == 0
            booleanRecognizeNoticeLength0 = (recognizeNotice != null ? recognizeNotice.length() : 0) == (0);
        }
        // Example: "" is non-null, takes 0x20, has length 0 and is hidden (GONE). "OK" has length
        // 2 and stays VISIBLE. null takes the 0x40 path and is hidden as well.
        if ((dirtyFlags & 0x12L) != 0) {
            // the notice is hidden when it is null or empty
            mboundView7Visibility = (booleanRecognizeNoticeJavaLangObjectNull || booleanRecognizeNoticeLength0) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // The list, including null, is handed to the app's BindingUtil helper on a list change or
        // a full rebind.
        if ((dirtyFlags & 0x11L) != 0) {
            com.bravirex.facesignin.util.BindingUtil.setCompareResultList(this.dualCameraRecyclerViewPerson, compareResultList);
        }
        // Changing or clearing the config moves all four switches at once.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, ((boolean) (errorDumpConfigDumpLivenessDetectResult)));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, ((boolean) (errorDumpConfigDumpExtractError)));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, ((boolean) (errorDumpConfigDumpCompareFailedError)));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, ((boolean) (errorDumpConfigDumpPerformanceInfo)));
        }
        // Only a full rebind attaches the listeners, so ordinary variable updates leave them in
        // place. The null argument means no separate OnCheckedChangeListener is added.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
        }
        // Updates the plain notice text on a notice change or a full rebind. Unlike the recognize
        // notice, its visibility is left alone.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, notice);
        }
        // The text and its visibility are set together, from the same snapshot of recognizeNotice.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, recognizeNotice);
            this.mboundView7.setVisibility(mboundView7Visibility);
        }
    }
}
