/*
 * Renders a multi-day attendance summary for each student: photo, name, a joined list of shift
 * names, a grade with an optional class, and the five counts kind0 to kind4. Holders cache their
 * views once, and onBindViewHolder rebuilds every text on each bind so recycled rows show no
 * leftover data. A photo tap passes the image URL to the callback. A tap on the info area opens
 * that summary's detail, subject to SingleClickUtil's check.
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
import com.bravirex.facesignin.callback.SignInReportMoreDayOperateCallback;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.StudMoreDayAttListVo;

import java.util.List;

public class StudentReportMoreDayAdapter extends RecyclerView.Adapter<StudentReportMoreDayAdapter.ItemViewHolder> {
    /**
     * The caller's list is used directly; adding or removing items needs a notify call on this
     * adapter.
     */
    private List<StudMoreDayAttListVo> mDataList;
    private Context context;
    private SignInReportMoreDayOperateCallback callback;

    public StudentReportMoreDayAdapter(List<StudMoreDayAttListVo> dataList, Context context, SignInReportMoreDayOperateCallback callback) {
        this.mDataList = dataList;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_student_report_more_day_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final StudMoreDayAttListVo info = mDataList.get(position);

        // An empty URL loads the default drawable, so a reused holder never keeps the previous
        // student's photo.
        if (!StrUtil.isEmpty(info.getImageUrl())) {
            Glide.with(context).load(info.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        } else {
            Glide.with(context).load(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }
        holder.txtStudName.setText(info.getStudName());

        // Each shift flag that is true adds its name, and a null flag counts as false. The first
        // two names carry a trailing comma and the last does not, so all three flags set give
        // "午托,晚托,晚辅".
        StringBuilder shiftNames = new StringBuilder(14);
        if (info.getShiftWuTuo() != null&&info.getShiftWuTuo()){
            shiftNames.append("午托,");
        }
        if (info.getShiftWanTuo() != null&&info.getShiftWanTuo()){
            shiftNames.append("晚托,");
        }
        if (info.getShiftWanFu() != null&&info.getShiftWanFu()){
            shiftNames.append("晚辅");
        }
        // For example, with only WuTuo set the text is "午托,", which the check below cuts to "午托".
        // With no flag set the text is empty and the length check leaves it unchanged.
        String strShiftName = shiftNames.toString();
        //去除最后一个逗号
        if (strShiftName!=null&&strShiftName.length()>0&&strShiftName.charAt(strShiftName.length()-1)==','){
            strShiftName = strShiftName.substring(0, strShiftName.length()-1);
        }

        holder.txtShiftName.setText(strShiftName);
        // The grade text is cleared first, so a recycled holder shows nothing when groupsName is
        // null.
        holder.txtGrade.setText("");
        if (info.getGroupsName()!=null) {
            // The class is appended in brackets only when it is not empty. For example, groups
            // name G1 with class 2 shows "G1(2)".
            String strGrade = info.getGroupsName();
            if (!StrUtil.isEmpty(info.getStudClass())){
                strGrade += "(" + info.getStudClass() + ")";
            }
            holder.txtGrade.setText(strGrade);
        }

        // String.valueOf keeps setText from treating an int count as a resource id.
        holder.txtKind0.setText(String.valueOf(info.getKind0()));
        holder.txtKind1.setText(String.valueOf(info.getKind1()));
        holder.txtKind2.setText(String.valueOf(info.getKind2()));
        holder.txtKind3.setText(String.valueOf(info.getKind3()));
        holder.txtKind4.setText(String.valueOf(info.getKind4()));


        holder.imageView.setOnClickListener(v -> {
            callback.viewSignInImage(info.getImageUrl());
        });

        // Unlike the photo tap, this tap goes through SingleClickUtil before reaching the
        // callback.
        holder.layoutInfo.setOnClickListener(v -> {
            //防止快速点击
            if (SingleClickUtil.isSingleClick()) {
                // The detail only opens when isSingleClick() returns true.
                callback.openStudAttDetail(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Binds the photo, the info layout and the name, shift, grade and five kind views once per
     * inflated row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtStudName;
        TextView txtShiftName;
        TextView txtGrade;
        TextView txtKind0;
        TextView txtKind1;
        TextView txtKind2;
        TextView txtKind3;
        TextView txtKind4;
        LinearLayout layoutInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtShiftName = itemView.findViewById(R.id.txtShiftName);
            txtGrade = itemView.findViewById(R.id.txtGrade);
            txtKind0 = itemView.findViewById(R.id.txtKind0);
            txtKind1 = itemView.findViewById(R.id.txtKind1);
            txtKind2 = itemView.findViewById(R.id.txtKind2);
            txtKind3 = itemView.findViewById(R.id.txtKind3);
            txtKind4 = itemView.findViewById(R.id.txtKind4);
        }
    }
}
