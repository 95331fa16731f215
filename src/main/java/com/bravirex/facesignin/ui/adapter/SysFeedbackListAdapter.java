/*
 * Shows one row per feedback entry, with the sender's picture, tenant name, user name and creation
 * time. The adapter only displays data. Tapping the picture or the info area hands that row's
 * entity to SysFeedbackListOperateCallback, which decides what to open.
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
import com.bravirex.facesignin.callback.SysFeedbackListOperateCallback;
import com.bravirex.facesignin.entity.SysFeedbackEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

public class SysFeedbackListAdapter extends RecyclerView.Adapter<SysFeedbackListAdapter.ItemViewHolder> {
    /**
     * Kept by reference, not copied; after changing it the caller must notify the adapter so the
     * row count and bindings match.
     */
    private List<SysFeedbackEntity> mDataList;
    private Context context;
    private SysFeedbackListOperateCallback callback;

    public SysFeedbackListAdapter(List<SysFeedbackEntity> mDataList, Context context, SysFeedbackListOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_sys_feedback_list_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        SysFeedbackEntity entity = mDataList.get(position);

        // A non-empty picture URL is loaded with full disk caching; an empty or missing one shows
        // the bundled default image instead.
        if(!StrUtil.isEmpty(entity.getUserImageUrl())){
            Glide.with(context).load(entity.getUserImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存
                    .into(holder.imageView);
        }else {
            Glide.with(context).load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存
                    .into(holder.imageView);

        }

        holder.txtTenName.setText(entity.getTenName());
        holder.txtUserName.setText(entity.getUserName());
        // The creation date is passed through DateUtil.getYmdHm before display.
        holder.txtCreateDate.setText(DateUtil.getYmdHm(entity.getCreateDate()));

        // Both listeners capture this bind's entity, and rebinding a recycled holder replaces
        // them, so a tap always reports the entity now shown in that row.
        holder.imageView.setOnClickListener(v -> {
            callback.viewImg(entity);
        });

        holder.layoutInfo.setOnClickListener(v -> {
            callback.btnOpenForm(entity);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return mDataList == null ? 0 : mDataList.size();
    }


    /**
     * Looks up each row view once per inflated layout, so binding only sets values and listeners.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        TextView txtTenName;
        TextView txtUserName;
        TextView txtCreateDate;

        LinearLayout layoutInfo;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            txtTenName = itemView.findViewById(R.id.txtTenName);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtCreateDate = itemView.findViewById(R.id.txtCreateDate);
        }
    }
}
