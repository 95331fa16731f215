/*
 * Shows CustomerEntity records as rows with photo, name, two phone numbers, tag and address, and
 * wires three actions on each row. Taps on the photo and on the delete icon go to
 * CustomerOperateCallback together with the bound entity. A tap on the info area is handled here
 * by starting CustomerFormActivity for that customer. The list is held by reference and read on
 * every bind, so the caller refreshes rows by updating it and notifying the adapter.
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
import com.bravirex.facesignin.callback.CustomerOperateCallback;
import com.bravirex.facesignin.entity.CustomerEntity;
import com.bravirex.facesignin.ui.activity.CustomerFormActivity;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

/**
 * 客户列表数据适配器
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ItemViewHolder> {

    private List<CustomerEntity> mDataList;
    private Context context;
    /**
     * Receives photo and delete taps. It is used without a null check, so it must be non-null once
     * rows can be tapped.
     */
    private CustomerOperateCallback callback;

    public CustomerAdapter(List<CustomerEntity> dataList, Context context, CustomerOperateCallback callback) {
        mDataList = dataList;
        this.context = context;
        this.callback = callback;

    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_customer_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        CustomerEntity bean =  mDataList.get(position);

        // Both branches call into(), so a reused row's photo is always replaced. A null or empty
        // URL uses the default drawable.
        if (!StrUtil.isEmpty(bean.getImageUrl())) {
            Glide.with(this.context).load(bean.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        } else {
            Glide.with(this.context)
                    .load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }

        // Each text field goes through StrUtil.ifNull before display instead of being set directly
        // from the entity.
        holder.txtCustName.setText(StrUtil.ifNull(bean.getCustName()));
        holder.txtPhone1.setText(StrUtil.ifNull(bean.getPhone1()));
        holder.txtPhone2.setText(StrUtil.ifNull(bean.getPhone2()));
        holder.txtTagName.setText(StrUtil.ifNull(bean.getTagName()));
        holder.txtAddress.setText(StrUtil.ifNull(bean.getAddress()));

        holder.imageView.setOnClickListener(view -> {
            // 查看大图
            callback.viewImg(bean);
        });

        // Editing is started here with the adapter's own context, not routed through the callback
        // like the other two actions.
        holder.layoutInfo.setOnClickListener(view -> {
            openForm(bean);
        });

        // 删除按钮
        holder.btnDelete.setOnClickListener(view -> callback.btnDelete(bean));
    }

    /**
     * Passes only the customer id, converted to a string under the key "id". The activity is
     * started from the stored context, so that context must be one that Android allows to start an
     * activity this way.
     */
    private void openForm(CustomerEntity entity) {
        Intent intent = new Intent(context, CustomerFormActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(entity.getId()));

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtCustName, txtPhone1, txtPhone2, txtTagName, txtAddress;
        LinearLayout layoutInfo;
        ImageView btnDelete;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtCustName = itemView.findViewById(R.id.txtCustName);

            txtPhone1 = itemView.findViewById(R.id.txtPhone1);
            txtPhone2 = itemView.findViewById(R.id.txtPhone2);
            txtTagName = itemView.findViewById(R.id.txtTagName);
            txtAddress = itemView.findViewById(R.id.txtAddress);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }
}
