// Stand-in for XUI's MaterialSpinnerAdapter: holds the caller's list (shown by toString()) for a
// MaterialSpinner.
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialSpinnerAdapter<T> extends ArrayAdapter<T> {

    final List<T> items;

    public MaterialSpinnerAdapter(Context context, List<T> items) {
        super(context, android.R.layout.simple_list_item_single_choice,
                items == null ? new ArrayList<T>() : items);
        this.items = items == null ? new ArrayList<T>() : items;
    }
}
