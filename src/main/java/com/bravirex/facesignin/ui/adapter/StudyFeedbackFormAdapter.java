/*
 * Binds StudyFeedbackEntity messages to a chat-like RecyclerView list, where each item shows the
 * sender's avatar and name, a timestamp, and one content view chosen by kind: text, image, audio,
 * video, file or score. Two popup menus are built once in the constructor and shared by all rows.
 * A long press stores the pressed item in currEntity and then shows a popup whose item handler
 * reads currEntity, so the store must come before the show. Deleting, copying, saving, playback,
 * image viewing and hiding the keyboard are all passed to StudyFeedbackFormOperateCallback.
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

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudyFeedbackFormOperateCallback;
import com.bravirex.facesignin.entity.StudyFeedbackEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.StudParentFlagUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.List;

public class StudyFeedbackFormAdapter extends  RecyclerView.Adapter<StudyFeedbackFormAdapter.ItemViewHolder> {
    private List<StudyFeedbackEntity> mDataList;
    private Context context;
    private StudyFeedbackFormOperateCallback callback;
    private XUISimplePopup mDeletePopup;
    private XUISimplePopup mDeleteAndCopyPopup;

    /**
     * Set by each long-press handler just before its popup opens, so the popup handlers act on
     * whichever row was long-pressed last.
     */
    private StudyFeedbackEntity currEntity;

    public StudyFeedbackFormAdapter(List<StudyFeedbackEntity> mDataList, Context context, StudyFeedbackFormOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;

        // Built once for the whole adapter, 170 dp wide after conversion to pixels for this
        // context; position 0 deletes and any other position saves the file through the callback.
        mDeletePopup = new XUISimplePopup<>(context, new String[]{"删除", "保存到手机"})
                .create(DensityUtils.dip2px(context, 170), new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {

                        if(position == 0) {
                            callback.btnDelete(currEntity);
                        } else {
                            callback.saveFileToDisk(currEntity);
                        }
                    }
                })
                .setHasDivider(true);

        // Used for text and score messages: 0 copies and any other position deletes.
        mDeleteAndCopyPopup = new XUISimplePopup<>(context, new String[]{"复制", "删除"})
                .create(DensityUtils.dip2px(context, 170), new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {

                        if(position == 0) {
                            callback.btnCopy(currEntity);
                        } else {
                            callback.btnDelete(currEntity);
                        }
                    }
                })
                .setHasDivider(true);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_study_feedback_form_layout, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int i) {
        StudyFeedbackEntity entity = mDataList.get(i);
        // The sender's own photo is used only when a URL exists and the item has no parent flag;
        // messages from a parent, or without a URL, get the default menu icon.
        if(!StrUtil.isEmpty(entity.getUserImageUrl()) && entity.getStudParentFlag() == null) {
            Glide.with(context).load(entity.getUserImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imageView);
        } else {
            Glide.with(context).load(R.drawable.menu_icon_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imageView);
        }

        viewHolder.txtCreateDate.setText(DateUtil.getYmdHm(entity.getCreateDate()));

        // A null parent flag shows the account user name; otherwise the name is a parent prefix
        // followed by StudParentFlagUtil's text for that index.
        String userName = entity.getStudParentFlag() == null ? entity.getUserName() : "家长:" + StudParentFlagUtil.getByIndex(entity.getStudParentFlag());
        viewHolder.txtUserName.setText(userName);

        // All six content views are hidden first because holders are recycled; the switch then
        // shows only the one for this kind, and a kind outside 0 to 5 leaves them all hidden.
        viewHolder.txtContents.setVisibility(View.GONE);
        viewHolder.imgContents.setVisibility(View.GONE);
        viewHolder.audioContents.setVisibility(View.GONE);
        viewHolder.layoutVideo.setVisibility(View.GONE);
        viewHolder.txtFile.setVisibility(View.GONE);
        viewHolder.scoreContents.setVisibility(View.GONE);
        switch(entity.getKind()) {
            case 0:
                viewHolder.txtContents.setText(entity.getContents());
                viewHolder.txtContents.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Image content is loaded from the contents string without the disk cache setting
                // used for avatars.
                Glide.with(context).load(entity.getContents()).into(viewHolder.imgContents);
                viewHolder.imgContents.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.audioContents.setVisibility(View.VISIBLE);
                // Audio shows only its duration, fileDuration followed by the seconds suffix;
                // playback starts from the click listener below.
                viewHolder.audioContents.setText(entity.getFileDuration() + "秒");
                break;
            case 3:
                viewHolder.layoutVideo.setVisibility(View.VISIBLE);
                // The contents string is given to the player as its source with an empty title,
                // and the poster is the bitmap the callback returns for the video's first frame.
                viewHolder.videoContents.setUp(entity.getContents(), "");
                viewHolder.videoContents.posterImageView.setImageBitmap(callback.getFirstFrameFromVideo(entity));
                break;
            case 4:
                viewHolder.txtFile.setText(entity.getContents());
                viewHolder.txtFile.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Score text is shown with a single leading space.
                viewHolder.scoreContents.setText(" " + entity.getContents());
                viewHolder.scoreContents.setVisibility(View.VISIBLE);
                break;
        }
        // Listeners are attached to every content view on each bind, whatever the kind; only the
        // visible view can receive a touch.
        viewHolder.btnFullScreen.setOnClickListener(v -> {
            this.callback.playVideo(entity);
        });

        viewHolder.imgContents.setOnClickListener(v -> {
            this.callback.viewImg(entity);
        });

        viewHolder.audioContents.setOnClickListener(v -> {
            this.callback.playAudio(entity);
        });

        // Returning false leaves the long press unconsumed, so Android may also dispatch a click
        // when the finger lifts; the image and audio handlers return true, so their viewImg and
        // playAudio clicks do not follow a long press.
        viewHolder.txtContents.setOnLongClickListener(v -> {
            currEntity = entity;
            mDeleteAndCopyPopup.show(v);
            return false;
        });
        // Image and audio messages get the delete/save popup; score text gets the copy/delete one.
        // File and video items have no long-press menu.
        viewHolder.imgContents.setOnLongClickListener(v -> {
            currEntity = entity;
            mDeletePopup.show(v);
            return true;
        });
        viewHolder.audioContents.setOnLongClickListener(v -> {
            currEntity = entity;
            mDeletePopup.show(v);
            return true;
        });
        viewHolder.scoreContents.setOnLongClickListener(v -> {
            currEntity = entity;
            mDeleteAndCopyPopup.show(v);

            return false;
        });

        // The delete button calls the callback directly with this row's item, with no popup and
        // without touching currEntity.
        viewHolder.btnDelete.setOnClickListener(v -> {
            callback.btnDelete(entity);
        });

        // Tapping the row body asks the callback to hide the soft keyboard, passing the tapped
        // view.
        viewHolder.layoutInfo.setOnClickListener(v -> {
            callback.hideSoftInput(v);
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutInfo;
        RadiusImageView imageView;
        TextView txtUserName;
        TextView txtCreateDate;
        ShadowButton txtContents;
        ImageView imgContents;
        RoundButton audioContents;

        LinearLayout layoutVideo;
        JzvdStd videoContents;
        ImageView btnFullScreen;
        ImageView btnDelete;

        ShadowButton txtFile;

        RoundButton scoreContents;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            imageView = itemView.findViewById(R.id.imageView);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtCreateDate = itemView.findViewById(R.id.txtCreateDate);
            txtContents = itemView.findViewById(R.id.txtContents);
            imgContents = itemView.findViewById(R.id.imgContents);
            audioContents = itemView.findViewById(R.id.audioContents);

            layoutVideo = itemView.findViewById(R.id.layoutVideo);
            videoContents = itemView.findViewById(R.id.videoContents);
            btnFullScreen = itemView.findViewById(R.id.btnFullScreen);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            txtFile = itemView.findViewById(R.id.txtFile);

            scoreContents = itemView.findViewById(R.id.scoreContents);
        }
    }
}
