/*
 * Binds a list of CuiPaymentPushLogEntity records to rows of a RecyclerView. onCreateViewHolder
 * inflates the row layout, and ItemViewHolder looks up its child views once. onBindViewHolder then
 * fills those views from the entity at the given position each time a row is shown or reused. The
 * adapter keeps the caller's list and context as passed in and reads the list on every bind, so
 * the caller changes rows by editing that list and notifying the adapter. These rows have no click
 * handling.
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
import com.bravirex.facesignin.entity.CuiPaymentPushLogEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.StudParentFlagUtil;

import java.util.List;

/**
 * 收款推送日志列表 适配器
 */
public class CuiPaymentPushLogAdapter extends RecyclerView.Adapter<CuiPaymentPushLogAdapter.ItemViewHolder> {

    /**
     * Held by reference, not copied, so edits the caller makes to this list show up after the
     * adapter is notified.
     */
    private List<CuiPaymentPushLogEntity> mDataList;
    private Context context;


    public CuiPaymentPushLogAdapter(List<CuiPaymentPushLogEntity> dataList, Context context) {
        mDataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_cui_payment_push_log_layout, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        CuiPaymentPushLogEntity bean =  mDataList.get(position);
        // Both branches end in into(), so a reused row always has its image replaced and never
        // keeps the previous student's photo. A null or empty URL falls back to the bundled
        // default drawable.
        if (!StrUtil.isEmpty(bean.getStudImageUrl())) {
            Glide.with(this.context).load(bean.getStudImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        } else {
            Glide.with(this.context)
                    .load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }
        holder.txtStudName.setText(bean.getStudName());
        // The numeric parent flag is turned into display text by StudParentFlagUtil, not shown as
        // a number.
        holder.txtStudParentFlag.setText(StudParentFlagUtil.getByIndex(bean.getStudParentFlag()));

        // The create date is always formatted, while the read date below is checked for null
        // first.
        holder.txtCreateDate.setText(DateUtil.getYmdHm(bean.getCreateDate()));

        // A null read date shows the fixed text "未知" and is not passed to the date formatter.
        holder.txtReadDate.setText(bean.getReadDate() == null ? "未知" : DateUtil.getYmdHm(bean.getReadDate()));
        // A null kind is treated as 0, so it gets the same label and colour as the draft case.
        int kind = bean.getKind() == null ? 0 : bean.getKind();
        // Each handled kind from 0 to 5 sets both text and colour together, because a recycled row
        // would otherwise keep the colour from its last binding. For example, kind 2 shows "失败" in
        // red.
        switch (kind) {
            case 0:
                holder.txtKind.setText("草稿");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.colorPrimaryText));
                break;
            case 1:
                holder.txtKind.setText("成功");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_green));
                break;
            case 2:
                holder.txtKind.setText("失败");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_red));
                break;
            case 3:
                holder.txtKind.setText("已读");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_bg_success));
                break;
            case 4:
                holder.txtKind.setText("短信");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_yellow));
                break;
            case 5:
                holder.txtKind.setText("已缴费");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_purple));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows and does not fail.
        return mDataList == null ? 0 : mDataList.size();
    }


    /**
     * Caches the row's child views once per inflated row, so binding does not repeat findViewById
     * on every scroll.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layoutInfo;
        ImageView imageView;
        TextView txtStudName, txtStudParentFlag, txtKind;
        TextView txtCreateDate, txtReadDate;

        public ItemViewHolder(View itemView) {
            super(itemView);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtStudParentFlag = itemView.findViewById(R.id.txtStudParentFlag);
            txtKind = itemView.findViewById(R.id.txtKind);
            txtCreateDate = itemView.findViewById(R.id.txtCreateDate);
            txtReadDate = itemView.findViewById(R.id.txtReadDate);
        }
    }

}
