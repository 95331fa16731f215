/*
 * Binds each StudentEntity in the supplied list to a row showing photo, name, group-and-class
 * text, enrollment date and a selection checkbox. The list and callback are kept by reference from
 * the constructor, so the caller owns the data and each bind reads the entities as they are at
 * that moment. Tapping the info area hands the entity to callback.openStudentForm. Tapping the
 * checkbox writes the new state into the entity and asks the callback to recount, so the selection
 * lives in the entities and not in the recycled views.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudentManageReportOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

/**
 * @desc 学生档案视图内容适配器
 */
public class StudentManageReportAdapter extends RecyclerView.Adapter<StudentManageReportAdapter.ItemViewHolder> {
    /**
     * Shared with the caller. Checkbox taps write their selection state into these same entity
     * objects.
     */
    private List<StudentEntity> mDataList;
    private Context context;
    private StudentManageReportOperateCallback callback;

    public StudentManageReportAdapter(List<StudentEntity> data, Context context, StudentManageReportOperateCallback callback) {
        this.mDataList = data;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public StudentManageReportAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_student_manage_report_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentManageReportAdapter.ItemViewHolder holder, int position) {
        final StudentEntity entity = mDataList.get(position);

        // Both branches go through Glide, so a recycled row always gets a new image request and
        // never keeps the previous student's photo. An empty URL falls back to the default
        // drawable.
        if (!StrUtil.isEmpty(entity.getImageUrl())) {
            Glide.with(context).load(entity.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);

        } else {
            Glide.with(context).load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }

        holder.txtStudName.setText(entity.getStudName());
        // Example: group "Grade 3" with class "2" gives "Grade 3(2)", and an empty class gives
        // just "Grade 3". A null group gives an empty string even when a class is set.
        String grade = "";
        if (entity.getGroupsName() != null) {
            grade = entity.getGroupsName();
            //有班级
            if (!StrUtil.isEmpty(entity.getStudClass())) {
                grade += "(" + entity.getStudClass() + ")";
            }
        }
        holder.txtGrade.setText(grade);
        holder.txtBillDate.setText(entity.getEnrollmentDate());

        holder.layoutStudInfo.setOnClickListener(v -> callback.openStudentForm(entity));

        // A null selection counts as unchecked. A click listener fires only on user taps, so this
        // programmatic set does not trigger a recount.
        holder.chbSelect.setChecked(entity.getmSelected() == null ? false : entity.getmSelected());
        holder.chbSelect.setOnClickListener(v -> {
            // The checkbox has already toggled when the click arrives, so isChecked() is the new
            // state. It is stored before countSelectedStudQty reads the entities.
            entity.setmSelected(holder.chbSelect.isChecked());
            callback.countSelectedStudQty();
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtStudName;
        TextView txtGrade;
        TextView txtBillDate;
        LinearLayout layoutStudInfo;
        CheckBox chbSelect;

        public ItemViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            txtStudName = view.findViewById(R.id.txtStudName);
            txtGrade = view.findViewById(R.id.txtGrade);
            txtBillDate = view.findViewById(R.id.txtBillDate);
            layoutStudInfo = view.findViewById(R.id.layoutStudInfo);
            chbSelect = view.findViewById(R.id.chbSelect);
        }
    }

}
