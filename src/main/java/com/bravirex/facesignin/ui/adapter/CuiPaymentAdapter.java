/*
 * Lists payment bills as rows with group name, amount, creation time and author, plus a status
 * label whose text and colour follow the bill's kind value. Each bind also wires taps to the
 * CuiPaymentOperateCallback passed in. A tap on the row body opens the report for a bill whose
 * kind is above zero and the detail page for any other. Separate buttons open the detail page,
 * copy the bill or delete it. The copy and delete buttons are shown only when
 * RoleMenuUtils.hasAuth grants "CuiPayment" at level 2, checked again on every bind.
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

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.CuiPaymentOperateCallback;
import com.bravirex.facesignin.entity.CuiPaymentEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.List;

public class CuiPaymentAdapter extends RecyclerView.Adapter<CuiPaymentAdapter.ItemViewHolder> {
    private List<CuiPaymentEntity> mDataList;
    private Context context;
    private CuiPaymentOperateCallback callback;

    public CuiPaymentAdapter(List<CuiPaymentEntity> list, Context context, CuiPaymentOperateCallback callback) {
        this.mDataList = list;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override//创建辅助类实例
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //三、绑定布局文件
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_cui_payment_layout, viewGroup, false);
        //四、创建辅助类实例 对象
        return new ItemViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {
        final CuiPaymentEntity entity = mDataList.get(i);

        holder.txtGroupsName.setText(entity.getGroupsName());
        // A null amount shows as "￥0"; any other amount goes through StrUtil.removeTrailingZero
        // after the yuan sign.
        holder.txtPayMoney.setText(entity.getPayMoney() == null ? "￥0" : "￥" + StrUtil.removeTrailingZero(entity.getPayMoney()));
        holder.txtCreateDate.setText(DateUtil.getYmdHm(entity.getCreateDate()));
        holder.txtCreateUserName.setText(entity.getCreateUserName());
        // A kind above zero picks the first label in green; null, zero or negative picks the
        // second in red. Both branches set text and colour, because a reused holder would
        // otherwise keep the colour of its last row.
        if (entity.getKind() != null && entity.getKind() > 0) {
            holder.txtKind.setText("已推送");
            holder.txtKind.setTextColor(this.context.getResources().getColor(R.color.color_green));
        } else {
            holder.txtKind.setText("草稿");
            holder.txtKind.setTextColor(this.context.getResources().getColor(R.color.color_red));
        }

        //详页
        holder.layoutInfo.setOnClickListener(v -> {
            // Uses the same kind test as the label, so where a tap leads always matches the status
            // shown: above zero goes to btnOpenReport, anything else to btnOpenDetail.
            if (entity.getKind() != null && entity.getKind() > 0) {
                callback.btnOpenReport(entity);
            } else {
                callback.btnOpenDetail(entity);
            }
        });
        //复制账单
        holder.btnCopy.setOnClickListener(v -> {
            callback.btnOpenCopy(entity);
        });
        // Hidden first and made visible only when the permission check passes, so visibility is
        // decided afresh for each bound row rather than inherited from a reused holder.
        holder.btnCopy.setVisibility(View.GONE);
        if (RoleMenuUtils.hasAuth("CuiPayment", 2)) {
            holder.btnCopy.setVisibility(View.VISIBLE);
        }
        // Unlike a tap on the row body, this button opens the detail page whatever the kind.
        holder.btnDetail.setOnClickListener(v -> {
            callback.btnOpenDetail(entity);
        });
        //删除账单
        holder.btnDelete.setOnClickListener(v -> {
            callback.btnDeleteBill(entity);
        });
        // Same hide-then-show pattern and the same permission check as the copy button.
        holder.btnDelete.setVisibility(View.GONE);
        if (RoleMenuUtils.hasAuth("CuiPayment", 2)) {
            holder.btnDelete.setVisibility(View.VISIBLE);
        }
    }


    @Override//返回列表长度
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    //二、自定义辅助类,通常用于（1）适配器(2)点击事件
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtGroupsName;
        TextView txtPayMoney;
        TextView txtKind;
        TextView txtCreateDate;
        TextView txtCreateUserName;
        LinearLayout layoutInfo;
        RoundButton btnCopy;
        RoundButton btnDetail;
        ImageView btnDelete;

        //构造函数给每个View（imageView和textView等等）取ID
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            txtGroupsName = itemView.findViewById(R.id.txtGroupsName);
            txtPayMoney = itemView.findViewById(R.id.txtPayMoney);
            txtKind = itemView.findViewById(R.id.txtKind);
            txtCreateDate = itemView.findViewById(R.id.txtCreateDate);
            txtCreateUserName = itemView.findViewById(R.id.txtCreateUserName);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            btnCopy = itemView.findViewById(R.id.btnCopy);
            btnDetail = itemView.findViewById(R.id.btnDetail);
        }
    }

}
