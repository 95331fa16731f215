/*
 * Lists one row per attendance date for a single student across several days. Each row shows the
 * date with its weekday and a status label coloured by kind. Rows are inflated and their views
 * cached in ItemViewHolder; onBindViewHolder sets the two texts and registers no click listeners.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.SignInReportMoreDayStudOperateCallback;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.StudMoreDayStudAttListVo;

import java.util.List;

public class StudentReportMoreDayStudAdapter extends RecyclerView.Adapter<StudentReportMoreDayStudAdapter.ItemViewHolder> {
    /**
     * The list is held by reference, not copied; after changing it the caller must notify the
     * adapter.
     */
    private List<StudMoreDayStudAttListVo> mDataList;
    private Context context;
    private SignInReportMoreDayStudOperateCallback callback;

    public StudentReportMoreDayStudAdapter(List<StudMoreDayStudAttListVo> dataList, Context context, SignInReportMoreDayStudOperateCallback callback) {
        this.mDataList = dataList;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_student_report_more_day_stud_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final StudMoreDayStudAttListVo info = mDataList.get(position);

        // A date that StrUtil reports as empty becomes "". Only a non-empty date gets a space and
        // the weekday from DateUtil.calcDayOfWeek appended, so an empty date never shows a lone
        // space.
        String attDate = StrUtil.isEmpty(info.getAttDate())?"":info.getAttDate();
        if (!StrUtil.isEmpty(attDate)) {
            attDate += " "+ DateUtil.calcDayOfWeek(attDate);
        }
        holder.txtAttDate.setText(attDate);

        // A null kind is read as 0 in a local variable only; unlike the log adapters, the value
        // object is left unchanged.
        Integer kind = info.getKind() == null?0:info.getKind();
        // Only kinds 0 to 4 have a case, and each sets both the label text and its colour. For
        // example, kind 4 shows "回家" in blue, and kind 1 is labelled "签到" here.
        switch (kind){
            case 0:
                holder.txtKind.setText("缺勤");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_red));
                break;
            case 1:
                holder.txtKind.setText("签到");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_green));
                break;
            case 2:
                holder.txtKind.setText("请假");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_yellow));
                break;
            case 3:
                holder.txtKind.setText("手签");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_bg_success));
                break;
            case 4:
                holder.txtKind.setText("回家");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_blue));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Looks up the info layout, the date view and the kind view once per inflated row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtAttDate;
        TextView txtKind;
        LinearLayout layoutInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            txtAttDate = itemView.findViewById(R.id.txtAttDate);
            txtKind = itemView.findViewById(R.id.txtKind);
        }
    }
}
