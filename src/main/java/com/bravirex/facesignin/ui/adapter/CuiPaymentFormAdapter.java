/*
 * Shows the students attached to a payment form as avatar tiles with a name cut to at most three
 * characters. A tap on either the avatar or the tile body passes the entity and its bound position
 * to CuiPaymentFormOperateCallback.deleteStudent. Removing the row and notifying the adapter are
 * left to that callback. getItemCount reads the list directly, so the constructor needs a non-null
 * list.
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
import com.bravirex.facesignin.callback.CuiPaymentFormOperateCallback;
import com.bravirex.facesignin.entity.CuiPaymentGroupsStudEntity;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class CuiPaymentFormAdapter extends RecyclerView.Adapter<CuiPaymentFormAdapter.ItemViewHolder> {
    private List<CuiPaymentGroupsStudEntity> mDataList;
    private Context context;
    private CuiPaymentFormOperateCallback callback;

    public CuiPaymentFormAdapter(List<CuiPaymentGroupsStudEntity> list, Context context, CuiPaymentFormOperateCallback callback) {
        this.mDataList = list;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override//创建辅助类实例
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //三、绑定布局文件
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_cui_payment_form_layout, viewGroup, false);
        //四、创建辅助类实例 对象
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {
        final CuiPaymentGroupsStudEntity entity = mDataList.get(i);
        //学生头像
        if (!StrUtil.isEmpty(entity.getStudImageUrl())) {
            Glide.with(context).load(entity.getStudImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        } else {
            Glide.with(context).load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }

        // Names longer than three characters keep only their first three, e.g. a five-character
        // name keeps characters 0 to 2; names of three or fewer, and names StrUtil.isEmpty
        // rejects, pass through unchanged.
        String studName = entity.getStudName();
        if(!StrUtil.isEmpty(studName) && studName.length() > 3){
            studName = studName.substring(0,3);
        }
        holder.txtStudName.setText(studName);
        // The avatar and the tile body both call deleteStudent with the entity and the position i
        // taken at this bind.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.deleteStudent(entity,i);
            }
        });
        holder.layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.deleteStudent(entity,i);
            }
        });
    }

    @Override//返回列表长度
    public int getItemCount() {
        // Reads the list with no null check, so the list given to the constructor must not be
        // null.
        return mDataList.size();
    }

    //二、自定义辅助类,通常用于（1）适配器(2)点击事件
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RadiusImageView imageView;
        TextView txtStudName;
        LinearLayout layoutInfo;
        //构造函数给每个View（imageView和textView等等）取ID
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
        }
    }

}
