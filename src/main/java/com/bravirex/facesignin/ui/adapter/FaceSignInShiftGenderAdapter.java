/*
 * Shows shift attendance grouped by gender. Each row lists the gender name, student count, four
 * kind counts and the students not counted in any kind, plus a ring chart of the sign-in rate. The
 * rate treats kind1 plus kind3 as signed in, is rounded up to a whole percent and is capped at
 * 100. That share is drawn in R.color.color_commerce against a light-gray remainder. Tapping a row
 * passes its AttShiftSignInGradeListVo to openAttShiftSignInReport. This class matches
 * FaceSignInShiftGradeListAdapter except that it shows getGenderName and uses its own row layout.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.MyApplication;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.FaceSignInAttShiftGradeListOperateCallback;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.vo.AttShiftSignInGradeListVo;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

public class FaceSignInShiftGenderAdapter extends RecyclerView.Adapter<FaceSignInShiftGenderAdapter.ItemViewHolder> {

    /**
     * Held by reference, not copied, so binds read the caller's current list and the model objects
     * in it.
     */
    private List<AttShiftSignInGradeListVo> mDataList;

    private Context context;

    private FaceSignInAttShiftGradeListOperateCallback callback;

    //构造函数 用于数据绑定  和 初始化 一些 工具类 之类的。
    public FaceSignInShiftGenderAdapter(List<AttShiftSignInGradeListVo> mDataList, Context context, FaceSignInAttShiftGradeListOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }


    //创建ViewHolder 并加载每一行的视图项
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_face_sign_in_att_shift_gender_layout, parent, false);
        return new ItemViewHolder(view);
    }

    //每个视图项显示的逻辑 这里把每个 View 都初始化
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // 根据position 获取所需的信息
        AttShiftSignInGradeListVo model = mDataList.get(position);

        holder.txtGenderName.setText(model.getGenderName());
        holder.txtStudQty.setText(String.valueOf(model.getStudQty()));
        holder.txtKind1.setText(String.valueOf(model.getKind1()));
        holder.txtKind2.setText(String.valueOf(model.getKind2()));
        holder.txtKind3.setText(String.valueOf(model.getKind3()));
        holder.txtKind4.setText(String.valueOf(model.getKind4()));
        // Counts students that fall in no kind. For example, 40 students with kinds 30, 2, 3 and 1
        // gives 4.
        int diffQty=model.getStudQty()-model.getKind1()-model.getKind2()-model.getKind3()-model.getKind4();

        // When the kinds add up to more than the student count, the difference would be negative;
        // it is shown as 0 instead.
        if(diffQty<=0){
            diffQty=0;
        }
        holder.txtDiffQty.setText(String.valueOf(diffQty));

        // Guards the division below against zero without changing the shared model.
        int studQty = model.getStudQty();
        if(studQty==0){
            studQty=1;
        }

        //签到率 向上取整
        double total = (model.getKind1() + model.getKind3()) * 100.0 / studQty;
        // Multiplying by 100.0 makes this a floating-point division. With 40 students, kind1 30
        // and kind3 3, it gives 82.5, which rounds up to 83.
        double totalYield = Math.ceil(total);


        // The cap matters when the signed-in kinds exceed the divisor. For instance, a count of 0
        // becomes a divisor of 1, so kind1 2 gives 200, which is shown as 100.
        if(totalYield>100){
            totalYield=100;
        }

        //未签到占比
        double line1 = 100 - totalYield;

        // Because totalYield is a whole number after ceil, String.valueOf yields text like "83.0",
        // and the regex strips ".0", leaving "83".
        Object text = String.valueOf(totalYield).replaceAll("\\.0*","");

        holder.pieChart.setCenterText(text + "%\n签到率");

        List<PieEntry> pieEntry = new ArrayList<>();

        // Entry order fixes the color order. The first slice, 100 minus the rate (17 for the
        // example above), takes LTGRAY. The second, the rate itself, takes the color_commerce
        // resource. The two slices always add up to 100.
        pieEntry.add(new PieEntry((float) line1));
        pieEntry.add(new PieEntry((float) totalYield));
        PieDataSet set = new PieDataSet(pieEntry, "");
        set.setValueFormatter(new PercentFormatter());
        set.setColors(new int[]{Color.LTGRAY, MyApplication.getApplication().getColor(R.color.color_commerce)});
        // A value text size of 0 keeps numbers off the slices, so the center text is the only
        // figure on the chart.
        set.setValueTextSize(0);
        PieData data = new PieData(set);
        holder.pieChart.setData(data);
        // The hole radius is a percentage of the chart radius, so 75 turns the pie into a ring
        // that leaves room for the center text.
        holder.pieChart.setHoleRadius(75);
        holder.pieChart.getDescription().setEnabled(false);
        holder.pieChart.getLegend().setEnabled(false);

        holder.layoutInfo.setOnClickListener(v -> {
            // The callback fires only when SingleClickUtil.isSingleClick() returns true.
            if (SingleClickUtil.isSingleClick()) {
                callback.openAttShiftSignInReport(model);
            }
        });
    }

    // 一共有多少条数据   判断  数据源是否为空  为空 返回0
    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }


    //适配视图
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView txtGenderName;
        TextView txtStudQty;

        LinearLayout layoutInfo;

        TextView txtKind1;
        TextView txtKind2;
        TextView txtKind3;
        TextView txtKind4;
        TextView txtDiffQty;

        PieChart pieChart;


        /**
         * Each child view is found once per holder, so a bind only sets text, chart data and the
         * click listener.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            txtGenderName = itemView.findViewById(R.id.txtGenderName);
            txtStudQty = itemView.findViewById(R.id.txtStudQty);

            layoutInfo=itemView.findViewById(R.id.layoutInfo);

            txtKind1=itemView.findViewById(R.id.txtKind1);
            txtKind2=itemView.findViewById(R.id.txtKind2);
            txtKind3=itemView.findViewById(R.id.txtKind3);
            txtKind4=itemView.findViewById(R.id.txtKind4);
            txtDiffQty=itemView.findViewById(R.id.txtDiffQty);

            pieChart=itemView.findViewById(R.id.pieChart);
        }
    }

}
