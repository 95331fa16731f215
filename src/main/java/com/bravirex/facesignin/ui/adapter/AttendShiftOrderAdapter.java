/*
 * Binds AttendShiftOrderEntity records into rows showing the student photo, attend name, student
 * name, ordered course quantity and money, creator name, and creation date. The photo loads
 * through Glide from the entity's image URL, or from the bundled default image when the URL is
 * empty. Taps on the student info area and on the delete button go straight to the
 * AttendShiftOrderOperateCallback with the bound entity. The adapter itself neither opens screens
 * nor changes its list.
 */
package com.bravirex.facesignin.ui.adapter;

import android.annotation.SuppressLint;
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
import com.bravirex.facesignin.callback.AttendShiftOrderOperateCallback;
import com.bravirex.facesignin.entity.AttendShiftOrderEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

/**
 *  适配器
 */
public class AttendShiftOrderAdapter extends RecyclerView.Adapter<AttendShiftOrderAdapter.ItemViewHolder> {

    /**
     * The caller's list, kept as passed; a null list yields no rows.
     */
    private List<AttendShiftOrderEntity> mDataList;
    private Context context;
    /**
     * Receives the view and delete requests for a row's entity.
     */
    private AttendShiftOrderOperateCallback callback;

    public AttendShiftOrderAdapter(List<AttendShiftOrderEntity> mDataList, Context context, AttendShiftOrderOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_attend_shift_order_layout, viewGroup, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {
        // Position i indexes the list directly, so the caller must notify the adapter after
        // changing the list.
        AttendShiftOrderEntity item = mDataList.get(i);

        // Both branches load into the same view, so a recycled row always has its image replaced
        // instead of keeping the previous student's photo. DiskCacheStrategy.ALL keeps both the
        // source data and the transformed result in Glide's disk cache.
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

        holder.txtAttendName.setText(item.getAttendName());
        holder.txtStudName.setText(item.getStudName());
        // Quantity and money are shown exactly as String.valueOf renders them, with no number
        // formatting.
        holder.txtCourseQty.setText(String.valueOf(item.getOrderCourseQty()));
        holder.txtCourseMoney.setText(String.valueOf(item.getOrderCourseMoney()));
        holder.txtUserName.setText(item.getCreateUserName());
        holder.txtCreateDate.setText(DateUtil.getYmdHm(item.getCreateDate()));

        // There is no SingleClickUtil check here, so every tap, including rapid repeats, reaches
        // the callback.
        holder.layoutStudInfo.setOnClickListener(view->{
            callback.viewAttendShiftOrder(item);
        });

        // Deletion is only requested here; removing the row and notifying the adapter is left to
        // the callback's owner.
        holder.btnDelete.setOnClickListener(view->{
            callback.btnDelete(item);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Finds the nine row views once per inflated row, for reuse on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView txtStudName;
        TextView txtAttendName;
        TextView txtCourseQty;
        TextView txtCourseMoney;
        TextView txtUserName;
        TextView txtCreateDate;
        LinearLayout layoutStudInfo;
        ImageView btnDelete;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtAttendName = itemView.findViewById(R.id.txtAttendName);
            txtCourseQty = itemView.findViewById(R.id.txtCourseQty);
            txtCourseMoney = itemView.findViewById(R.id.txtCourseMoney);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtCreateDate = itemView.findViewById(R.id.txtCreateDate);
            layoutStudInfo = itemView.findViewById(R.id.layoutStudInfo);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }
}
