/*
 * Binds a list of StudentEntity rows to a RecyclerView sign-in report, showing each student's
 * photo, shortened name, class, attendance kind and sign-out marker. The list and context are kept
 * by reference from the constructor, and every user action is passed to the
 * SignInReportOperateCallback instead of being handled here. onBindViewHolder reads one entity per
 * position and sets each view's state in both branches, so recycled holders never show another
 * row's data.
 */
package com.bravirex.facesignin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.SignInReportOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class StudentSignInReportAdapter extends  RecyclerView.Adapter<StudentSignInReportAdapter.ItemViewHolder> {
    /**
     * Stored as passed, not copied, so the owner's changes appear only after a notify call on this
     * adapter; a null list counts as empty in getItemCount.
     */
    private List<StudentEntity> mDataList;
    private Context context;
    private SignInReportOperateCallback callback;

    public StudentSignInReportAdapter(List<StudentEntity> mDataList, Context context, SignInReportOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_student_sign_in_report_layout, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        StudentEntity entity = mDataList.get(i);
        // An empty or missing image URL falls back to the bundled default picture, so the avatar
        // is reloaded on every bind and never keeps a previous row's image.
        if(!StrUtil.isEmpty(entity.getImageUrl())) {
            Glide.with(context).load(entity.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imageView);
        } else {
            Glide.with(context).load(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imageView);
        }
        String studName = entity.getStudName();
        // Names longer than four characters are cut to their first four, so a six-character name
        // shows only characters 0 to 3; empty names pass through unchanged.
        if (!StrUtil.isEmpty(studName) && studName.length() > 4) {
            studName = studName.substring(0, 4);
        }
        viewHolder.txtStudName.setText(studName);

        // Visibility is set in both branches because holders are reused; without the GONE branch,
        // a row with no class would keep the class text of an earlier row.
        if(!StrUtil.isEmpty(entity.getStudClass())) {
            viewHolder.txtStudClass.setVisibility(View.VISIBLE);
            viewHolder.txtStudClass.setText(entity.getStudClass());
        } else {
            viewHolder.txtStudClass.setVisibility(View.GONE);
        }

        // A null kind is written back as 0 on the list item itself, so the unboxing below cannot
        // throw and the row falls into the default branch.
        if(entity.getKind() == null) {
            entity.setKind(0);
        }

        int kind = entity.getKind();
        // Kinds 1 to 5 each get their own label and colour; 0 and any other value, including the
        // null replaced above, show the default label in red.
        switch(kind) {
            case 1:
                viewHolder.txtKind.setText("签到");
                viewHolder.txtKind.setTextColor(context.getResources().getColor(R.color.color_green));
                break;
            case 2:
                viewHolder.txtKind.setText("请假");
                viewHolder.txtKind.setTextColor(context.getResources().getColor(R.color.color_yellow));
                break;
            case 3:
                viewHolder.txtKind.setText("手签");
                viewHolder.txtKind.setTextColor(context.getResources().getColor(R.color.color_bg_success));
                break;
            case 4:
                viewHolder.txtKind.setText("回家");
                viewHolder.txtKind.setTextColor(context.getResources().getColor(R.color.color_blue));
                break;
            case 5:
                viewHolder.txtKind.setText("留校");
                viewHolder.txtKind.setTextColor(context.getResources().getColor(R.color.color_purple));
                break;
            default:
                viewHolder.txtKind.setText("未签到");
                viewHolder.txtKind.setTextColor(context.getResources().getColor(R.color.color_red));
                break;
        }

        // A non-empty sign-out date only toggles the marker's visibility; its text comes from the
        // layout.
        if (!StrUtil.isEmpty(entity.getSignOutDate())) {
            viewHolder.txtSignOut.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txtSignOut.setVisibility(View.GONE);
        }

        viewHolder.imageView.setOnClickListener(v -> {
            this.callback.viewStudInfo(entity.getId());
        });

        viewHolder.layoutInfo.setOnClickListener(v -> {
            // Rows that already have a sign-in record open its log; rows without one offer leave
            // and manual sign-in, passing the student name and the position this row was bound at.
            if (entity.getSignInId() != null) {
                this.callback.viewSignInLog(entity.getSignInId(), entity.getId());
            } else {
                this.callback.showLeaveAndRepSignIn(entity.getId(), entity.getStudName(), i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RadiusImageView imageView;
        TextView txtStudName;
        TextView txtStudClass;
        TextView txtKind;
        TextView txtSignOut;
        LinearLayout layoutInfo;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtStudClass = itemView.findViewById(R.id.txtStudClass);
            txtKind = itemView.findViewById(R.id.txtKind);
            txtSignOut = itemView.findViewById(R.id.txtSignOut);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
        }
    }
}
