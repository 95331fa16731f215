/*
 * Shows RoleEntity records as rows with the role name, an owner label and the creation day, and
 * forwards row taps and delete taps to a RoleOperateCallback. On each bind, whether the delete
 * button shows is decided from two inputs: the permission reported by RoleMenuUtils and the role's
 * kind.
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
import com.bravirex.facesignin.callback.RoleOperateCallback;
import com.bravirex.facesignin.entity.RoleEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.util.DateUtil;

import java.util.List;

public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.ItemViewHolder> {

    private List<RoleEntity> mDataList;

    private RoleOperateCallback callback;

    private Context context;

    public RoleAdapter(List<RoleEntity> mDataList, Context context, RoleOperateCallback callback) {
        this.mDataList = mDataList;
        this.context=context;
        this.callback=callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.activity_role_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final RoleEntity entity = mDataList.get(position);
        holder.txtRoleName.setText(entity.getRoleName());
        // The owner label defaults to "自建" and is replaced by "平台" below for kind 0 rows. Setting
        // it on every bind stops a recycled holder from keeping the previous row's label.
        holder.txtUserName.setText("自建");
        holder.txtCreateDate.setText(DateUtil.getYmd(entity.getCreateDate()));
        holder.btnDelete.setVisibility(View.GONE);

        // Tapping anywhere on the info area opens the role form for this entity through the
        // callback.
        holder.layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.btnOpenRoleForm(entity);
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.btnDeleteRole(entity);
            }
        });

        // Delete is hidden first, shown only if RoleMenuUtils.hasAuth("Role", 2) passes, and
        // hidden again for kind 0. The last check wins, so kind 0 rows hide delete whatever the
        // permission.
        holder.btnDelete.setVisibility(View.GONE);

        if(RoleMenuUtils.hasAuth("Role",2)){
            holder.btnDelete.setVisibility(View.VISIBLE);
        }

        // The null check comes first because getKind returns a boxed value; a null kind is handled
        // the same as any non-zero kind.
        if(entity.getKind()!=null && entity.getKind().intValue()==0){
            holder.btnDelete.setVisibility(View.GONE);
            holder.txtUserName.setText("平台");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never reads from it.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView txtRoleName,txtUserName,txtCreateDate;

        LinearLayout layoutInfo;

        ImageView btnDelete;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            txtRoleName = itemView.findViewById(R.id.txtRoleName);
            txtUserName=itemView.findViewById(R.id.txtUserName);
            txtCreateDate=itemView.findViewById(R.id.txtCreateDate);
            layoutInfo=itemView.findViewById(R.id.layoutInfo);
            btnDelete=itemView.findViewById(R.id.btnDelete);
        }
    }
}
