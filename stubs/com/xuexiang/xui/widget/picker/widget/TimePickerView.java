// Stand-in for XUI's TimePickerView: each show() opens a DatePickerDialog (or a 24-hour
// TimePickerDialog for TIME) starting at now; confirming calls the listener with the picked Date.
package com.xuexiang.xui.widget.picker.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean timeOnly;
    private final String title;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean timeOnly, String title) {
        this.context = context;
        this.listener = listener;
        this.timeOnly = timeOnly;
        this.title = title;
    }

    /**
     * Opens a stock platform dialog each time, whereas XUI's picker is a scrolling wheel view.
     */
    public void show() {
        Calendar now = Calendar.getInstance();
        Dialog dialog;
        if (timeOnly) {
            dialog = new TimePickerDialog(context, (picker, hour, minute) -> {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                if (listener != null) {
                    listener.onTimeSelected(c.getTime(), picker);
                }
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        } else {
            dialog = new DatePickerDialog(context, (picker, year, month, day) -> {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year, month, day, 0, 0, 0);
                if (listener != null) {
                    listener.onTimeSelected(c.getTime(), picker);
                }
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        }
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.show();
    }
}
