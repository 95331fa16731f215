/*
 * Binds daily food entries into RecyclerView rows. Each row shows the first image from the entry's
 * semicolon-separated image string, or a bundled default image, along with its contents and
 * creation date. Tapping the row opens EverydayFoodViewActivity for that entry's id. The delete
 * icon passes the entry to the callback's btnDelete. The icon is visible only when RoleMenuUtils
 * grants the "Cookbook" check.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.EverydayFoodOperateCallback;
import com.bravirex.facesignin.entity.EverydayFoodEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.activity.EverydayFoodViewActivity;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

public class EverydayFoodAdapter extends RecyclerView.Adapter<EverydayFoodAdapter.ItemViewHolder> {

    /**
     * The caller's list is stored by reference, not copied, so every bind reads whatever that list
     * holds at that moment.
     */
    private List<EverydayFoodEntity> mDataList;

    private Context context;

    private EverydayFoodOperateCallback callback;

    //构造函数 用于数据绑定  和 初始化 一些 工具类 之类的。
    public EverydayFoodAdapter(List<EverydayFoodEntity> mDataList, Context context, EverydayFoodOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }


    //创建ViewHolder 并加载每一行的视图项
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is still passed so the layout params from the XML are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_everyday_food_layout, parent, false);
        return new ItemViewHolder(view);
    }

    //每个视图项显示的逻辑 这里把每个 View 都初始化
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // 根据position 获取所需的信息
        EverydayFoodEntity model = mDataList.get(position);

        if(!StrUtil.isEmpty(model.getImageUrls())){
             // Only the first path is displayed, so "a.jpg;b.jpg" shows a.jpg and the later images
             // are ignored in the list.
             String[] urls=  model.getImageUrls().split(";");
             // A value made only of separators, such as ";;", splits to an empty array because
             // split drops trailing empty strings, and the row then falls back to the default
             // image.
             if (urls!=null && urls.length>0){
                 Glide.with(context).load(urls[0]).into(holder.imageView);
             } else {
                 Glide.with(context).load(R.drawable.default_img).into(holder.imageView);
             }
        } else {
            Glide.with(context).load(R.drawable.default_img).into(holder.imageView);
        }

        holder.txtContents.setText(model.getContents());
        holder.txtCreateDate.setText(model.getCreateDate());

        holder.layoutInfo.setOnClickListener(v -> {
            Intent intent=new Intent(context,EverydayFoodViewActivity.class);
            Bundle bundle=new Bundle();
            // The id travels as a String under the key "id", so the opened screen has to read it
            // with getString rather than getInt or getLong.
            bundle.putString("id",String.valueOf(model.getId()));
            intent.putExtras(bundle);
            context.startActivity(intent);
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.btnDelete(model);
            }
        });

        // The icon is hidden on every bind before the permission check because holders are reused;
        // without this reset, a row recycled from one where the check passed would keep the icon
        // visible.
        holder.btnDelete.setVisibility(android.view.View.GONE);
        if(RoleMenuUtils.hasAuth("Cookbook",2)){
            holder.btnDelete.setVisibility(android.view.View.VISIBLE);
        }
    }

    // 一共有多少条数据   判断  数据源是否为空  为空 返回0
    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    //适配视图
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView txtContents;
        TextView txtCreateDate;

        LinearLayout layoutInfo;

        ImageView btnDelete;


        /**
         * Child views are looked up once per holder, so each bind only sets values and listeners
         * instead of searching the row again.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtContents = itemView.findViewById(R.id.txtContents);
            txtCreateDate = itemView.findViewById(R.id.txtCreateDate);

            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }

}
