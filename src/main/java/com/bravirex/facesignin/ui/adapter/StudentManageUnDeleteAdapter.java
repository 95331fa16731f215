/*
 * Binds each StudentEntity to a row showing photo, name, group-and-class text, and who last
 * updated the record and when. Two buttons pass the row's entity to callback.btnDeleteStudent and
 * callback.btnUnDeleteStudent. The adapter only displays and forwards: it never changes the list
 * or the entities. After either action the caller has to update the list and notify the adapter
 * for the rows to change.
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
import com.bravirex.facesignin.callback.StudentManageUnDeleteOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.List;

/**
 * @desc 学生还原视图内容适配器
 */
public class StudentManageUnDeleteAdapter extends RecyclerView.Adapter<StudentManageUnDeleteAdapter.ItemViewHolder> {
    /**
     * Kept by reference from the constructor. It may be null, which getItemCount treats as an
     * empty list.
     */
    private List<StudentEntity> mDataList;
    private Context context;
    private StudentManageUnDeleteOperateCallback callback;

    public StudentManageUnDeleteAdapter(List<StudentEntity> data, Context context, StudentManageUnDeleteOperateCallback callback) {
        this.mDataList = data;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public StudentManageUnDeleteAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_student_manage_un_delete_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentManageUnDeleteAdapter.ItemViewHolder holder, int position) {
        // Captured as final so the button lambdas below act on this row's entity. The listeners
        // are replaced on every bind, so a recycled row never fires for a previous entity.
        final StudentEntity entity = mDataList.get(position);

        // Both branches load through Glide so a reused row's old photo is always replaced. Without
        // a URL the default drawable is shown.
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
        // Example: group "Grade 3" with class "2" shows "Grade 3(2)". A null group shows an empty
        // string whatever the class holds.
        String grade = "";
        if (entity.getGroupsName() != null) {
            grade = entity.getGroupsName();
            //有班级
            if (!StrUtil.isEmpty(entity.getStudClass())) {
                grade += "(" + entity.getStudClass() + ")";
            }
        }
        holder.txtGrade.setText(grade);
        holder.txtUpdateUserName.setText(entity.getUpdateUserName());
        // The update date is formatted for display by DateUtil.getYmdHm.
        holder.txtUpdateDate.setText(DateUtil.getYmdHm(entity.getUpdateDate()));
        // Each tap forwards the whole entity, not just its id, so the callback can read any field
        // it needs.
        holder.btnDelete.setOnClickListener(v -> callback.btnDeleteStudent(entity));

        holder.btnUnDelete.setOnClickListener(v -> callback.btnUnDeleteStudent(entity));

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        TextView txtStudName;

        TextView txtGrade;

        TextView txtUpdateDate;

        TextView txtUpdateUserName;

        LinearLayout layoutStudInfo;

        ButtonView btnDelete;

        ButtonView btnUnDelete;

        public ItemViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            txtStudName = view.findViewById(R.id.txtStudName);
            txtGrade = view.findViewById(R.id.txtGrade);
            txtUpdateDate = view.findViewById(R.id.txtUpdateDate);
            txtUpdateUserName = view.findViewById(R.id.txtUpdateUserName);
            layoutStudInfo = view.findViewById(R.id.layoutStudInfo);
            btnDelete = view.findViewById(R.id.btnDelete);
            btnUnDelete = view.findViewById(R.id.btnUnDelete);
        }
    }

}
