/*
 * Lists tenants with their picture, name and id, a partly masked phone number, payment and expiry
 * dates, and the days to expiry coloured by urgency. Tapping the info area opens
 * TenantManageFormActivity for the tenant's id directly from this adapter. The picture and the
 * three buttons instead pass the entity to TenantManageOperateCallback. The data list and context
 * are kept by reference and used on every bind.
 */
package com.bravirex.facesignin.ui.adapter;

import android.annotation.SuppressLint;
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
import com.bravirex.facesignin.callback.TenantManageOperateCallback;
import com.bravirex.facesignin.entity.TenantEntity;
import com.bravirex.facesignin.ui.activity.TenantManageFormActivity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.List;

public class TenantManageAdapter extends RecyclerView.Adapter<TenantManageAdapter.ItemViewHolder> {
    private List<TenantEntity> mDataList;
    private Context context;
    private TenantManageOperateCallback callback;

    public TenantManageAdapter(List<TenantEntity> mDataList, Context context, TenantManageOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_tenant_manage_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        TenantEntity entity = mDataList.get(position);

        // A non-empty image URL is loaded with full disk caching; otherwise the bundled default
        // image is shown.
        if(!StrUtil.isEmpty(entity.getImageUrl())){
            Glide.with(context).load(entity.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存
                    .into(holder.imageView);
        }else {
            Glide.with(context).load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存
                    .into(holder.imageView);

        }

        // The title is the name followed by the id in brackets, e.g. name "Alpha" with id 42 gives
        // "Alpha(42)".
        holder.txtUserName.setText(entity.getTenName() + "(" + entity.getId() + ")");
        // The raw phone is set first, and it stays as shown for any value that is null or not
        // exactly 11 characters long.
        holder.txtPhone.setText(entity.getPhone());

        // For an 11-character phone, the characters at indexes 3 to 6 become asterisks, e.g.
        // 13812345678 shows as 138****5678.
        if(entity.getPhone() != null && entity.getPhone().length() == 11){
            StringBuilder sb = new StringBuilder(entity.getPhone());
            sb.setCharAt(3, '*');
            sb.setCharAt(4, '*');
            sb.setCharAt(5, '*');
            sb.setCharAt(6, '*');
            holder.txtPhone.setText(sb.toString());
        }

        holder.txtPayDate.setText(entity.getPayDate());
        holder.txtExpireDate.setText(entity.getExpireDate());

        // The value from DateUtil.distanceDays for the expiry date drives both the number shown
        // and its colour.
        int days = DateUtil.distanceDays(entity.getExpireDate());
        holder.txtExpireDays.setText(String.valueOf(days));

        // Colour bands: zero or less is yellow, 1 to 30 is red, and above 30 is green; e.g. 30
        // shows red and 31 shows green.
        if(days <= 0){
            holder.txtExpireDays.setTextColor(context.getResources().getColor(R.color.color_yellow));
        }else if(days > 0 && days <= 30){
            holder.txtExpireDays.setTextColor(context.getResources().getColor(R.color.color_red));
        }else{
            holder.txtExpireDays.setTextColor(context.getResources().getColor(R.color.color_green));
        }


        holder.imageView.setOnClickListener(v -> {
            callback.viewImg(entity);
        });

        // The info area opens the form here rather than going through the callback.
        holder.layoutInfo.setOnClickListener(v -> {
            openStudentForm(entity);
        });

        holder.btnLogin.setOnClickListener(v -> {
            callback.btnLogin(entity);
        });

        holder.btnAddUser.setOnClickListener(v -> {
            callback.btnAddUser(entity);
        });

        holder.btnCopyUser.setOnClickListener(v -> {
            callback.btnCopyUser(entity);
        });

    }


    /**
     * Starts TenantManageFormActivity with the tenant id, converted to a string, as the extra
     * under key "id".
     */
    private void openStudentForm(TenantEntity entity) {
        Intent intent = new Intent(context, TenantManageFormActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(entity.getId()));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Looks up each row view and button once per inflated layout for reuse across binds.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        TextView txtUserName;
        TextView txtPhone;
        TextView txtPayDate;
        TextView txtExpireDate;
        TextView txtExpireDays;

        LinearLayout layoutInfo;
        RoundButton btnLogin;
        RoundButton btnAddUser;
        RoundButton btnCopyUser;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtPhone = itemView.findViewById(R.id.txtPhone);
            txtPayDate = itemView.findViewById(R.id.txtPayDate);
            txtExpireDate = itemView.findViewById(R.id.txtExpireDate);
            txtExpireDays = itemView.findViewById(R.id.txtExpireDays);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            btnLogin = itemView.findViewById(R.id.btnLogin);
            btnAddUser = itemView.findViewById(R.id.btnAddUser);
            btnCopyUser = itemView.findViewById(R.id.btnCopyUser);
        }
    }
}
