/*
 * Binds each StudentEntity to a sign-in status row: photo, name, grade, attendance kind with its
 * label colour, sign-in time, and enabled shifts. The kind decides the extras. Kind 0 shows the
 * leave and re-sign buttons and clears the time, kinds 1 and 2 get their own colours, and kind 3
 * keeps the default colour. Taps send the student id to the callback, together with the name for
 * the two buttons. Tapping the info area opens the sign-in log when the entity has a sign-in id,
 * otherwise the student info. Rows are recycled, so every bind resets the buttons, texts and
 * colour before applying the current entity.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.bravirex.facesignin.callback.SignInReportOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.GradeUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.List;

/**
 * @desc 报表视图内容适配器
 */
public class StudentReportAdapter extends RecyclerView.Adapter<StudentReportAdapter.ItemViewHolder> {
    /**
     * Kept by reference from the constructor. getItemCount reads its size directly, so it has to
     * be non-null whenever the RecyclerView asks for the count.
     */
    private List<StudentEntity> mDataList;
    private Context context;
    private SignInReportOperateCallback callback;

    public StudentReportAdapter(List<StudentEntity> data, Context context, SignInReportOperateCallback callback){
        this.mDataList = data;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public StudentReportAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_student_report_layout,parent,false);
        return new StudentReportAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentReportAdapter.ItemViewHolder holder, int position) {
        final StudentEntity entity = mDataList.get(position);

        // Both branches load through Glide so a reused row's photo is always replaced. An empty
        // URL shows the default drawable.
        if(!StrUtil.isEmpty(entity.getImageUrl())){
            Glide.with(context).load(entity.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);

        }else {
            Glide.with(context).load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }

        holder.txtStudName.setText(entity.getStudName());
        // Cleared first so a recycled row does not keep an older time when this entity has no
        // timestamp.
        holder.txtBillDate.setText("");
        if(entity.getTimestamp() != null){
            // The timestamp's long value is formatted by DateUtil.timestampToStr.
            holder.txtBillDate.setText(DateUtil.timestampToStr(entity.getTimestamp().longValue()));
        }

        // Both buttons start hidden on every bind. Only the kind 0 case below shows them again.
        holder.btnLeave.setVisibility(View.GONE);
        holder.btnRepSignIn.setVisibility(View.GONE);

        holder.txtGrade.setText("");
        if(entity.getGrade() != null){
            // The grade is used as an index into GradeUtil's name list, so grade 2 shows the third
            // name.
            holder.txtGrade.setText((GradeUtil.getInstance().getDataNames()).get(entity.getGrade()));
        }
        // A null kind is stored back into the entity as 0, so the student shows as absent. It also
        // keeps the switch below from unboxing a null Integer, which would throw.
        if(entity.getKind() == null){
            entity.setKind(0);
        }
        holder.txtKind.setText("");
        // Restores the colours captured when the holder was created, so a colour set for a
        // previous entity does not carry over. Kind 3 and unknown kinds keep this default.
        holder.txtKind.setTextColor(holder.kindColors);
        switch(entity.getKind()){
            case 0:
                //缺勤
                holder.txtKind.setText("缺勤");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_red));

                // For kind 0 the buttons appear and the time is blanked, even if the entity has a
                // timestamp.
                holder.btnLeave.setVisibility(View.VISIBLE);
                holder.btnRepSignIn.setVisibility(View.VISIBLE);
                holder.txtBillDate.setText("");

                break;
            case 1:
                //已签到
                holder.txtKind.setText("已签到");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_green));

                break;
            case 2:
                //请假
                holder.txtKind.setText("请假");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_yellow));

                break;
            case 3:
                //手签
                holder.txtKind.setText("手签");

                break;

            default:
                break;
        }

        // 14 is only the builder's starting capacity. It grows if more text is appended.
        StringBuilder shiftNames = new StringBuilder(14);
        if(entity.getShiftWuTuo() != null && entity.getShiftWuTuo()){
            shiftNames.append("午托,");
        }
        if(entity.getShiftWanTuo() != null && entity.getShiftWanTuo()){
            shiftNames.append("晚托,");
        }
        if(entity.getShiftWanFu() != null && entity.getShiftWanFu()){
            shiftNames.append("晚辅");
        }
        // Example: midday and evening shifts on, tutoring off, gives "午托,晚托,", which is trimmed to
        // "午托,晚托". With tutoring on, the text ends in "晚辅" and has no trailing comma to remove.
        // With no shifts, the text stays empty.
        String shiftNamesStr = shiftNames.toString();
        //去掉最后一个逗号
        if(shiftNamesStr != null && shiftNamesStr.length() > 0 &&
                shiftNamesStr.charAt(shiftNamesStr.length() - 1) == ','){
            shiftNamesStr = shiftNamesStr.substring(0,shiftNamesStr.length() - 1);
        }
        holder.txtShiftName.setText(shiftNamesStr);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo always opens the student info, even when the entity has a sign-in id.
                callback.viewStudInfo(entity.getId());
            }
        });

        holder.btnLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These buttons are visible only for kind 0, so in practice these callbacks fire
                // only for absent students.
                callback.btnLeave(entity.getId(),entity.getStudName());
            }
        });

        holder.btnRepSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.btnRepSignIn(entity.getId(), entity.getStudName());
            }
        });

        holder.layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a sign-in id, the log for that sign-in and student opens. Without one, for
                // example an absent student, the student info opens instead.
                if(entity.getSignInId() != null){
                    callback.viewSignInLog(entity.getSignInId(),entity.getId());
                } else {
                    callback.viewStudInfo(entity.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No null check here, unlike the list precondition elsewhere, so mDataList must be set.
        return mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        TextView txtStudName;

        TextView txtShiftName;

        TextView txtGrade;

        TextView txtKind;

        TextView txtBillDate;

        ButtonView btnLeave;

        ButtonView btnRepSignIn;

        LinearLayout layoutInfo;

        /**
         * Captured once from the inflated layout's default text colours and reused on every bind
         * to undo per-kind colours.
         */
        ColorStateList kindColors;

        public ItemViewHolder(View view){
            super(view);
            imageView = view.findViewById(R.id.imageView);
            txtStudName = view.findViewById(R.id.txtStudName);
            txtShiftName = view.findViewById(R.id.txtShiftName);
            txtGrade = view.findViewById(R.id.txtGrade);
            txtKind = view.findViewById(R.id.txtKind);
            kindColors = txtKind.getTextColors();
            txtBillDate = view.findViewById(R.id.txtBillDate);
            btnLeave = view.findViewById(R.id.btnLeave);
            btnRepSignIn = view.findViewById(R.id.btnRepSignIn);
            layoutInfo = view.findViewById(R.id.layoutInfo);
        }
    }

}
