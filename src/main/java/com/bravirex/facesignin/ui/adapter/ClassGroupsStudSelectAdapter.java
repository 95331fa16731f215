/*
 * Binds a list of StudentEntity rows to selectable cards showing avatar, name, enrolled shifts,
 * group and class, and the update date, each with a checkbox. onCreateViewHolder inflates the row
 * layout and ItemViewHolder looks up its child views once per inflated row. onBindViewHolder then
 * fills those views from the entity at the given position every time a row is shown or reused.
 * Selection is kept on the entities themselves: each checkbox click writes its state back through
 * setmSelected, so the caller reads the picked students from the same list it passed in.
 */
package com.bravirex.facesignin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.ClassGroupsStudSelectOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

public class ClassGroupsStudSelectAdapter extends RecyclerView.Adapter<ClassGroupsStudSelectAdapter.ItemViewHolder> {
    /**
     * Backing list shared with the caller; rows are read from it by position and selection flags
     * are written into its entities, so the caller must notify the adapter after changing it.
     */
    private List<StudentEntity> mDataList;
    private Context context;
    private ClassGroupsStudSelectOperateCallback callback;

    public ClassGroupsStudSelectAdapter(List<StudentEntity> list, Context context, ClassGroupsStudSelectOperateCallback callback) {
        this.mDataList = list;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override//创建辅助类实例
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //三、绑定布局文件
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_class_groups_stud_select_layout, viewGroup, false);
        //四、创建辅助类实例 对象
        return new ItemViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {
        final StudentEntity entity = mDataList.get(i);
        // A missing or empty URL falls back to the bundled default picture; both branches load
        // into the view, so a reused row never keeps the previous student's photo.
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

        // Joins the shift flags that are set, in this fixed order, each followed by a comma; a
        // null flag counts as not set. For example, with only the first and third flags true, sb
        // holds "午托,晚辅,".
        StringBuilder sb = new StringBuilder(14);
        if (entity.getShiftWuTuo() != null && entity.getShiftWuTuo()) {
            sb.append("午托,");
        }
        if (entity.getShiftWanTuo() != null && entity.getShiftWanTuo()) {
            sb.append("晚托,");
        }
        if (entity.getShiftWanFu() != null && entity.getShiftWanFu()) {
            sb.append("晚辅,");
        }
        if (entity.getShiftZhouTuo() != null && entity.getShiftZhouTuo()) {
            sb.append("周托,");
        }
        if (entity.getShiftYueTuo() != null && entity.getShiftYueTuo()) {
            sb.append("月托,");
        }
        if (entity.getShiftOther() != null && entity.getShiftOther()) {
            sb.append("其他,");
        }
        String shiftName = sb.toString();
        // Drops the comma left by the last append, so the example above becomes "午托,晚辅"; with no
        // flag set the string stays empty and the view shows nothing.
        if (shiftName != null && shiftName.length() > 0 && shiftName.charAt(shiftName.length() - 1) == ',') {
            shiftName = shiftName.substring(0, shiftName.length() - 1);
        }
        holder.txtShiftName.setText(shiftName);

        // Cleared first because holders are reused; without this, a row with no group name would
        // show the text of whatever row last used this holder.
        holder.txtGrade.setText("");
        if(entity.getGroupsName() != null) {
            String gradeName = entity.getGroupsName();
            if (!StrUtil.isEmpty(entity.getStudClass())) {
                // Adds the class in parentheses only when it is non-empty, e.g. group "A" with
                // class "3" gives "A(3)".
                gradeName += "(" + entity.getStudClass() + ")";
            }
            holder.txtGrade.setText(gradeName);
        }
        holder.txtBillDate.setText(DateUtil.getYmd(entity.getUpdateDate()));
        // The box shows the entity's selection, so a ticked row scrolled out and back stays ticked.
        holder.chbSelect.setChecked(entity.getmSelected()!=null?entity.getmSelected():false);
        //事件
        holder.chbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box after the click has already toggled it, so the entity holds the
                // state on screen; the listener is replaced on every bind, so it always writes to
                // the entity bound now.
                entity.setmSelected(holder.chbSelect.isChecked());
            }
        });

    }


    @Override//返回列表长度
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    //二、自定义辅助类,通常用于（1）适配器(2)点击事件
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtStudName;
        TextView txtShiftName;
        TextView txtGrade;
        TextView txtBillDate;
        LinearLayout layoutStudInfo;
        CheckBox chbSelect;
        //构造函数给每个View（imageView和textView等等）取ID
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtShiftName = itemView.findViewById(R.id.txtShiftName);
            txtGrade = itemView.findViewById(R.id.txtGrade);
            txtBillDate = itemView.findViewById(R.id.txtBillDate);
            layoutStudInfo = itemView.findViewById(R.id.layoutStudInfo);
            chbSelect = itemView.findViewById(R.id.chbSelect);
        }
    }

}
