/*
 * Shows added payment log entries as rows. Each row carries the student's avatar, name, grade and
 * class, the payment name, amount and date, and who created the entry and when. Each bind reads
 * the entity at the position, fills the holder's views and hooks the delete icon to
 * CuiPaymentExpAddLogOperateCallback.btnDeleteBill with that entity. What deletion does is left to
 * the callback. Grade text comes from the GradeUtil singleton's name map, keyed by the entity's
 * grade value.
 */
package com.bravirex.facesignin.ui.adapter;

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
import com.bravirex.facesignin.callback.CuiPaymentExpAddLogOperateCallback;
import com.bravirex.facesignin.entity.CuiPaymentAddPayLogEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.GradeUtil;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

public class CuiPaymentExpAddLogAdapter extends RecyclerView.Adapter<CuiPaymentExpAddLogAdapter.ItemViewHolder> {
    private List<CuiPaymentAddPayLogEntity> mDataList;
    private Context context;
    private CuiPaymentExpAddLogOperateCallback callback;

    public CuiPaymentExpAddLogAdapter(List<CuiPaymentAddPayLogEntity> list, Context context, CuiPaymentExpAddLogOperateCallback callback) {
        this.mDataList = list;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override//创建辅助类实例
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //三、绑定布局文件
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_cui_payment_exp_add_log_layout, viewGroup, false);
        //四、创建辅助类实例 对象
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {
        final CuiPaymentAddPayLogEntity entity = mDataList.get(i);
        //学生头像
        if (!StrUtil.isEmpty(entity.getStudImageUrl())) {
            Glide.with(context).load(entity.getStudImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        } else {
            Glide.with(context).load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }

        holder.txtPayName.setText(entity.getPayName());
        holder.txtStudName.setText(entity.getStudName());
        // A null amount shows as "￥0"; otherwise the amount goes through
        // StrUtil.removeTrailingZero after the yuan sign.
        holder.txtPayMoney.setText(entity.getPayMoney() == null ? "￥0" : "￥" + StrUtil.removeTrailingZero(entity.getPayMoney()));
        // The pay date is shown as the entity holds it, while the creation time below is formatted
        // through DateUtil.getYmdHm.
        holder.txtBillDate.setText(entity.getPayDate());
        holder.txtCreateDate.setText(DateUtil.getYmdHm(entity.getCreateDate()));
        holder.txtCreateUserName.setText(entity.getCreateUserName());

        // Cleared first so a reused holder shows nothing when this entry has no grade.
        holder.txtGrade.setText("");
        if (entity.getGrade() != null) {
            // The grade value is the key into GradeUtil's name map; a non-empty class is added in
            // parentheses, e.g. a mapped name "G" with class "2" gives "G(2)".
            String gradeName = GradeUtil.getInstance().getDataNames().get(entity.getGrade());
            if (!StrUtil.isEmpty(entity.getStudClass())) {
                gradeName += "(" + entity.getStudClass() + ")";
            }
            holder.txtGrade.setText(gradeName);
        }

        //删除账单
        holder.btnDelete.setOnClickListener(v -> {
            callback.btnDeleteBill(entity);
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
        LinearLayout layoutInfo;
        ImageView btnDelete;
        TextView txtPayName;
        TextView txtPayMoney;
        TextView txtStudName;
        TextView txtGrade;
        TextView txtKind;
        TextView txtBillDate;
        TextView txtCreateDate;
        TextView txtCreateUserName;

        //构造函数给每个View（imageView和textView等等）取ID
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            btnDelete = itemView.findViewById(R.id.btnDelete);

            txtPayName = itemView.findViewById(R.id.txtPayName);
            txtPayMoney = itemView.findViewById(R.id.txtPayMoney);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtGrade = itemView.findViewById(R.id.txtGrade);
            txtKind = itemView.findViewById(R.id.txtKind);
            txtBillDate = itemView.findViewById(R.id.txtBillDate);
            txtCreateDate = itemView.findViewById(R.id.txtCreateDate);
            txtCreateUserName = itemView.findViewById(R.id.txtCreateUserName);
        }
    }


}
