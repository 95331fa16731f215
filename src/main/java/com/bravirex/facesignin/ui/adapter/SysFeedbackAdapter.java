/*
 * Binds feedback messages into RecyclerView rows, each showing the sender's picture, name and
 * time, plus one content view chosen by the message kind: text, image, or an audio button with its
 * duration. Taps and long presses go out through SysFeedbackOperateCallback, and the adapter
 * changes no data itself. Two popup menus are built once in the constructor and shared by every
 * row. So a long press must first store its row's entity in currEntity, and only then open a menu
 * whose item handler passes that stored entity to the callback.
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
import com.bravirex.facesignin.callback.SysFeedbackOperateCallback;
import com.bravirex.facesignin.entity.SysFeedbackEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.List;

public class SysFeedbackAdapter extends RecyclerView.Adapter<SysFeedbackAdapter.ItemViewHolder> {
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so when
     * the caller changes the list it must also notify the adapter.
     */
    private List<SysFeedbackEntity> mDataList;
    private Context context;
    private SysFeedbackOperateCallback callback;
    private XUISimplePopup mDeletePopup;
    private XUISimplePopup mDeleteAndCopyPopup;
    /**
     * Entity of the row last long-pressed; it is set just before a popup opens and read by both
     * popup handlers. It stays at that entity until another long press replaces it, and is null
     * before the first one.
     */
    private SysFeedbackEntity currEntity;


    public SysFeedbackAdapter(List<SysFeedbackEntity> mDataList, Context context, SysFeedbackOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;

        // Single-item menu used by image and audio rows: choosing its item deletes currEntity. Its
        // width is 170dp converted to pixels for this device.
        mDeletePopup = new XUISimplePopup<>(context, new String[]{"删除"})
                .create(DensityUtils.dip2px(context, 170), (adapter, item, pos) -> {
                    callback.btnDelete(currEntity);
                }).setHasDivider(true);

        // Two-item menu used by text rows: position 0 copies currEntity, and position 1 (or any
        // other position) deletes it.
        mDeleteAndCopyPopup = new XUISimplePopup<>(context, new String[]{"复制", "删除"})
                .create(DensityUtils.dip2px(context, 170), (adapter, item, pos) -> {
                    if(pos == 0){
                        callback.btnCopy(currEntity);
                    }else{
                        callback.btnDelete(currEntity);
                    }
                }).setHasDivider(true);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_sys_feedback_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        SysFeedbackEntity entity = mDataList.get(position);

        // A non-empty picture URL is loaded with full disk caching; otherwise the bundled default
        // image is loaded, which the user-type branch below may replace.
        if(!StrUtil.isEmpty(entity.getUserImageUrl())){
            Glide.with(context).load(entity.getUserImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存
                    .into(holder.imageView);
        }else {
            Glide.with(context).load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存
                    .into(holder.imageView);

        }
        holder.txtCreateDate.setText(DateUtil.getYmdHm(entity.getCreateDate()));
        holder.txtUserName.setText(entity.getUserName());

        if(!StrUtil.isEmpty(entity.getUserImageUrl())){
            // The user's own picture, loaded above, stays; without one the side's icon shows.
        }else if(entity != null && entity.getUserType() != null && entity.getUserType() == 1){
            Glide.with(context).load(R.drawable.user_type_1).into(holder.imageView);
        } else{
            Glide.with(context).load(R.drawable.user_type_0).into(holder.imageView);
        }
        // All three content views are hidden first because holders are recycled, and a reused row
        // could otherwise keep the view shown for an earlier message. The switch below then shows
        // one of them; a kind outside 0 to 2 leaves all three hidden.
        holder.txtContents.setVisibility(View.GONE);
        holder.imgContents.setVisibility(View.GONE);
        holder.audioContents.setVisibility(View.GONE);

        int kind = entity.getKind();

        switch (kind){
            case 0:
                holder.txtContents.setText(entity.getContents());
                holder.txtContents.setVisibility(View.VISIBLE);
                break;
            case 1:
                // For image messages the contents string itself is handed to Glide as the image
                // source.
                Glide.with(context).load(entity.getContents()).into(holder.imgContents);
                holder.imgContents.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.audioContents.setVisibility(View.VISIBLE);
                // Duration followed by the seconds suffix, e.g. a duration of 15 shows "15秒".
                holder.audioContents.setText(entity.getFileDuration() + "秒");
                break;
        }

        // Listeners are set on every content view on each bind, replacing those left by the row's
        // previous entity; hidden views receive no taps.
        holder.imgContents.setOnClickListener(v -> {
            callback.viewImg(entity);
        });

        holder.audioContents.setOnClickListener(v -> {
            callback.playAudio(entity);
        });

        // The entity is stored before the menu is shown, since the shared popup handlers read
        // currEntity rather than the row they were opened from.
        holder.txtContents.setOnLongClickListener(v -> {
            currEntity = entity;
            mDeleteAndCopyPopup.show(v);
            return false;
        });

        holder.imgContents.setOnLongClickListener(v -> {
            currEntity = entity;
            mDeletePopup.show(v);
            return true;
        });

        holder.audioContents.setOnLongClickListener(v -> {
            currEntity = entity;
            mDeletePopup.show(v);
            return true;
        });

        // Tapping the row's info area only asks the callback to hide the soft keyboard.
        holder.layoutInfo.setOnClickListener(v -> {
            callback.hideSoftInput(v);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return mDataList == null ? 0 : mDataList.size();
    }


    /**
     * Looks up each row view once per inflated layout, so binding needs no further findViewById
     * calls.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RadiusImageView imageView;
        TextView txtUserName;
        TextView txtCreateDate;
        ShadowButton txtContents;
        ImageView imgContents;
        RoundButton audioContents;

        LinearLayout layoutInfo;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtCreateDate =  itemView.findViewById(R.id.txtCreateDate);
            txtContents = itemView.findViewById(R.id.txtContents);
            imgContents = itemView.findViewById(R.id.imgContents);
            audioContents = itemView.findViewById(R.id.audioContents);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
        }
    }
}
