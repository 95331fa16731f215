// Stand-in for XUI's MaterialSpinner: a TextView showing the selected item (its toString()).
// Tapping it opens an android.app.AlertDialog single-choice list; a pick selects, displays and
// closes. getSelectedIndex() is 0 right after non-empty items/adapter are set, -1 with none.
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

public class MaterialSpinner extends TextView {

    private MaterialSpinnerAdapter<?> adapter;
    private List<?> items;
    private int selectedIndex = -1;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        setCompoundDrawablePadding(pad);
        setOnClickListener(v -> openList());
    }

    public <T> void setItems(List<T> items) {
        this.items = items;
        this.adapter = new MaterialSpinnerAdapter<>(getContext(), items);
        resetSelection();
    }

    public void setAdapter(MaterialSpinnerAdapter<?> adapter) {
        this.adapter = adapter;
        this.items = adapter == null ? null : adapter.items;
        resetSelection();
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getItems() {
        return (List<T>) items;
    }

    public int getSelectedIndex() {
        if (selectedIndex >= count()) {
            return count() > 0 ? 0 : -1;
        }
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < count()) {
            selectedIndex = index;
            Object item = items.get(index);
            setText(item == null ? "" : item.toString());
        }
    }

    private int count() {
        return items == null ? 0 : items.size();
    }

    private void resetSelection() {
        selectedIndex = -1;
        setText("");
        setSelectedIndex(0);
    }

    /**
     * Shows a dialog list here, where XUI's spinner drops a popup list beneath the view.
     */
    private void openList() {
        if (adapter == null || count() == 0) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(adapter, getSelectedIndex(), (d, which) -> {
                    setSelectedIndex(which);
                    d.dismiss();
                })
                .show();
    }
}
