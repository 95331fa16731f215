/*
 * Shows the students attached to an order as small avatar-and-name rows. Each avatar loads with
 * Glide, falling back to the default image when the entity has no image URL. Tapping either the
 * avatar or the info area passes the entity and its bound position to the callback's
 * deleteStudent, leaving removal and list refresh to the caller. The item count reads the list
 * without a null check, so the constructor must receive a non-null list.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.AttendShiftOrderFormOperateCallback;
import com.bravirex.facesignin.entity.AttendShiftOrderEntity;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

/**
 *  适配器
 */
public class AttendShiftOrderFormAdapter extends RecyclerView.Adapter<AttendShiftOrderFormAdapter.ItemViewHolder> {

    /**
     * The caller's list, kept as passed; binding and counting both read it directly.
     */
    private List<AttendShiftOrderEntity> mDataList;
    private Context context;
    private AttendShiftOrderFormOperateCallback callback;

    public AttendShiftOrderFormAdapter(List<AttendShiftOrderEntity> mDataList, Context context, AttendShiftOrderFormOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_attend_shift_order_form_layout, viewGroup, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {
        // Position i indexes the list directly, so changes to the list need a matching adapter
        // notification.
        AttendShiftOrderEntity item = mDataList.get(i);

        // Either branch replaces the image, so a recycled holder never keeps an earlier student's
        // avatar.
        if(!StrUtil.isEmpty(item.getStudImageUrl())) {
            Glide.with(context).load(item.getStudImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }
        else {
            Glide.with(context).load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }

        // Names longer than three characters are cut to their first three; a five-character name,
        // for example, shows only its first three characters. A name that StrUtil.isEmpty reports
        // as empty is set unchanged, and the check runs before length() is called.
        String studName = item.getStudName();
        if(!StrUtil.isEmpty(studName) && studName.length() > 3)
            studName = studName.substring(0, 3);
        holder.txtStudName.setText(studName);

        // Both listeners send the same item together with the position i this row was bound at.
        holder.imageView.setOnClickListener(view->{
            callback.deleteStudent(item, i);
        });
        holder.layoutInfo.setOnClickListener(view->{
            callback.deleteStudent(item, i);
        });
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; the size is read directly.
        return mDataList.size();
    }

    /**
     * Finds the avatar, name, and info views once per inflated row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        RadiusImageView imageView;
        TextView txtStudName;
        LinearLayout layoutInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
        }
    }
}
