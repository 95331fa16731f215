/*
 * Lists stored logins (SwitchLoginVo), each showing tenant name, user name and login name, and
 * marks the account currently in use. Each row has three actions passed to
 * SwitchLoginOperateCallback: tapping the row to log in with that account, a delete icon, and a
 * password-change icon. Which row is online and which rows cannot be deleted are read from
 * CacheUtil on every bind. The host must therefore re-bind after switching accounts for these
 * marks to move.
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

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.SwitchLoginOperateCallback;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.vo.SwitchLoginVo;

import java.util.List;

/**
 * 切换登录adapter
 *
 */
public class SwitchLoginAdapter extends RecyclerView.Adapter<SwitchLoginAdapter.ItemViewHolder> {

    private Context context;
    private List<SwitchLoginVo> mDataList;
    private SwitchLoginOperateCallback callback;

    public SwitchLoginAdapter(List<SwitchLoginVo> dataList, Context context, SwitchLoginOperateCallback callback) {
        mDataList = dataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_switch_login_layout, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        final SwitchLoginVo entity = mDataList.get(position);
        holder.txtTenName.setText(entity.getTenName());
        holder.txtUserName.setText(entity.getUserName());
        holder.txtLoginName.setText(entity.getLoginName());
        // Delete visibility and the text color are reset before the checks below, because a
        // recycled row may still carry the online marking of another account.
        holder.btnDelete.setVisibility(View.VISIBLE);

        holder.txtLoginName.setTextColor(context.getColor(R.color.colorPrimaryText));
        // The row whose login name equals CacheUtil.getCurrLoginName() gets the suffix "(在线)"
        // (online) in green and loses its delete button. For example, login "t01" while "t01" is
        // current shows "t01(在线)".
        if (CacheUtil.getCurrLoginName().equals(entity.getLoginName())) {
            holder.txtLoginName.setText(entity.getLoginName() + "(在线)");
            holder.txtLoginName.setTextColor(context.getColor(R.color.color_green));
            holder.btnDelete.setVisibility(View.GONE);
        }
        // A separate check against CacheUtil.getMyLoginName() also hides delete, so that account
        // cannot be removed even when it is not the current one. The two checks apply
        // independently of each other.
        if (CacheUtil.getMyLoginName().equals(entity.getLoginName())) {
            holder.btnDelete.setVisibility(View.GONE);
        }

        // Tapping the info area always forwards to btnLogin, even on the row that is already
        // online. The adapter does not filter out the current account.
        holder.layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.btnLogin(entity);
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.btnDeleteUser(entity);
            }
        });

        // The password icon is never hidden, so it stays active on the current row and on
        // protected rows too.
        holder.btnModifyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.btnEdtPassword(entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtTenName;
        TextView txtUserName;
        TextView txtLoginName;
        LinearLayout layoutInfo;
        ImageView btnDelete;
        ImageView btnModifyPassword;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTenName = itemView.findViewById(R.id.txtTenName);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtLoginName = itemView.findViewById(R.id.txtLoginName);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnModifyPassword = itemView.findViewById(R.id.btnModifyPassword);
        }
    }
}
