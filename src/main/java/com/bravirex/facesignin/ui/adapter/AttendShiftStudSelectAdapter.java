/*
 * Shows students as selectable rows with photo, name, shift labels, group and class, update date,
 * and a checkbox. The checkbox state is stored on each StudentEntity through setmSelected and not
 * in the view, so it survives row recycling and the owner can read the selection from the list it
 * passed in. After each tap, the adapter calls countSelectedStudQty on the
 * AttendShiftStudSelectOperateCallback so the owner can refresh its count.
 */
package com.bravirex.facesignin.ui.adapter;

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
import com.bravirex.facesignin.callback.AttendShiftStudSelectOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

public class AttendShiftStudSelectAdapter extends RecyclerView.Adapter<AttendShiftStudSelectAdapter.ItemViewHolder> {
    /**
     * The caller's list, used directly; the selection flags written here land on these same
     * objects. A null list shows no rows.
     */
    private List<StudentEntity> mDataList;
    private Context context;
    private AttendShiftStudSelectOperateCallback callback;

    public AttendShiftStudSelectAdapter(List<StudentEntity> list, Context ctx, AttendShiftStudSelectOperateCallback callback) {
        mDataList = list;
        context = ctx;
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_attend_shift_stud_select_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final StudentEntity entity = mDataList.get(position);
        // An empty or null URL falls back to the default drawable, which replaces any image left
        // from the recycled row.
        if(!StrUtil.isEmpty(entity.getImageUrl())) {
            Glide.with(context).load(entity.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        } else {
            Glide.with(context).load(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }
        holder.txtStudName.setText(entity.getStudName());
        // Adds a label plus a comma for each shift flag that is TRUE; null flags are treated as
        // false.
        StringBuilder sb = new StringBuilder(14);
        if(entity.getShiftWuTuo()!= null && entity.getShiftWuTuo()) {
            sb.append("午托,");
        }
        if(entity.getShiftWanTuo()!= null && entity.getShiftWanTuo()) {
            sb.append("晚托,");
        }
        if(entity.getShiftWanFu()!= null && entity.getShiftWanFu()) {
            sb.append("晚辅,");
        }
        if(entity.getShiftZhouTuo()!= null && entity.getShiftZhouTuo()) {
            sb.append("周托,");
        }
        if(entity.getShiftYueTuo()!= null && entity.getShiftYueTuo()) {
            sb.append("月托,");
        }
        if(entity.getShiftOther()!= null && entity.getShiftOther()) {
            sb.append("其他,");
        }
        // Drops the last comma: with only WuTuo set, "午托," becomes "午托". An empty builder is left
        // as the empty string.
        String shiftName = sb.toString();
        if(shiftName!=null && shiftName.length()>0) {
            char ch = ',';
            if(shiftName.charAt(shiftName.length()-1)==ch) {
                shiftName = shiftName.substring(0, shiftName.length()-1);
            }
        }
        holder.txtShiftName.setText(shiftName);

        // Reset because holders are recycled; otherwise a row with no group name would show the
        // last bound row's group.
        holder.txtGrade.setText("");
        if(entity.getGroupsName()!=null) {
            String className = entity.getGroupsName();
            if(!StrUtil.isEmpty(entity.getStudClass())) {
                className += "(" +entity.getStudClass() + ")";
            }
            holder.txtGrade.setText(className);
        }

        holder.txtBillDate.setText(DateUtil.getYmd(entity.getUpdateDate()));
        // Restores the stored selection for this row, with null treated as unchecked, so a
        // recycled checkbox does not carry over another student's state.
        holder.chbSelect.setChecked(entity.getmSelected()!=null?entity.getmSelected():false);
        holder.chbSelect.setOnClickListener(view -> {
            entity.setmSelected(holder.chbSelect.isChecked());
        });
        // When onClick runs, the CheckBox has already toggled, so isChecked gives the new value.
        // It is saved on the entity before the callback so the recount sees it.
        holder.chbSelect.setOnClickListener(view -> {
            entity.setmSelected(holder.chbSelect.isChecked());
            callback.countSelectedStudQty();
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Caches child views at creation so each bind avoids repeated findViewById lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtStudName;
        TextView txtShiftName;
        TextView txtGrade;
        TextView txtBillDate;

        LinearLayout layoutStudInfo;
        CheckBox chbSelect;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtShiftName =  itemView.findViewById(R.id.txtShiftName);
            txtGrade =  itemView.findViewById(R.id.txtGrade);
            txtBillDate =  itemView.findViewById(R.id.txtBillDate);

            layoutStudInfo = itemView.findViewById(R.id.layoutStudInfo);
            chbSelect = itemView.findViewById(R.id.chbSelect);
        }
    }
}
