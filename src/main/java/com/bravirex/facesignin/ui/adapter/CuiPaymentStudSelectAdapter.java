/*
 * Lists StudentEntity records for selection. Each row shows the photo, the name, the shift labels
 * that apply, group and class, a bill date, a day count coloured by its size, and a checkbox.
 * Selection state is stored on each entity through setmSelected, not in the adapter, so it
 * survives scrolling and row reuse. After each checkbox click the adapter calls
 * StudSelectOperateCallback.countSelectedStudQty, and the caller recounts the selected students
 * from its own list. The list is held by reference and read on every bind.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudSelectOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

/**
 * 收费推送-学生选择
 */
public class CuiPaymentStudSelectAdapter extends RecyclerView.Adapter<CuiPaymentStudSelectAdapter.ItemViewHolder> {

    private List<StudentEntity> mDataList;
    private Context context;
    private StudSelectOperateCallback callback;

    public CuiPaymentStudSelectAdapter(List<StudentEntity> dataList, Context context, StudSelectOperateCallback callback) {
        mDataList = dataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_cui_payment_stud_select_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        StudentEntity bean =  mDataList.get(position);
        // Both branches call into(), so a reused row never keeps an earlier student's photo. A
        // null or empty URL loads the default drawable.
        if (!StrUtil.isEmpty(bean.getImageUrl())) {
            Glide.with(this.context).load(bean.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        } else {
            Glide.with(this.context)
                    .load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }

        holder.txtStudName.setText(bean.getStudName());

        // Each shift flag that is non-null and true adds its label plus a comma, in a fixed order.
        // A null flag counts as false.
        StringBuilder sb = new StringBuilder(14);
        if (bean.getShiftWuTuo() != null && bean.getShiftWuTuo()) {
            sb.append("午托,");
        }
        if (bean.getShiftWanTuo() != null && bean.getShiftWanTuo()) {
            sb.append("晚托,");
        }
        if (bean.getShiftWanFu() != null && bean.getShiftWanFu()) {
            sb.append("晚辅,");
        }
        if (bean.getShiftZhouTuo() != null && bean.getShiftZhouTuo()) {
            sb.append("周托,");
        }
        if (bean.getShiftYueTuo() != null && bean.getShiftYueTuo()) {
            sb.append("月托,");
        }
        if (bean.getShiftOther() != null && bean.getShiftOther()) {
            sb.append("其他,");
        }
        String shiftName = sb.toString();
        // Removes the single trailing comma. For example, flags for 午托 and 晚辅 build "午托,晚辅,",
        // which becomes "午托,晚辅". With no flags set, the text stays empty.
        if (shiftName != null && shiftName.length() > 0) {
            if (shiftName.charAt(shiftName.length() - 1) == ',') {
                shiftName = shiftName.substring(0, shiftName.length() - 1);
            }
        }
        holder.txtShiftName.setText(shiftName);
        // Cleared first so that a reused row shows nothing when this student's grade is null.
        holder.txtGrade.setText("");
        if (bean.getGrade() != null) {
            String groupsName = bean.getGroupsName();
            // The group name is shown only when grade is non-null. A non-empty class is appended
            // in parentheses, so group "G" with class "2" shows "G(2)".
            if (!StrUtil.isEmpty(bean.getStudClass())) {
                groupsName += "(" + bean.getStudClass() + ")";
            }
            holder.txtGrade.setText(groupsName);
        }


        holder.txtBillDate.setText(DateUtil.getYmd(bean.getBillDate()));
        // A null day count is both shown and coloured as 0.
        Integer dayQty = bean.getDayQty() == null ? 0 : bean.getDayQty();
        holder.txtDayQty.setText(String.valueOf(dayQty));
        // The date and the count always share one colour: below 15 is red, 15 to 59 is yellow, and
        // 60 or more is green. For example, 30 falls in the yellow band.
        if (dayQty < 15) {
            holder.txtBillDate.setTextColor(context.getResources().getColor(R.color.color_red));
            holder.txtDayQty.setTextColor(context.getResources().getColor(R.color.color_red));
        } else if (dayQty >= 15 && dayQty < 60) {
            holder.txtBillDate.setTextColor(context.getResources().getColor(R.color.color_yellow));
            holder.txtDayQty.setTextColor(context.getResources().getColor(R.color.color_yellow));
        } else {
            holder.txtBillDate.setTextColor(context.getResources().getColor(R.color.color_green));
            holder.txtDayQty.setTextColor(context.getResources().getColor(R.color.color_green));
        }
        // A null selection flag shows as unchecked.
        holder.chbSelect.setChecked(bean.getmSelected() != null ? bean.getmSelected() : false);

        // This is a click listener, not a checked-change listener, so the setChecked call during
        // binding neither writes back nor triggers a recount. Only a user tap copies the new state
        // onto the entity and then asks the callback to recount.
        holder.chbSelect.setOnClickListener(view -> {
            bean.setmSelected(holder.chbSelect.isChecked());
            callback.countSelectedStudQty();
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtStudName, txtShiftName, txtGrade, txtBillDate, txtDayQty;
        LinearLayout layoutStudInfo;
        CheckBox chbSelect;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtShiftName = itemView.findViewById(R.id.txtShiftName);
            txtGrade = itemView.findViewById(R.id.txtGrade);
            txtBillDate = itemView.findViewById(R.id.txtBillDate);
            txtDayQty = itemView.findViewById(R.id.txtDayQty);
            layoutStudInfo = itemView.findViewById(R.id.layoutStudInfo);
            chbSelect = itemView.findViewById(R.id.chbSelect);
        }
    }



}
