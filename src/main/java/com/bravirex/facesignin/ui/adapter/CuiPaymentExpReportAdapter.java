/*
 * Lists students for a report, each row giving avatar, name, enrolled shifts, grade and class, the
 * bill date and a day count. The day count picks one colour for both the date and the count: red
 * for low counts, yellow for middle ones and green for high ones. The adapter takes no callback
 * and sets no listeners. It only displays the list it is given, read by position on each bind.
 */
package com.bravirex.facesignin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.GradeUtil;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

public class CuiPaymentExpReportAdapter extends RecyclerView.Adapter<CuiPaymentExpReportAdapter.ItemViewHolder> {
    private List<StudentEntity> mDataList;
    private Context context;

    public CuiPaymentExpReportAdapter(List<StudentEntity> list, Context context) {
        this.mDataList = list;
        this.context = context;
    }

    @NonNull
    @Override//创建辅助类实例
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //三、绑定布局文件
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_cui_payment_exp_report_layout, viewGroup, false);
        //四、创建辅助类实例 对象
        return new ItemViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {
        final StudentEntity entity = mDataList.get(i);
        // A missing or empty URL falls back to the bundled default picture; both branches load, so
        // a reused row never keeps the previous photo.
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

        // Joins the shift flags that are set, in fixed order, each followed by a comma; a null
        // flag counts as not set, e.g. only the second and fourth set gives "晚托,周托,".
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
        // Removes the final comma, turning "晚托,周托," into "晚托,周托"; with no flag set the text stays
        // empty.
        if (shiftName != null && shiftName.length() > 0 && shiftName.charAt(shiftName.length() - 1) == ',') {
            shiftName = shiftName.substring(0, shiftName.length() - 1);
        }
        holder.txtShiftName.setText(shiftName);

        // Cleared first so a reused holder shows nothing when this student has no grade.
        holder.txtGrade.setText("");
        if(entity.getGrade() != null) {
            // The grade value is the key into GradeUtil's name map; a non-empty class is added in
            // parentheses, e.g. name "G" with class "4" gives "G(4)".
            String gradeName = GradeUtil.getInstance().getDataNames().get(entity.getGrade());
            if (!StrUtil.isEmpty(entity.getStudClass())) {
                gradeName += "(" + entity.getStudClass() + ")";
            }
            holder.txtGrade.setText(gradeName);
        }
        holder.txtBillDate.setText(DateUtil.getYmd(entity.getBillDate()));
        // A null day count is treated as 0, so it shows "0" and falls in the red band below.
        Integer dayQty = entity.getDayQty() == null ? 0 : entity.getDayQty();
        holder.txtDayQty.setText(String.valueOf(dayQty));
        // Bands: below 15 is red, 15 to 59 is yellow, 60 and above is green; e.g. 14 is red, 15 is
        // yellow and 60 is green. Every branch sets both views' colours, so a reused holder never
        // keeps the previous row's colour.
        if(dayQty < 15){
            holder.txtBillDate.setTextColor(context.getResources().getColor(R.color.color_red));
            holder.txtDayQty.setTextColor(context.getResources().getColor(R.color.color_red));
        }else if(dayQty >= 15 && dayQty < 60){
            holder.txtBillDate.setTextColor(context.getResources().getColor(R.color.color_yellow));
            holder.txtDayQty.setTextColor(context.getResources().getColor(R.color.color_yellow));
        }else{
            holder.txtBillDate.setTextColor(context.getResources().getColor(R.color.color_green));
            holder.txtDayQty.setTextColor(context.getResources().getColor(R.color.color_green));
        }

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
        TextView txtDayQty;
        LinearLayout layoutStudInfo;

        //构造函数给每个View（imageView和textView等等）取ID
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtShiftName = itemView.findViewById(R.id.txtShiftName);
            txtGrade = itemView.findViewById(R.id.txtGrade);
            txtBillDate = itemView.findViewById(R.id.txtBillDate);
            txtDayQty = itemView.findViewById(R.id.txtDayQty);
            layoutStudInfo = itemView.findViewById(R.id.layoutStudInfo);
        }
    }


}
