/*
 * Binds a list of StudentEntity records into rows that show a photo, the name, a comma-joined list
 * of shift labels, the group and class, and the update date. onCreateViewHolder inflates the row
 * layout, ItemViewHolder looks up its child views once, and onBindViewHolder fills them for one
 * position. Tapping the photo or the info block opens StudentManageViewActivity for that student.
 * The delete icon passes the entity to the AttendShiftStudOperateCallback given to the
 * constructor, and the owner of that callback does the removal. The list is kept by reference, so
 * the owner must call the adapter's notify methods after changing it.
 */
package com.bravirex.facesignin.ui.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.AttendShiftStudOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.ui.activity.StudentManageViewActivity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

public class AttendShiftStudAdapter extends RecyclerView.Adapter<AttendShiftStudAdapter.ItemViewHolder> {
    /**
     * The same list object the caller passed in, not a copy; it may be null, and then the adapter
     * shows no rows.
     */
    private List<StudentEntity> mDataList;
    /**
     * Used both for Glide loads and to start the detail screen.
     */
    private Context context;
    private AttendShiftStudOperateCallback callback;

    public AttendShiftStudAdapter(List<StudentEntity> list, Context ctx, AttendShiftStudOperateCallback callback) {
        mDataList = list;
        context = ctx;
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params be resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_attend_shift_stud_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Final so the click listeners below capture this row's record and not whichever record
        // the holder shows later.
        final StudentEntity entity = mDataList.get(position);
        // A null or empty URL loads the bundled default drawable instead, so a recycled row never
        // keeps the previous student's photo.
        if(!StrUtil.isEmpty(entity.getImageUrl())) {
            Glide.with(context).load(entity.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        } else {
            Glide.with(context).load(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }
        holder.txtStudName.setText(entity.getStudName());
        // Collects one label for each shift flag that is TRUE, each followed by a comma; a null
        // Boolean counts as false, so unboxing never throws. The capacity of 14 is only a starting
        // size, and the builder grows if needed.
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
        // Strips the single trailing comma: with WanTuo and YueTuo set, the builder holds "晚托,月托,"
        // and the row shows "晚托,月托". With no flags set the string is empty and the label is blank.
        String shiftName = sb.toString();
        if(shiftName!=null && shiftName.length()>0) {
            char ch = ',';
            if(shiftName.charAt(shiftName.length()-1)==ch) {
                shiftName = shiftName.substring(0, shiftName.length()-1);
            }
        }
        holder.txtShiftName.setText(shiftName);

        // Cleared first because holders are reused; without this, a row whose group name is null
        // would keep the previous row's group text.
        holder.txtGrade.setText("");
        if(entity.getGroupsName()!=null) {
            // The class is appended in parentheses only when it is non-empty, e.g. group "G1" with
            // class "3" shows "G1(3)".
            String className = entity.getGroupsName();
            if(!StrUtil.isEmpty(entity.getStudClass())) {
                className += "(" +entity.getStudClass() + ")";
            }
            holder.txtGrade.setText(className);
        }

        holder.txtBillDate.setText(DateUtil.getYmd(entity.getUpdateDate()));
        // Listeners are reattached on every bind so they always refer to the entity now in this
        // row.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewStudInfo(entity);
            }
        });
        // This only forwards the entity; the adapter neither removes the item nor notifies itself.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.btnDeleteStudent(entity);
            }
        });
        holder.layoutStudInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewStudInfo(entity);
            }
        });
    }

    /**
     * 查看学生信息
     */
    private void viewStudInfo(StudentEntity entity) {
        // Sends the id as a String extra under key "id"; the receiving screen must read it with
        // the same key and type.
        Intent intent = new Intent(context, StudentManageViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(entity.getId()));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return mDataList == null ? 0 : mDataList.size();
    }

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
