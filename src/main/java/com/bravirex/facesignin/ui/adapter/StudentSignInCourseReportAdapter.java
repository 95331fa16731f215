/*
 * Binds course sign-in report entries: photo, a shortened student name, used, total and remaining
 * lesson counts, and a coloured sign-in status. Three user actions reach the callback. A photo tap
 * asks for the student's info by id. A tap on the info area opens the sign-in log when the entry
 * has a sign-in id, and otherwise offers the leave or make-up sign-in choice. A long press always
 * offers that choice, along with the row's position.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.SignInReportOperateCallback;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.FaceSignInCourseReportVo;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class StudentSignInCourseReportAdapter extends RecyclerView.Adapter<StudentSignInCourseReportAdapter.ItemViewHolder> {
    /**
     * The caller's list is kept by reference, so external changes need a notify call to show.
     */
    private List<FaceSignInCourseReportVo> mDataList;
    private Context context;
    private SignInReportOperateCallback callback;

    public StudentSignInCourseReportAdapter(List<FaceSignInCourseReportVo> dataList, Context context, SignInReportOperateCallback callback) {
        this.mDataList = dataList;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_student_sign_in_course_report_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final FaceSignInCourseReportVo info = mDataList.get(position);

        // An empty URL loads the default drawable, clearing any photo left from the previous use
        // of the holder.
        if (!StrUtil.isEmpty(info.getImageUrl())) {
            Glide.with(context).load(info.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        } else {
            Glide.with(context).load(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }
        String studName = info.getStudName();
        // Names longer than four characters are cut to their first four, so a six-character name
        // loses its last two; shorter names are shown unchanged.
        if (!StrUtil.isEmpty(studName) && studName.length()>4){
            studName = studName.substring(0, 4);
        }
        holder.txtStudName.setText(studName);

        // A null course stock counts as 0, giving "剩余:0". The used and total counts pass through
        // String.valueOf so setText does not read them as resource ids.
        int courseStock  = info.getCourseStock()==null?0:info.getCourseStock().intValue();
        holder.txtUseCourseQty.setText(String.valueOf(info.getUseCourseQty()));//已用课时
        holder.txtCourseTotalQty.setText(String.valueOf(info.getCourseTotalQty()));//总课时
        holder.txtCourseQty.setText("剩余:"+courseStock);

        // A null kind is stored back into the value object as 0 before the switch unboxes it.
        if (info.getKind() ==null){
            info.setKind(0);
        }
        switch (info.getKind()){
            // Case 0 shares the default branch, so any unlisted kind, for example 7, also shows
            // "未签到" in red.
            case 0:
            default: //未签到
                holder.txtKind.setText("未签到");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_red));
                break;
            case 1: //已签到
                holder.txtKind.setText("签到");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_green));
                break;
            case 2://请假
                holder.txtKind.setText("请假");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_yellow));
                break;
            case 3://手签
                String kindQty = "";

                // The quantity is appended only when it is above 1. kindQty 3 gives "手签:3", while
                // a quantity of 1 or null gives plain "手签".
                if (info.getKindQty()!=null&& info.getKindQty()>1){
                    kindQty = ":"+ info.getKindQty();
                }

                String signName = "手签"+ kindQty;

                holder.txtKind.setText(signName);
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_bg_success));
                break;
            case 4://回家
                holder.txtKind.setText("回家");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_blue));
                break;
        }

        // The photo tap passes the student id, not the image URL as the other report adapters do.
        holder.imageView.setOnClickListener(v -> {
            callback.viewStudInfo(info.getStudId());
        });

        // A non-null signInId means there is a record to open. Without one, the tap offers the
        // same leave or make-up choice as the long press.
        holder.layoutInfo.setOnClickListener(v -> {
            if (info.getSignInId()!=null) {
                //查看考勤记录
                callback.viewSignInLog(info.getSignInId(), info.getStudId());
            }else {
                callback.showLeaveAndRepSignIn(info.getStudId(), info.getStudName(), position);
            }
        });

        //为记录的加入长按
        holder.layoutInfo.setOnLongClickListener(v -> {
            // Returning true consumes the long press, so the tap listener is not also triggered.
            // The position passed is the one this row had when it was bound.
            callback.showLeaveAndRepSignIn(info.getStudId(), info.getStudName(), position);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * imageView is a RadiusImageView, and Glide loads into it as it does into the plain ImageView
     * of the other adapters.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RadiusImageView imageView;
        TextView txtStudName;
        TextView txtKind;
        TextView txtUseCourseQty;
        TextView txtCourseTotalQty;
        TextView txtCourseQty;
        LinearLayout layoutInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtKind = itemView.findViewById(R.id.txtKind);
            txtUseCourseQty = itemView.findViewById(R.id.txtUseCourseQty);
            txtCourseTotalQty = itemView.findViewById(R.id.txtCourseTotalQty);
            txtCourseQty = itemView.findViewById(R.id.txtCourseQty);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
        }
    }
}
