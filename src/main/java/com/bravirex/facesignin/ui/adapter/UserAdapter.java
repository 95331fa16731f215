/*
 * Lists users with their picture, role, name, login name, and a checkbox for whether they may view
 * phone numbers. The delete button appears only when RoleMenuUtils.hasAuth passes for
 * "TeacherManage" with argument 2 and the user is not flagged 1. Taps on the picture, the info
 * area and the delete button pass that row's entity to UserOperateCallback.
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
import com.bravirex.facesignin.callback.UserOperateCallback;
import com.bravirex.facesignin.entity.UserEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ItemViewHolder> {
    private List<UserEntity> mDataList;
    private Context context;
    private UserOperateCallback callback;

    public UserAdapter(List<UserEntity> mDataList, Context context, UserOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_user_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        UserEntity entity = mDataList.get(position);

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

        holder.txtRoleName.setText(entity.getRoleName());

        String userName = entity.getUserName();
        // Delete starts hidden on every bind, which also clears any visibility left by a recycled
        // row; the two checks below then decide whether it shows.
        holder.btnDelete.setVisibility(View.GONE);

        // A null permission shows as unchecked.
        holder.chbHasViewPhone.setChecked(entity.getHasViewPhone() == null ? false : entity.getHasViewPhone());

        // The permission check can only show the button. The flag check after it can hide it
        // again, so a flagged user never gets delete, whatever the permission.
        if(RoleMenuUtils.hasAuth("TeacherManage", 2)){
            holder.btnDelete.setVisibility(View.VISIBLE);
        }

        // Flag 1 appends "(校长)" to the name; a null flag counts as not flagged.
        if(entity.getFlag() != null && entity.getFlag() == 1){
            userName += "(校长)";

            holder.btnDelete.setVisibility(View.GONE);
        }

        holder.txtUserName.setText(userName);

        holder.txtPhone.setText(entity.getLoginName());
        // The colour is reset to the role text's colours so the green set below for activation
        // keys does not stay on recycled rows.
        holder.txtPhone.setTextColor(holder.txtRoleName.getTextColors());

        // A non-empty activation key shows the login name plus "(有激活码)" in green.
        if(!StrUtil.isEmpty(entity.getActiveKey())){
            holder.txtPhone.setText(entity.getLoginName() + "(有激活码)");
            holder.txtPhone.setTextColor(context.getColor(R.color.color_green));
        }

        holder.imageView.setOnClickListener(v -> {
            callback.viewImg(entity);
        });

        holder.layoutInfo.setOnClickListener(v -> {
            callback.btnOpenForm(entity);
        });

        holder.btnDelete.setOnClickListener(v -> {
            callback.btnDeleteUser(entity);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return mDataList == null ? 0 : mDataList.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtUserName;
        TextView txtPhone;
        TextView txtRoleName;
        android.widget.CheckBox chbHasViewPhone;
        LinearLayout layoutInfo;

        ImageView btnDelete;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtPhone = itemView.findViewById(R.id.txtPhone);
            txtRoleName = itemView.findViewById(R.id.txtRoleName);
            chbHasViewPhone = itemView.findViewById(R.id.chbHasViewPhone);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }
}
