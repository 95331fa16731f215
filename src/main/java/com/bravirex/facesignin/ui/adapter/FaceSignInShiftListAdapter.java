/*
 * Binds one row per attendance shift or course in a RecyclerView. Each row shows its name, time
 * range, head count, four per-kind counts, the students counted in no kind, and a ring chart of
 * the signed-in share. Clicks on the row layout and on its detail, gender, group and face sign-in
 * buttons pass the row's AttShiftSignInListVo to the callback given at construction. The face
 * sign-in button shows only when RoleMenuUtils grants the "FaceSignIn" right, and the row's kind
 * type decides its label and whether the detail button shows.
 */
package com.bravirex.facesignin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravirex.facesignin.MyApplication;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.FaceSignInAttShiftListOperateCallback;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.vo.AttShiftSignInListVo;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.ArrayList;
import java.util.List;

public class FaceSignInShiftListAdapter extends RecyclerView.Adapter<FaceSignInShiftListAdapter.ItemViewHolder> {
    /**
     * Rows are read from this list by position, and a null list gives zero items in getItemCount.
     */
    private List<AttShiftSignInListVo> mDataList;

    private Context context;

    /**
     * Receives the row's value object from every click handler set up in onBindViewHolder.
     */
    private FaceSignInAttShiftListOperateCallback callback;

    public FaceSignInShiftListAdapter(List<AttShiftSignInListVo> mDataList, Context context, FaceSignInAttShiftListOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_face_sign_in_att_shift_layout, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }


    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        AttShiftSignInListVo shiftVo = mDataList.get(position);
        holder.txtAttendName.setText(shiftVo.getAttendName());

        holder.txtBegTime.setText(DateUtil.getHm(shiftVo.getBegTime()));
        holder.txtEndTime.setText(DateUtil.getHm(shiftVo.getEndTime()));
        holder.txtStudQty.setText(String.valueOf(shiftVo.getStudQty()));


        holder.txtKind1.setText(String.valueOf(shiftVo.getKind1()));
        holder.txtKind2.setText(String.valueOf(shiftVo.getKind2()));
        holder.txtKind3.setText(String.valueOf(shiftVo.getKind3()));
        holder.txtKind4.setText(String.valueOf(shiftVo.getKind4()));

        // Students counted in no kind, clamped at zero when the kinds add up to more than the head
        // count. For example, 40 students with kinds 30, 2, 3 and 1 give 4, while kinds summing to
        // 42 give 0 rather than -2.
        int diffVal = shiftVo.getStudQty() - shiftVo.getKind1() - shiftVo.getKind2() - shiftVo.getKind3() - shiftVo.getKind4();
        if (diffVal <= 0) {
            diffVal = 0;
        }
        holder.txtDiffQty.setText(String.valueOf(diffVal));

        // 避免除以零，但不修改数据本身
        int studQty = shiftVo.getStudQty();
        if (studQty == 0) {
            studQty = 1;
        }
        // Kinds 1 and 3 together count as signed in, and the share is rounded up and capped at
        // 100. For example, 33 of 40 gives 3300 / 40 = 82.5, shown as 83 and leaving 17 unsigned.
        // With a head count of 0 the divisor becomes 1, so any signed count above zero reads as
        // 100.
        double signedPercent = Math.ceil((shiftVo.getKind1() + shiftVo.getKind3()) * 100.0 / studQty);
        if (signedPercent > 100) {
            signedPercent = 100;
        }
        double unsignedPercent = 100 - signedPercent;

        String signedPercentText = String.valueOf(signedPercent);
        // signedPercent is always a whole number, so this only strips the trailing ".0" from
        // String.valueOf, turning "84.0" into "84".
        signedPercentText = signedPercentText.replaceAll("\\.0*", "");

        holder.pieChart.setCenterText(signedPercentText + "%\n签到率");//设置圆环中间的文字
        final List<PieEntry> entries = new ArrayList<>();//数据
        // Slice order matters: the unsigned share comes first and the signed share second,
        // matching the grey-then-brand color order set below.
        entries.add(new PieEntry((float) unsignedPercent));
        entries.add(new PieEntry((float) signedPercent));
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setValueFormatter(new PercentFormatter());//设置值格式化

        //未签到/已签到
        pieDataSet.setColors(new int[]{Color.LTGRAY, MyApplication.getApplication().getColor(R.color.color_commerce)});
        // A value text size of 0 keeps the slice percentages from showing, so the figure appears
        // only in the center text.
        pieDataSet.setValueTextSize(0f);//设置值文本大小

