// Stand-in for XUI's XUISimplePopup: shows the items, in array order, as an android.app.AlertDialog
// list (not a PopupWindow). A tap calls onItemClick(adapter, item, index) and closes the list.
package com.xuexiang.xui.widget.popupwindow.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;

import java.util.ArrayList;
import java.util.List;

public class XUISimplePopup<T> {

    public interface OnPopupItemClickListener {
        void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position);
    }

    private final Context context;
    private final List<AdapterItem> items = new ArrayList<>();
    private OnPopupItemClickListener listener;
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private boolean hasDivider = true;

    public XUISimplePopup(Context context, String[] items) {
        this.context = context;
        if (items != null) {
            for (String s : items) {
                this.items.add(new AdapterItem(s));
            }
        }
    }

    public XUISimplePopup<T> create(int widthPx, OnPopupItemClickListener listener) {
        this.width = widthPx;
        this.listener = listener;
        return this;
    }

    public XUISimplePopup<T> create(OnPopupItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public XUISimplePopup<T> setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
        return this;
    }

    public void showDown(View anchor) {
        open(anchor);
    }

    public void show(View anchor) {
        open(anchor);
    }

    /**
     * The anchor supplies only the context, and the list is not placed at it, while XUI's popup
     * opens next to the anchor.
     */
    private void open(View anchor) {
        Context ctx = anchor != null ? anchor.getContext() : context;
        final XUISimpleAdapter adapter = new XUISimpleAdapter(ctx, items);
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setAdapter(adapter, (d, which) -> {
                    d.dismiss();
                    if (listener != null) {
                        listener.onItemClick(adapter, adapter.getItem(which), which);
                    }
                })
                .create();
        dialog.show();
        if (!hasDivider && dialog.getListView() != null) {
            dialog.getListView().setDivider(null);
        }
        if (width > 0 && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
