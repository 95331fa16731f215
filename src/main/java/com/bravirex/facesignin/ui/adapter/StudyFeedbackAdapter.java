/*
 * Binds StudyFeedbackListVo rows, one per group, showing the group and user names, the student
 * count, the kind2 count, the shortfall between them and a donut chart of the feedback ratio.
 * onBindViewHolder derives every shown number from the two counts. A row tap passes the whole item
 * to StudyFeedbackOperateCallback.
 */
package com.bravirex.facesignin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.MyApplication;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudyFeedbackOperateCallback;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.vo.StudyFeedbackListVo;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

public class StudyFeedbackAdapter extends  RecyclerView.Adapter<StudyFeedbackAdapter.ItemViewHolder> {
    private List<StudyFeedbackListVo> mDataList;
    private Context context;
    private StudyFeedbackOperateCallback callback;

    public StudyFeedbackAdapter(List<StudyFeedbackListVo> mDataList, Context context, StudyFeedbackOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_study_feedback_layout, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        StudyFeedbackListVo entity = mDataList.get(i);
        viewHolder.txtGroupsName.setText(entity.getGroupsName());
        viewHolder.txtSuperUserName.setText(entity.getSuperUserName());
        viewHolder.txtStudQty.setText(String.valueOf(entity.getStudQty()));
        viewHolder.txtKind2.setText(String.valueOf(entity.getKind2()));

        // The shortfall is studQty minus kind2, floored at 0: 30 students with 32 counted shows 0,
        // not -2.
        int diffQty = entity.getStudQty() - entity.getKind2();
        if (diffQty <= 0) diffQty = 0;
        viewHolder.txtDiffQty.setText(String.valueOf(diffQty));

        // A zero studQty divides by 1 so the division below stays finite; the row keeps its 0.
        int studQty = entity.getStudQty() == 0 ? 1 : entity.getStudQty();
        //反馈率
        double feedBackRatio = Math.ceil(entity.getKind2() * 100.0 / studQty);
        // Ceil rounds any fraction up, so 7 of 30 gives 23.33 and shows 24; when kind2 exceeds
        // studQty the ratio would pass 100, so it is capped there.
        if(feedBackRatio > 100){
            feedBackRatio = 100;
        }
        //未反馈率
        double noFeedBackRatio = 100 - feedBackRatio;

        // String.valueOf gives a whole number with a trailing ".0", such as "24.0", and the regex
        // removes the dot and the zeros after it to leave "24"; ceil ensures there is no other
        // fraction.
        String ratioText = String.valueOf(feedBackRatio);
        String regex = "\\.0*";
        ratioText = ratioText.replaceAll(regex, "");

        viewHolder.pieChart.setCenterText(ratioText + "%\n反馈率");
        List<PieEntry> entries = new ArrayList<>();
        // Slice order matches the colour array below by index: the unanswered share is drawn light
        // grey and the feedback share in the commerce colour, so a ratio of 24 gives slices of 76
        // and 24.
        entries.add(new PieEntry((float)noFeedBackRatio));
        entries.add(new PieEntry((float)feedBackRatio));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setValueFormatter(new PercentFormatter());
        dataSet.setColors(new int[] {Color.LTGRAY, MyApplication.getApplication().getColor(R.color.color_commerce)});
        // A text size of 0 keeps slice values from being drawn, so only the centre text shows the
        // ratio.
        dataSet.setValueTextSize(0.0f);

        PieData data = new PieData(dataSet);
        viewHolder.pieChart.setData(data);

        // In MPAndroidChart the hole radius is a percentage of the chart radius, which leaves a
        // ring a quarter of the radius wide.
        viewHolder.pieChart.setHoleRadius(75f);
        viewHolder.pieChart.getDescription().setEnabled(false);
        viewHolder.pieChart.getLegend().setEnabled(false);

        viewHolder.layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is invoked only when SingleClickUtil.isSingleClick returns true.
                if (SingleClickUtil.isSingleClick()) {
                    callback.openStudListFeedback(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtGroupsName;
        TextView txtSuperUserName;
        TextView txtStudQty;
        TextView txtKind2;
        TextView txtDiffQty;

        LinearLayout layoutInfo;
        PieChart pieChart;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            txtGroupsName = itemView.findViewById(R.id.txtGroupsName);
            txtSuperUserName = itemView.findViewById(R.id.txtSuperUserName);
            txtStudQty = itemView.findViewById(R.id.txtStudQty);
            txtKind2 = itemView.findViewById(R.id.txtKind2);
            txtDiffQty = itemView.findViewById(R.id.txtDiffQty);

            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            pieChart = itemView.findViewById(R.id.pieChart);
        }
    }
}
