/*
 * Binds FaceNotSignInStudVo rows to a selectable RecyclerView list, where each row shows a
 * shortened name and a checkbox. The selection lives on each item's mSelected flag. After every
 * change the adapter asks SignInReportBathOperateCallback to recount the selected students, so the
 * owner reads the total from the shared list.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.SignInReportBathOperateCallback;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.FaceNotSignInStudVo;

import java.util.List;

public class StudentSignInReportBathOperatorAdapter extends  RecyclerView.Adapter<StudentSignInReportBathOperatorAdapter.ItemViewHolder> {
    private List<FaceNotSignInStudVo> mDataList;
    private Context context;
    private SignInReportBathOperateCallback callback;

    public StudentSignInReportBathOperatorAdapter(List<FaceNotSignInStudVo> mDataList, Context context, SignInReportBathOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_student_sign_in_report_bath_operator_layout, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int i) {
        FaceNotSignInStudVo entity = mDataList.get(i);

        String studName = entity.getStudName();
        // Names are cut to their first three characters, so a five-character name shows characters
        // 0 to 2.
        if (!StrUtil.isEmpty(studName) && studName.length() > 3) {
            studName = studName.substring(0, 3);
        }
        viewHolder.txtStudName.setText(studName);
        // A null flag counts as unselected; setting the state on every bind keeps a recycled
        // checkbox from showing another row's choice.
        viewHolder.chbSelect.setChecked(entity.getmSelected() != null ? entity.getmSelected() : false);
        viewHolder.chbSelect.setOnClickListener(v -> {
            // By the time onClick runs, the checkbox has already toggled itself, so isChecked
            // gives the new state.
            entity.setmSelected(viewHolder.chbSelect.isChecked());
            this.callback.countSelectedStudQty();
        });
        viewHolder.layoutInfo.setOnClickListener(v -> {
            // performClick toggles the box and runs the listener above, which stores the flag and
            // recounts; the two lines after it repeat the same store and recount.
            viewHolder.chbSelect.performClick();
            entity.setmSelected(viewHolder.chbSelect.isChecked());
            this.callback.countSelectedStudQty();
        });

    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        CheckBox chbSelect;
        TextView txtStudName;
        LinearLayout layoutInfo;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            chbSelect = itemView.findViewById(R.id.chbSelect);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
        }
    }
}
