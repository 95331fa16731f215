/*
 * Shows SchoolNotifyEntity notices as rows with a thumbnail, a title and the creation time.
 * Tapping a row opens SchoolNotifyViewActivity for that notice, and the delete button hands the
 * entity to a SchoolNotifyOperateCallback. Whether delete is shown depends on
 * RoleMenuUtils.hasAuth for "SchoolNotify" at level 2, checked on every bind.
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
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.SchoolNotifyOperateCallback;
import com.bravirex.facesignin.entity.SchoolNotifyEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.activity.SchoolNotifyViewActivity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

public class SchoolNotifyAdapter extends RecyclerView.Adapter<SchoolNotifyAdapter.ItemViewHolder> {

    private List<SchoolNotifyEntity> mDataList;

    private SchoolNotifyOperateCallback callback;

    private Context context;

    public SchoolNotifyAdapter(List<SchoolNotifyEntity> mDataList, Context context, SchoolNotifyOperateCallback callback) {
        this.mDataList = mDataList;
        this.context=context;
        this.callback=callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.activity_school_notify_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final SchoolNotifyEntity entity = mDataList.get(position);
        // imageUrls may hold several URLs joined by ";", and only the first is used as the
        // thumbnail. For "a.jpg;b.jpg" the split gives two items and "a.jpg" is loaded. For ";"
        // the split drops trailing empty strings and returns an empty array, so the default image
        // is used. The default is also loaded for an empty value, so a recycled holder does not
        // keep the previous row's picture.
        if(!StrUtil.isEmpty(entity.getImageUrls())){
            String [] imageList=entity.getImageUrls().split(";");
            if(imageList!=null && imageList.length >0){
                Glide.with(this.context).load(imageList[0]).into(holder.imageView);
            } else {
                Glide.with(this.context).load(R.drawable.default_img).into(holder.imageView);
            }
        } else {
            Glide.with(this.context).load(R.drawable.default_img).into(holder.imageView);
        }
        holder.txtTitle.setText(entity.getTitle());
        holder.txtCreateDate.setText(DateUtil.getYmdHm(entity.getCreateDate()));

        holder.layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, SchoolNotifyViewActivity.class);
                Bundle bundle=new Bundle();
                // The id is stored as a String under the key "id", so a reader must fetch it with
                // getString; Bundle.getLong on this key would return the default value instead.
                bundle.putString("id",String.valueOf(entity.getId()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.btnDelete(entity);
            }
        });
        // Delete is hidden before the permission check, so a recycled holder does not keep a
        // button that was shown for a row bound earlier.
        holder.btnDelete.setVisibility(View.GONE);
        //判断权限
        if (RoleMenuUtils.hasAuth("SchoolNotify", 2)) {
            holder.btnDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        TextView txtTitle,txtCreateDate;

        LinearLayout layoutInfo,layoutViewRead;

        ImageView btnDelete;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtTitle=itemView.findViewById(R.id.txtTitle);
            txtCreateDate=itemView.findViewById(R.id.txtCreateDate);
            layoutInfo=itemView.findViewById(R.id.layoutInfo);
            layoutViewRead=itemView.findViewById(R.id.layoutViewRead);
            btnDelete=itemView.findViewById(R.id.btnDelete);
        }
    }
}
