/*
 * Lists students as rows with a photo, name, class and entry date, plus a check box for picking
 * them. The selection is kept on each StudentEntryEntity, not in the adapter. A click on the box
 * writes the new state into the entity and then calls countSelectedStudQty on the callback, so the
 * owner can total the picked rows from the same shared list. Binding reads the flag back, so a
 * tick survives scrolling and holder reuse.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudentExportEntryOperateCallback;
import com.bravirex.facesignin.entity.StudentEntryEntity;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

public class StudentExportEntryAdapter extends RecyclerView.Adapter<StudentExportEntryAdapter.ItemViewHolder> {


    /**
     * Shared with the owner by reference: the selected flags written by the check boxes land in
     * these same entities, where the owner's count can read them.
     */
    private List<StudentEntryEntity> mDataList;
    private Context context;

    private StudentExportEntryOperateCallback callback;


    public StudentExportEntryAdapter(List<StudentEntryEntity> mDataList, Context context, StudentExportEntryOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;

    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_student_export_entry_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final StudentEntryEntity item = mDataList.get(position);

        // An empty image URL loads the bundled default picture instead. Both branches load into
        // the view, so a reused row never keeps the previous student's photo.
        if(!StrUtil.isEmpty(item.getImageUrl())) {

            Glide.with(context)
                    .load(item.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);

        }else{
            Glide.with(context)
                    .load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }

        holder.txtStudName.setText(item.getStudName());
        holder.txtStudClass.setText(item.getStudClass());
        holder.txtCreateDate.setText(item.getCreateDate());

        //默认选择
        if(item.getSelected() != null){
            // The selected flag is a boxed Boolean. Null means never chosen and shows unchecked;
            // the else branch also clears any tick left over from the row's previous item.
            holder.chbSelect.setChecked(item.getSelected());

        }else{
            holder.chbSelect.setChecked(false);
        }

        holder.chbSelect.setOnClickListener(view -> {
            item.setSelected(holder.chbSelect.isChecked());
        });



        // Each click stores the box's new checked state on the entity first and only then asks the
        // callback to recount, so the count already includes this change.
        holder.chbSelect.setOnClickListener(view -> {
            item.setSelected(holder.chbSelect.isChecked());
            callback.countSelectedStudQty();
        });

    }


    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so nothing is drawn instead of failing.
        return mDataList == null ? 0 : mDataList.size();

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        TextView txtStudName;
        TextView txtStudClass;
        TextView txtCreateDate;
        CheckBox chbSelect;  //    选择

        public ItemViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);                  //学生图片
            txtStudName = itemView.findViewById(R.id.txtStudName);              //学生姓名
            txtStudClass = itemView.findViewById(R.id.txtStudClass);            //学生班级
            txtCreateDate = itemView.findViewById(R.id.txtCreateDate);          //录入时间
            chbSelect = itemView.findViewById(R.id.chbSelect);                  //选择

        }
    }


}
