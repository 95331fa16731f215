/*
 * Binds a list of face sign-in log entities to RecyclerView rows, one row per entry.
 * onCreateViewHolder inflates the row layout, and ItemViewHolder looks up its child views once.
 * onBindViewHolder then fills in the photo, the student and attendance names, two formatted dates
 * and a status label coloured by kind. Taps on the photo or on the info area go to the callback,
 * which receives either the image URL or the whole entity.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.SignInReportLogOperateCallback;
import com.bravirex.facesignin.entity.FaceSignInLogEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

public class StudentReportLogAdapter extends RecyclerView.Adapter<StudentReportLogAdapter.ItemViewHolder> {
    /**
     * The caller's list is stored as given, not copied, so rows change only when that list is
     * changed and the adapter is notified.
     */
    private List<FaceSignInLogEntity> mDataList;
    private Context context;
    private SignInReportLogOperateCallback callback;

    public StudentReportLogAdapter(List<FaceSignInLogEntity> dataList, Context context, SignInReportLogOperateCallback callback) {
        this.mDataList = dataList;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_face_sign_in_report_log_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final FaceSignInLogEntity info = mDataList.get(position);

        // An empty image URL falls back to the bundled default drawable. Loading it explicitly
        // also replaces a photo left in a reused holder.
        if (!StrUtil.isEmpty(info.getImageUrl())) {
            Glide.with(context).load(info.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        } else {
            Glide.with(context).load(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }

        holder.txtStudName.setText(info.getStudName());

        holder.txtShiftName.setText(info.getAttendName());

        // The two dates go through different helpers. billDate is passed to getYmdHms as stored,
        // while createDate is unboxed to a long and read as a timestamp by timestampToYmdHms.
        holder.txtBillDate.setText(DateUtil.getYmdHms(info.getBillDate()));

        holder.txtCreateDate.setText(DateUtil.timestampToYmdHms(info.getCreateDate().longValue()));

        // Green is applied before the switch, so a kind outside 0 to 5 matches no case and keeps
        // this colour.
        holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_green));
        // A null kind is written back into the entity as 0, so the list item itself changes and
        // the row shows the kind 0 label in red. Without this, switching on the Integer would
        // throw when it unboxes null.
        if (info.getKind() == null){
            info.setKind(0);
        }
        // Each case sets the status label and the bill date to the same colour. For example, kind
        // 2 shows "请假" with both texts yellow.
        switch (info.getKind()){
            case 0: //缺勤
                holder.txtKind.setText("缺勤");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_red));
                holder.txtBillDate.setTextColor(context.getResources().getColor(R.color.color_red));
                break;
            case 1: //已签到
                holder.txtKind.setText("已签到");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_green));
                holder.txtBillDate.setTextColor(context.getResources().getColor(R.color.color_green));
                break;
            case 2://请假
                holder.txtKind.setText("请假");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_yellow));
                holder.txtBillDate.setTextColor(context.getResources().getColor(R.color.color_yellow));
                break;
            case 3://手签
                holder.txtKind.setText("手签");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_bg_success));
                holder.txtBillDate.setTextColor(context.getResources().getColor(R.color.color_bg_success));
                break;
            case 4://回家
                holder.txtKind.setText("回家");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_blue));
                holder.txtBillDate.setTextColor(context.getResources().getColor(R.color.color_blue));
                break;
            case 5://留校
                holder.txtKind.setText("留校");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_purple));
                holder.txtBillDate.setTextColor(context.getResources().getColor(R.color.color_purple));
                break;
        }

        // Both listeners capture the entity bound in this call, so a tap reports the item most
        // recently bound to this holder; the next bind replaces them.
        holder.imageView.setOnClickListener(v -> {
            callback.viewSignInImage(info.getImageUrl());
        });

        holder.layoutInfo.setOnClickListener(v -> {
            callback.openStudAttDetail(info);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any data is
        // loaded.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Caches the row's child views by id once per inflated layout, so each bind can set them
     * without searching the view tree again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtStudName;
        TextView txtShiftName;
        TextView txtGrade;
        TextView txtKind;
        TextView txtBillDate;
        TextView txtCreateDate;
        LinearLayout layoutInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtShiftName = itemView.findViewById(R.id.txtShiftName);
            txtGrade = itemView.findViewById(R.id.txtGrade);
            txtKind = itemView.findViewById(R.id.txtKind);
            txtBillDate = itemView.findViewById(R.id.txtBillDate);
            txtCreateDate = itemView.findViewById(R.id.txtCreateDate);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
        }
    }
}
