/*
 * Lists the users of a tenant, numbered by position, with picture, name, login name, role, and a
 * checkbox set from whether the user may view phone numbers. Users flagged 1 get a name suffix and
 * lose their delete button. Users holding an activation key have their login name marked and shown
 * in green. Taps on the picture, the info area, and the delete and offline buttons pass that row's
 * entity to TenantUserOperateCallback.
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
import com.bravirex.facesignin.callback.TenantUserOperateCallback;
import com.bravirex.facesignin.entity.UserEntity;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.List;

public class TenantUserAdapter extends RecyclerView.Adapter<TenantUserAdapter.ItemViewHolder> {
    private List<UserEntity> mDataList;
    private Context context;
    private TenantUserOperateCallback callback;

    public TenantUserAdapter(List<UserEntity> mDataList, Context context, TenantUserOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_tenant_user_layout, parent, false);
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

        String userName = entity.getUserName();
        // Delete is made visible on every bind before the flag test, so a recycled holder that hid
        // it for a flagged user shows it again for others.
        holder.btnDelete.setVisibility(View.VISIBLE);

        // Flag 1 appends "(校长)" to the name and hides delete; a null flag counts as not flagged.
        if(entity.getFlag() != null && entity.getFlag() == 1){
            userName += "(校长)";

            holder.btnDelete.setVisibility(View.GONE);
        }

        // Position is 0-based, so the first row reads "1." followed by the name.
        holder.txtUserName.setText(String.valueOf(position + 1) + "." +userName);
        holder.txtPhone.setText(entity.getLoginName());
        // The phone text colour is reset to the role text's colours on each bind, so the green set
        // below for activation keys does not carry over to recycled rows.
        holder.txtPhone.setTextColor(holder.txtRoleName.getTextColors());

        // A null permission shows as unchecked.
        holder.chbHasViewPhone.setChecked(entity.getHasViewPhone() == null ? false : entity.getHasViewPhone());

        // A non-empty activation key replaces the text with the login name plus "(有激活码)", shown in
        // green.
        if(!StrUtil.isEmpty(entity.getActiveKey())){
            holder.txtPhone.setText(entity.getLoginName() + "(有激活码)");
            holder.txtPhone.setTextColor(context.getColor(R.color.color_green));
        }

        holder.txtRoleName.setText(entity.getRoleName());

        holder.imageView.setOnClickListener(v -> {
            callback.viewImg(entity);
        });

        holder.layoutInfo.setOnClickListener(v -> {
            callback.btnOpenForm(entity);
        });

        holder.btnDelete.setOnClickListener(v -> {
            callback.btnDeleteUser(entity);
        });

        holder.btnSetUserOffline.setOnClickListener(v -> {
            callback.btnSetUserOffline(entity);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return mDataList == null ? 0 : mDataList.size();
    }


    /**
     * Looks up each row view once per inflated layout for reuse across binds.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtUserName;
        TextView txtPhone;
        TextView txtRoleName;
        android.widget.CheckBox chbHasViewPhone;
        LinearLayout layoutInfo;

        ImageView btnDelete;
        RoundButton btnSetUserOffline;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtPhone = itemView.findViewById(R.id.txtPhone);
            txtRoleName = itemView.findViewById(R.id.txtRoleName);

            chbHasViewPhone = itemView.findViewById(R.id.chbHasViewPhone);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnSetUserOffline = itemView.findViewById(R.id.btnSetUserOffline);
        }
    }
}
