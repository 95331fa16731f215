/*
 * Shows each CuiPaymentPushLogEntity as a row with the student's photo, name, a paid or unpaid
 * label and up to four count fields. Taps go back to a CuiPaymentReportOperateCallback. The
 * adapter keeps no menu or selection state of its own: tapping the photo or the info area hands
 * the bound entity and its position to callback.showOperateMenu, which decides what happens next.
 * The list is held by reference and read on every bind, so the caller updates rows by changing
 * that list and notifying the adapter.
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
import com.bravirex.facesignin.callback.CuiPaymentReportOperateCallback;
import com.bravirex.facesignin.entity.CuiPaymentPushLogEntity;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

/**
 * 收费情况列表适配器
 */
public class CuiPaymentReportAdapter extends RecyclerView.Adapter<CuiPaymentReportAdapter.ItemViewHolder> {

    private List<CuiPaymentPushLogEntity> mDataList;
    private Context context;
    /**
     * Receives every row tap. It is called without a null check, so a non-null callback is needed
     * whenever rows can be tapped.
     */
    private CuiPaymentReportOperateCallback callback;


    public CuiPaymentReportAdapter(List<CuiPaymentPushLogEntity> dataList, Context context, CuiPaymentReportOperateCallback callback) {
        mDataList = dataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_cui_payment_report_layout, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final CuiPaymentPushLogEntity bean =  mDataList.get(position);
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
        // Only a kind equal to 1 shows the paid label in green. A null kind or any other value
        // shows the unpaid label in red.
        if (bean.getKind() != null && bean.getKind() == 1) {
            holder.txtKind.setText("已缴");
            holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_green));
        } else {
            holder.txtKind.setText("未缴");
            holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_red));
        }
        // The four count fields are cleared first because holders are reused. Without this, a row
        // whose count is null or 0 would show the number left over from an earlier row.
        holder.txtKind1.setText("");
        holder.txtKind2.setText("");
        holder.txtKind3.setText("");
        holder.txtKind4.setText("");
        // A count is shown only when it is present and above zero. For example, kind1 = 3 shows
        // "3", while 0 or null leaves the field blank.
        if (bean.getKind1() != null && bean.getKind1() > 0) {
            holder.txtKind1.setText(String.valueOf(bean.getKind1()));
        }
        if (bean.getKind2() != null && bean.getKind2() > 0) {
            // The separator before the second count is shown or hidden together with that count,
            // so it never sits next to an empty field.
            holder.txtKind2Split.setVisibility(View.VISIBLE);
            holder.txtKind2.setText(String.valueOf(bean.getKind2()));
        } else {
            holder.txtKind2Split.setVisibility(View.GONE);
        }
        if (bean.getKind3() != null && bean.getKind3() > 0) {
            holder.txtKind3.setText(String.valueOf(bean.getKind3()));
        }
        if (bean.getKind4() != null && bean.getKind4() > 0) {
            holder.txtKind4.setText(String.valueOf(bean.getKind4()));
        }

        // 点击学生头像显示操作菜单
        holder.imageView.setOnClickListener(v -> callback.showOperateMenu(bean, position));

        // The info area opens the same menu as the photo, with the same entity and the position
        // captured when this row was bound.
        holder.layoutInfo.setOnClickListener(v -> callback.showOperateMenu(bean, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layoutInfo, layWechatInfo;
        RadiusImageView imageView;
        TextView txtStudName, txtKind;
        TextView txtKind2Split;
        TextView txtKind1, txtKind2, txtKind3, txtKind4; // 信息内容框

        public ItemViewHolder(View itemView) {
            super(itemView);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            layWechatInfo = itemView.findViewById(R.id.layWechatInfo);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtKind = itemView.findViewById(R.id.txtKind);
            txtKind2Split = itemView.findViewById(R.id.txtKind2Split);
            txtKind1 = itemView.findViewById(R.id.txtKind1);
            txtKind2 = itemView.findViewById(R.id.txtKind2);
            txtKind3 = itemView.findViewById(R.id.txtKind3);
            txtKind4 = itemView.findViewById(R.id.txtKind4);
        }
    }
}
