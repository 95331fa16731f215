/*
 * Shows the role's menu entries as icon-and-name tiles in a RecyclerView and sends the tapped
 * RoleMenuEntity to the MenuOperateCallback. Icon size depends on the exact screen width, and each
 * icon is resolved from a resource name stored in the entity. The entry whose component is
 * "CheckUpdateApp" gets a red name and a "新" badge when the cached server version code is higher
 * than the installed one. One BadgeView, created in the constructor, is shared by every row, so
 * each bind checks whether the row being bound currently carries it.
 */
package com.bravirex.facesignin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.MenuOperateCallback;
import com.bravirex.facesignin.sqlite.entity.RoleMenuEntity;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.ResourcesUtil;
import com.bravirex.facesignin.util.ScreenUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.VersionUtil;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ItemViewHolder> {
    private List<RoleMenuEntity> mDataList;

    private Context context;

    private MenuOperateCallback callback;

    /**
     * The adapter's single badge, which marks whichever row layout it was last bound to; mBadges
     * holds only this one badge.
     */
    BadgeView badgeView;
    List<Badge> mBadges;
    public MenuAdapter(List<RoleMenuEntity> mDataList, Context context, MenuOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;

        mBadges = new ArrayList<>();
        badgeView = new BadgeView(context);
        mBadges.add(badgeView);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_menu_layout, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RoleMenuEntity roleMenuEntity = mDataList.get(position);

        // Icon sizes are set only for screen widths of exactly 720, 1080, 1220 or 1440. Any other
        // width, 1200 for example, leaves the icon at the size given by the row layout.
        int screenWidth = ScreenUtil.getScreenWidth(context);
        switch (screenWidth){
            case 720:
                holder.imageView.setLayoutParams(new  LinearLayout.LayoutParams(98, 98));
                break;
            case 1080:
                holder.imageView.setLayoutParams(new  LinearLayout.LayoutParams(118, 118));
                break;
            case 1220:
                holder.imageView.setLayoutParams(new  LinearLayout.LayoutParams(138, 138));
                break;
            case 1440:
                holder.imageView.setLayoutParams(new  LinearLayout.LayoutParams(148, 148));
                break;
        }


        // An empty icon name clears the image, so a reused row doesn't keep the previous entry's
        // icon.
        if (!StrUtil.isEmpty(roleMenuEntity.getMenuIcon())) {
            Glide.with(context)
                    .load(ResourcesUtil.getDrawable(context,roleMenuEntity.getMenuIcon()))
                    .into(holder.imageView);
        } else {
            Glide.with(context).clear(holder.imageView);
        }
        holder.txtMenuName.setText(StrUtil.ifNull(roleMenuEntity.getMenuName()));

        // Reset to black on each bind, because only the update entry turns it red below.
        holder.txtMenuName.setTextColor(context.getResources().getColor(R.color.color_default_black));
        // Hides the shared badge when it sits on this reused row, so it doesn't stay on an entry
        // other than the update one.
        if (badgeView.getTargetView() == holder.layoutInfo) {
            badgeView.hide(false);
        }
        //检测是否需要更新
        if("CheckUpdateApp".equals(roleMenuEntity.getComponent())){
            // The badge and red name appear only when the cached server version code is strictly
            // greater than the installed app's, for example 25 against 24; equal codes show
            // neither.
            int fixedVersionId = CacheUtil.getInt("SERVER_NEW_VERSION_CODE");
            int appVersionCode = VersionUtil.getVersionCode(context);
            if(fixedVersionId > appVersionCode){

                // Binding the shared badge to this row's layout makes it the target that the check
                // above looks for on later binds.
                badgeView.bindTarget(holder.layoutInfo).setBadgeText("新").setGravityOffset(5, 5, true);
                //设置红色
                holder.txtMenuName.setTextColor(context.getResources().getColor(R.color.color_red));
            }
        }

        holder.layoutInfo.setOnClickListener(view->{
            if (SingleClickUtil.isSingleClick()) {
                callback.btnOpenMenu(roleMenuEntity);
            }
        });
    }


    private int getDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // 屏幕宽度（像素）
        int width = dm.widthPixels;
        // 屏幕高度（像素）
        int height = dm.heightPixels;
        return width;
    }
    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtMenuName;
        LinearLayout layoutInfo;


        public ItemViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imageView);
            txtMenuName = view.findViewById(R.id.txtMenuName);
            layoutInfo = view.findViewById(R.id.layoutInfo);

        }
    }

}
