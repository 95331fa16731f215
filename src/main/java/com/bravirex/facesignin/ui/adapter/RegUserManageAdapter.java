/*
 * Displays a list of RegUserEntity records as RecyclerView rows and sends each row's taps back to
 * a RegUserManageOperateCallback. The adapter keeps the list reference it is given rather than
 * copying it, so changes the caller makes to that list show up after a notify call.
 * onCreateViewHolder inflates the row layout and caches its views in ItemViewHolder.
 * onBindViewHolder fills those views from the entity at the position and attaches listeners that
 * pass that same entity to the callback.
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
import com.bravirex.facesignin.callback.RegUserManageOperateCallback;
import com.bravirex.facesignin.entity.RegUserEntity;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.List;

public class RegUserManageAdapter extends RecyclerView.Adapter<RegUserManageAdapter.ItemViewHolder> {

    private List<RegUserEntity> mDataList;

    private RegUserManageOperateCallback callback;

    private Context context;

    /**
     * The callback must be non-null before any row is tapped, because every listener calls it
     * without a check.
     */
    public RegUserManageAdapter(List<RegUserEntity> mDataList,Context context,RegUserManageOperateCallback callback) {
        this.mDataList = mDataList;
        this.context=context;
        this.callback=callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.activity_reg_user_manage_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final RegUserEntity entity = mDataList.get(position);
        holder.txtTenName.setText(entity.getTenName());
        holder.txtContacts.setText(entity.getContacts());
        holder.txtPhone.setText(entity.getPhone());
        holder.txtPassword.setText(entity.getPassword());
        holder.txtCreateDate.setText(entity.getCreateDate());

        // Listeners are set on every bind and replace those from an earlier row, so a recycled
        // holder reports the entity it shows now, not the one it showed before.
        holder.btnPhone.setOnClickListener(view -> {
            callback.btnPhone(entity);
        });
        holder.btnCheck.setOnClickListener(view -> {
            callback.btnCheck(entity);
        });
        holder.btnCopy.setOnClickListener(view -> {
            callback.btnCopy(entity);
        });
        // Tapping the password text itself, not a button, asks the callback to copy the password.
        holder.txtPassword.setOnClickListener(view ->{
            callback.txtCopyPwd(entity);
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks onBindViewHolder to read
        // from it.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView txtTenName,txtPhone,txtPassword,txtContacts,txtCreateDate;

        LinearLayout layoutInfo;

        ImageView btnPhone;

        RoundButton btnCheck,btnCopy;

        /**
         * Each view is looked up once per holder here, so binding does not repeat findViewById for
         * every row.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTenName = itemView.findViewById(R.id.txtTenName);
            txtPhone=itemView.findViewById(R.id.txtPhone);
            txtPassword=itemView.findViewById(R.id.txtPassword);
            txtContacts=itemView.findViewById(R.id.txtContacts);
            txtCreateDate=itemView.findViewById(R.id.txtCreateDate);
            layoutInfo=itemView.findViewById(R.id.layoutInfo);
            btnPhone=itemView.findViewById(R.id.btnPhone);
            btnCheck=itemView.findViewById(R.id.btnCheck);
            btnCopy=itemView.findViewById(R.id.btnCopy);
        }
    }
}
