/*
 * Binds each StudentParentEntity to a compact row with only the relationship label, phone number,
 * a marker for kind 1 and a phone button, with no photo, form or delete action. When
 * CacheUtil.getHasViewPhone() is false, "***" is written into the entity's phone field. The mask
 * stays for later binds and is what callback.btnPhone receives. Both the phone text and the phone
 * button forward the entity to that single callback.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudentParentViewOperateCallback;
import com.bravirex.facesignin.entity.StudentParentEntity;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.StudParentFlagUtil;

import java.util.List;

/**
 * @desc 家长视图内容适配器
 */
public class StudentParentViewAdapter extends RecyclerView.Adapter<StudentParentViewAdapter.ItemViewHolder> {
    private List<StudentParentEntity> mDataList;
    private Context context;
    private StudentParentViewOperateCallback callback;

    public StudentParentViewAdapter(List<StudentParentEntity> data, Context context, StudentParentViewOperateCallback callback) {
        this.mDataList = data;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public StudentParentViewAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_student_manage_parent_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentParentViewAdapter.ItemViewHolder holder, int position) {
        // Captured as final for the phone lambdas, which are replaced on every bind.
        final StudentParentEntity entity = mDataList.get(position);

        // StudParentFlagUtil.getByIndex maps the flag index to the text shown.
        String displayFlag = StudParentFlagUtil.getByIndex(entity.getFlag());
        holder.txtFlag.setText(displayFlag);

        // The mask overwrites the entity's own phone field, so the real number is not available
        // from this object afterwards.
        if (!CacheUtil.getHasViewPhone()) {
            entity.setPhone("***");
        }
        holder.txtPhone.setText(entity.getPhone());

        //已绑定微信，显示绑定标示
        if (entity.getKind() != null && entity.getKind() == 1) {
            // Reached only when kind is non-null and equal to 1. Both branches set visibility so a
            // reused row does not carry over a previous marker.
            holder.imgBindWx.setVisibility(View.VISIBLE);
        } else {
            holder.imgBindWx.setVisibility(View.GONE);
        }

        // The text and the button share one action.
        holder.txtPhone.setOnClickListener(v -> callback.btnPhone(entity));

        holder.btnPhone.setOnClickListener(v -> callback.btnPhone(entity));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtFlag;

        TextView txtPhone;

        ImageView btnPhone;

        ImageView imgBindWx;

        public ItemViewHolder(View view) {
            super(view);
            txtFlag = view.findViewById(R.id.txtFlag);
            txtPhone = view.findViewById(R.id.txtPhone);
            btnPhone = view.findViewById(R.id.btnPhone);
            imgBindWx = view.findViewById(R.id.imgBindWx);
        }
    }

}
