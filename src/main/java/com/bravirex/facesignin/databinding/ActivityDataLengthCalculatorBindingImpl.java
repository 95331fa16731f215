/*
 * Implements the calculator binding: the constructor maps the root and one text view, then
 * schedules a first rebind. Setting dataLengthNotice, either directly or through setVariable by
 * its BR id, stores the string, marks bit 0x1 dirty, notifies property observers and requests a
 * rebind. executeBindings then clears the flags and copies the current string into the text view.
 * Only one flag bit exists, so every rebind writes the text.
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
public class ActivityDataLengthCalculatorBindingImpl extends ActivityDataLengthCalculatorBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Found in slot 1 by its binding tag rather than by id, since sViewsWithIds stays empty; its
     * tag is cleared once it is mapped.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityDataLengthCalculatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityDataLengthCalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        // Any other id returns false, telling the caller that this binding has no such variable. A
        // value that is not a String fails the cast below with ClassCastException.
        if (BR.dataLengthNotice == variableId) {
            setDataLengthNotice((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDataLengthNotice(@Nullable String dataLengthNotice) {
        this.mDataLengthNotice = dataLengthNotice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dataLengthNotice);
        super.requestRebind();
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
        // Runs outside the lock after the flags are cleared. A setter call that arrives during
        // this write therefore marks a fresh rebind instead of being lost.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mDataLengthNotice);
    }
}