        PieData pieData = new PieData(pieDataSet);
        holder.pieChart.setData(pieData);
        // A large hole turns the pie into a thin ring that leaves room for the center text.
        holder.pieChart.setHoleRadius(75f);//设置圆环半径
        holder.pieChart.getDescription().setEnabled(false);//去掉描述
        //隐藏图例
        Legend l = holder.pieChart.getLegend();
        l.setEnabled(false);

        // Each click handler here calls the callback only when SingleClickUtil.isSingleClick()
        // returns true.
        holder.layoutInfo.setOnClickListener(view -> {
            if (SingleClickUtil.isSingleClick()) {
                callback.openAttShiftSignInReport(shiftVo);
            }
        });

        holder.btnDetail.setOnClickListener(view -> {
            if (SingleClickUtil.isSingleClick()) {
                callback.openAttShiftSignInReportMoreDay(shiftVo);
            }
        });

        holder.btnGender.setOnClickListener(view -> {
            if (SingleClickUtil.isSingleClick()) {
                callback.openAttShiftSignInReportGender(shiftVo);
            }
        });
        holder.btnGroups.setOnClickListener(view -> {
            if (SingleClickUtil.isSingleClick()) {
                callback.openAttShiftSignInReportGrade(shiftVo);
            }
        });

        // Reset to hidden on every bind, since holders are reused; it becomes visible again only
        // inside the rights check below.
        holder.btnFaceSignIn.setVisibility(View.GONE);
        //功能菜单按钮
        if (RoleMenuUtils.hasAuth("FaceSignIn", 1)) {
            // The default icon loads first, and a shift in manual mode then replaces it; a null
            // manual mode counts as false.
            Glide.with(context)
                    .load(R.drawable.menu_icon_2)
                    .into(holder.btnFaceSignIn);
            holder.btnFaceSignIn.setVisibility(View.VISIBLE);
            if (shiftVo.getManualMode() != null && shiftVo.getManualMode()) {
                Glide.with(context)
                        .load(R.drawable.menu_icon_39)
                        .into(holder.btnFaceSignIn);
            }

            holder.btnFaceSignIn.setOnClickListener(view -> {
                if (SingleClickUtil.isSingleClick()) {
                    callback.openFaceSignIn(shiftVo);
                }
            });
        }

        // Kind types 1 and 2 label the row as a course and hide the detail button. Any other
        // value, null included, labels it as a shift and shows the button. Both branches set the
        // label and visibility, so a reused holder never keeps the previous row's state.
        if (shiftVo.getKindType() != null && (shiftVo.getKindType() == 1 || shiftVo.getKindType() == 2)) {
            holder.txtAttendType.setText("课程:");
            holder.btnDetail.setVisibility(View.GONE);
        } else {
            holder.txtAttendType.setText("班次:");
            holder.btnDetail.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtAttendType;
        TextView txtAttendName;
        TextView txtBegTime;
        TextView txtEndTime;
        TextView txtStudQty;
        LinearLayout layoutInfo;
        TextView txtKind1;
        TextView txtKind2;
        TextView txtKind3;
        TextView txtKind4;
        TextView txtDiffQty;


        PieChart pieChart;


        RoundButton btnDetail;
        RoundButton btnGender;
        RoundButton btnGroups;

        /**
         * An ImageView used as a button; its icon is loaded through Glide.
         */
        ImageView btnFaceSignIn;



        /**
         * Views are looked up once per inflated row and reused by every later bind of this holder.
         */
        public ItemViewHolder(View view) {
            super(view);

            txtAttendType = view.findViewById(R.id.txtAttendType);
            txtAttendName = view.findViewById(R.id.txtAttendName);
            txtBegTime = view.findViewById(R.id.txtBegTime);
            txtEndTime = view.findViewById(R.id.txtEndTime);
            txtStudQty = view.findViewById(R.id.txtStudQty);
            layoutInfo = view.findViewById(R.id.layoutInfo);
            txtKind1 = view.findViewById(R.id.txtKind1);
            txtKind2 = view.findViewById(R.id.txtKind2);
            txtKind3 = view.findViewById(R.id.txtKind3);
            txtKind4 = view.findViewById(R.id.txtKind4);
            txtDiffQty = view.findViewById(R.id.txtDiffQty);
            pieChart = view.findViewById(R.id.pieChart);
            btnDetail = view.findViewById(R.id.btnDetail);
            btnGender = view.findViewById(R.id.btnGender);
            btnGroups = view.findViewById(R.id.btnGroups);
            btnFaceSignIn = view.findViewById(R.id.btnFaceSignIn);
        }
    }

}
