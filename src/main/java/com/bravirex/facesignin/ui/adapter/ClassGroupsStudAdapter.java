/*
 * Shows the students of a class group with photo, name, shift labels, group and class, and update
 * date. onCreateViewHolder inflates the group-student row layout and onBindViewHolder fills it for
 * one position. The only action is a delete icon, which passes the row's StudentEntity to the
 * ClassGroupsStudOperateCallback. Nothing here opens a detail screen or tracks selection.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.ClassGroupsStudOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

public class ClassGroupsStudAdapter extends RecyclerView.Adapter<ClassGroupsStudAdapter.ItemViewHolder> {
    /**
     * The caller's list itself; if it is null, getItemCount reports zero.
     */
    private List<StudentEntity> mDataList;
    private Context context;
    private ClassGroupsStudOperateCallback callback;

    public ClassGroupsStudAdapter(List<StudentEntity> list, Context ctx, ClassGroupsStudOperateCallback callback) {
        mDataList = list;
        context = ctx;
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_class_groups_stud_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final StudentEntity entity = mDataList.get(position);
        // Falls back to the default drawable when the URL is null or empty, so the recycled
        // ImageView is always overwritten.
        if(!StrUtil.isEmpty(entity.getImageUrl())) {
            Glide.with(context).load(entity.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        } else {
            Glide.with(context).load(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }
        holder.txtStudName.setText(entity.getStudName());
        // Appends each label whose flag is TRUE, in a fixed order, each with a trailing comma;
        // null flags count as false.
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
        // Removes the final comma: with all six flags set, "午托,晚托,晚辅,周托,月托,其他," becomes
        // "午托,晚托,晚辅,周托,月托,其他". With none set, the label stays empty.
        String shiftName = sb.toString();
        if(shiftName!=null && shiftName.length()>0) {
            char ch = ',';
            if(shiftName.charAt(shiftName.length()-1)==ch) {
                shiftName = shiftName.substring(0, shiftName.length()-1);
            }
        }
        holder.txtShiftName.setText(shiftName);

        // Cleared before the null check so a reused holder does not keep the previous student's
        // group.
        holder.txtGrade.setText("");
        if(entity.getGroupsName()!=null) {
            String className = entity.getGroupsName();
            // The class is added in parentheses only when it is non-empty; a group name alone is
            // shown as is.
            if(!StrUtil.isEmpty(entity.getStudClass())) {
                className += "(" +entity.getStudClass() + ")";
            }
            holder.txtGrade.setText(className);
        }

        holder.txtBillDate.setText(DateUtil.getYmd(entity.getUpdateDate()));
        // Only forwards the entity; the callback's owner must remove it from the list and refresh
        // the adapter.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.btnDeleteStudent(entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe count so an unset list shows an empty view.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Looks up the row's child views once when the row is created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtStudName;
        TextView txtShiftName;
        TextView txtGrade;
        TextView txtBillDate;

        LinearLayout layoutStudInfo;
        ImageView btnDelete;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtShiftName =  itemView.findViewById(R.id.txtShiftName);
            txtGrade =  itemView.findViewById(R.id.txtGrade);
            txtBillDate =  itemView.findViewById(R.id.txtBillDate);

            layoutStudInfo = itemView.findViewById(R.id.layoutStudInfo);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }
}
