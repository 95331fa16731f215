/*
 * Lists StudentEntity records for selection. Each row shows the avatar, the name, a comma-joined
 * list of the student's shift types, the group with its class, and a checkbox. The checked state
 * is stored on the entity through setmSelected, so it survives view recycling and is read back on
 * every bind. After each checkbox tap, countSelectedStudQty is called on the
 * StudSelectOperateCallback so the screen can recount. Selections exist only as flags on the
 * shared entities; the adapter returns no list of its own.
 */
package com.bravirex.facesignin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudSelectOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

/**
 *  适配器
 */
public class AttendShiftOrderStudSelectAdapter extends RecyclerView.Adapter<AttendShiftOrderStudSelectAdapter.ItemViewHolder> {

    /**
     * The caller's list, kept as passed. Checkbox taps write their selection flags into the
     * entities it holds.
     */
    private List<StudentEntity> mDataList;
    private Context context;
    private StudSelectOperateCallback callback;

    public AttendShiftOrderStudSelectAdapter(List<StudentEntity> mDataList, Context context, StudSelectOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_attend_shift_order_stud_select_layout, viewGroup, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {
        // Position i indexes the list directly, so the list must not change without the adapter
        // being notified.
        StudentEntity item = mDataList.get(i);

        // Either branch replaces the image, so a recycled holder never shows the previous
        // student's avatar.
        if(!StrUtil.isEmpty(item.getImageUrl())) {
            Glide.with(context).load(item.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }
        else {
            Glide.with(context).load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }

        holder.txtStudName.setText(item.getStudName());
        // The capacity of 14 only sizes the initial buffer, and the builder grows if more labels
        // are added. Each flag that is true appends its label plus a comma, in this fixed order; a
        // null flag counts as not set.
        StringBuilder sb = new StringBuilder(14);
        if(item.getShiftWuTuo() != null && item.getShiftWuTuo()) {
            sb.append("午托,");
        }
        if(item.getShiftWanTuo() != null && item.getShiftWanTuo()) {
            sb.append("晚托,");
        }
        if(item.getShiftWanFu() != null && item.getShiftWanFu()) {
            sb.append("晚辅,");
        }
        if(item.getShiftZhouTuo() != null && item.getShiftZhouTuo()) {
            sb.append("周托,");
        }
        if(item.getShiftYueTuo() != null && item.getShiftYueTuo()) {
            sb.append("月托,");
        }
        if(item.getShiftOther() != null && item.getShiftOther()) {
            sb.append("其他,");
        }
        String shiftName = sb.toString();
        // Removes the trailing comma, so "午托,晚托," becomes "午托,晚托". With no flags set, the string
        // stays empty and the text is cleared.
        if(shiftName != null && shiftName.length() > 0 && shiftName.charAt(shiftName.length() - 1) == ',')
            shiftName = shiftName.substring(0, shiftName.length() - 1);
        holder.txtShiftName.setText(shiftName);
        // The grade is cleared first, so a recycled holder shows nothing when getGroupsName() is null.
        holder.txtGrade.setText("");

        // The class is added in parentheses only when it is non-empty; for example, group "G" with
        // class "2" shows "G(2)". A null group name leaves the grade blank even when a class is
        // set.
        if(item.getGroupsName() != null) {
            String grade = item.getGroupsName();
            if(!StrUtil.isEmpty(item.getStudClass())) {
                grade = grade + "(" + item.getStudClass() + ")";
            }
            holder.txtGrade.setText(grade);
        }

        // A null selection shows as unchecked. Because the listener below is a click listener, not
        // a checked-change listener, this programmatic setChecked never writes back to the entity
        // or triggers a recount.
        holder.chbSelect.setChecked(item.getmSelected() != null ? item.getmSelected() : false);

        // A CheckBox toggles itself before its click listener runs, so isChecked() already returns
        // the new state copied into the entity.
        holder.chbSelect.setOnClickListener(view->{
            item.setmSelected(holder.chbSelect.isChecked());
            callback.countSelectedStudQty();
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Finds six views once per inflated row for reuse on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView txtBillDate;
        TextView txtDayQty;
        ImageView imageView;
        TextView txtStudName;
        TextView txtShiftName;
        TextView txtGrade;
        LinearLayout layoutStudInfo;
        CheckBox chbSelect;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtShiftName = itemView.findViewById(R.id.txtShiftName);
            txtGrade = itemView.findViewById(R.id.txtGrade);
            layoutStudInfo = itemView.findViewById(R.id.layoutStudInfo);
            chbSelect = itemView.findViewById(R.id.chbSelect);
        }
    }
}
