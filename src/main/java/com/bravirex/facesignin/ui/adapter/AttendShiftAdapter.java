/*
 * Renders each AttendShiftEntity as a list row and sends the row's actions out of the adapter. A
 * row shows the name, a kind label, begin and end times, suffix text, order number, and two yes/no
 * flags. Tapping the info area opens the course form for kind 1 or 2 and the shift form for
 * anything else, passing id and kind as string extras. The delete and add-student buttons only
 * hand the entity to the AttendShiftOperateCallback, so the owning screen does that work and
 * refreshes the list itself.
 */
package com.bravirex.facesignin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.AttendShiftOperateCallback;
import com.bravirex.facesignin.entity.AttendShiftEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.activity.AttendCourseFormActivity;
import com.bravirex.facesignin.ui.activity.AttendShiftFormActivity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.List;

/**
 *  适配器
 */
public class AttendShiftAdapter extends RecyclerView.Adapter<AttendShiftAdapter.ItemViewHolder> {

    /**
     * The caller's list, kept as passed. Each bind reads it by position, and a null list gives
     * zero rows.
     */
    private List<AttendShiftEntity> mDataList;
    /**
     * Used to start the form activities and to resolve the flag text colors.
     */
    private Context context;
    /**
     * Receives the delete and add-student requests for a row's entity.
     */
    private AttendShiftOperateCallback callback;

    public AttendShiftAdapter(List<AttendShiftEntity> mDataList, Context context, AttendShiftOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_attend_shift_layout, viewGroup, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {
        // Position i indexes mDataList directly, so the list must not change without the adapter
        // being notified.
        AttendShiftEntity item = mDataList.get(i);
        holder.txtAttendName.setText(item.getAttendName());
        // Kind is checked for null before each comparison so that comparing with 1 or 2 never
        // unboxes null. Null, or any value other than 1 and 2, falls through to the "班次" label;
        // for example, kind 3 shows "班次".
        if(item.getKind() != null && item.getKind() == 1) {
            holder.txtKind.setText("课程");
        }
        else if(item.getKind() != null && item.getKind() == 2) {
            holder.txtKind.setText("重扣课程");
        }
        else {
            holder.txtKind.setText("班次");
        }
        holder.txtBegTime.setText(DateUtil.getHm(item.getBegTime()));
        holder.txtEndTime.setText(DateUtil.getHm(item.getEndTime()));
        holder.txtSuffixTxt.setText(item.getSuffixTxt());
        // A null order number shows as empty text rather than the word "null".
        holder.txtOrderBy.setText(item.getOrderBy() == null ? "" : String.valueOf(item.getOrderBy()));
        // Only a true push flag shows "是" in green; false and null both show "否" in default black.
        // Both branches set the color, so a recycled row does not keep the green of an earlier
        // item.
        if(item != null && item.getPush() != null && item.getPush()) {
            holder.txtPush.setText("是");
            holder.txtPush.setTextColor(context.getColor(R.color.color_green));
        }
        else {
            holder.txtPush.setText("否");
            holder.txtPush.setTextColor(context.getColor(R.color.color_default_black));
        }

        // Same rule for manual mode, except that true is shown in yellow.
        if(item != null && item.getManualMode() != null && item.getManualMode()) {
            holder.txtManualMode.setText("是");
            holder.txtManualMode.setTextColor(context.getColor(R.color.color_yellow));
        }
        else {
            holder.txtManualMode.setText("否");
            holder.txtManualMode.setTextColor(context.getColor(R.color.color_default_black));
        }

        // The button is hidden first and shown only when RoleMenuUtils.hasAuth("AttendShift", 2)
        // returns true. Resetting it on every bind stops a recycled row from keeping an earlier
        // row's visibility.
        holder.btnDelete.setVisibility(View.GONE);
        if(RoleMenuUtils.hasAuth("AttendShift", 2)) {
            holder.btnDelete.setVisibility(View.VISIBLE);
        }

        // The suffix row is visible only when the enable flag is true and the suffix text is
        // non-empty. Text with a null or false flag stays hidden, even though it was already set
        // on txtSuffixTxt above.
        if(item.getEnableSuffix() != null && item.getEnableSuffix() && !StrUtil.isEmpty(item.getSuffixTxt())) {
            holder.layoutSuffixTxt.setVisibility(View.VISIBLE);
        }
        else {
            holder.layoutSuffixTxt.setVisibility(View.GONE);
        }

        // The listener is rebuilt on each bind and captures this item, so a tap opens the entity
        // currently bound rather than one a recycled holder showed before.
        holder.layoutInfo.setOnClickListener(view->{
            Intent intent;
            if(item.getKind() != null && (item.getKind() == 1 || item.getKind() == 2)) {  //1:课程 2:重扣课程
                intent = new Intent(context, AttendCourseFormActivity.class);
            }
            else {
                intent = new Intent(context, AttendShiftFormActivity.class);
            }

            Bundle bundle = new Bundle();
            // Both values pass through String.valueOf, so a null id or kind arrives in the form as
            // the string "null".
            bundle.putString("id", String.valueOf(item.getId()));
            bundle.putString("kind", String.valueOf(item.getKind()));
            intent.putExtras(bundle);
            context.startActivity(intent);
        });

        holder.btnDelete.setOnClickListener(view->{
            // Delete and add-student run only when SingleClickUtil.isSingleClick() returns
            // true. The adapter itself never removes rows.
            if(SingleClickUtil.isSingleClick()) {
                callback.btnDeleteAttendShift(item);
            }
        });

        holder.btnAddStudent.setOnClickListener(view->{
            if(SingleClickUtil.isSingleClick()) {
                callback.btnAddStudent(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Finds the row's twelve views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView txtAttendName;
        TextView txtKind;
        TextView txtBegTime;
        TextView txtEndTime;
        TextView txtPush;
        TextView txtManualMode;
        TextView txtSuffixTxt;
        TextView txtOrderBy;
        LinearLayout layoutInfo;
        ButtonView btnAddStudent;
        LinearLayout layoutSuffixTxt;
        ImageView btnDelete;

        public ItemViewHolder(View itemView) {
            super(itemView);
            txtAttendName = itemView.findViewById(R.id.txtAttendName);
            txtKind = itemView.findViewById(R.id.txtKind);
            txtBegTime = itemView.findViewById(R.id.txtBegTime);
            txtEndTime = itemView.findViewById(R.id.txtEndTime);
            txtPush = itemView.findViewById(R.id.txtPush);
            txtManualMode = itemView.findViewById(R.id.txtManualMode);
            txtSuffixTxt = itemView.findViewById(R.id.txtSuffixTxt);
            txtOrderBy = itemView.findViewById(R.id.txtOrderBy);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            btnAddStudent = itemView.findViewById(R.id.btnAddStudent);
            layoutSuffixTxt = itemView.findViewById(R.id.layoutSuffixTxt);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }
}
