/*
 * Lists class groups with their name and two super-user names, and routes each row's actions.
 * Tapping the info block opens ClassGroupsFormActivity with the group id. The delete icon and the
 * add-student button pass the entity to the ClassGroupsOperateCallback supplied at construction.
 * The adapter reads the caller's list but never changes it, so the caller decides what delete and
 * add do and must refresh the adapter afterwards.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.ClassGroupsOperateCallback;
import com.bravirex.facesignin.entity.ClassGroupsEntity;
import com.bravirex.facesignin.ui.activity.ClassGroupsFormActivity;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.List;

public class ClassGroupsAdapter extends RecyclerView.Adapter<ClassGroupsAdapter.ItemViewHolder> {
    /**
     * The list given by the caller, held by reference; null means no rows.
     */
    private List<ClassGroupsEntity> mDataList;
    private Context context;
    private ClassGroupsOperateCallback callback;

    public ClassGroupsAdapter(List<ClassGroupsEntity> list, Context ctx, ClassGroupsOperateCallback callback) {
        mDataList = list;
        context = ctx;
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_class_groups_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Final so the lambdas below act on this position's group.
        final ClassGroupsEntity entity = mDataList.get(position);
        holder.txtGroupsName.setText(entity.getGroupsName());
        holder.txtSuperUserName.setText(entity.getSuperUserName());
        holder.txtSuperUserName2.setText(entity.getSuperUserName2());

        holder.layoutInfo.setOnClickListener(v -> {
            // The form opens only when SingleClickUtil.isSingleClick() returns true; the
            // delete and add-student clicks are not gated this way.
            if (SingleClickUtil.isSingleClick()) {
                Intent intent = new Intent(context, ClassGroupsFormActivity.class);
                Bundle bundle = new Bundle();
                // The group id goes as a String extra under key "id"; the form screen must read it
                // with that key and type.
                bundle.putString("id", String.valueOf(entity.getId()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // Forwarded unchanged; removing the group and updating the list are left to the callback's
        // owner.
        holder.btnDelete.setOnClickListener(view -> {
            callback.btnDeleteClassGroups(entity);
        });

        holder.btnAddStudent.setOnClickListener(view -> {
            callback.btnAddStudent(entity);
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list by reporting zero items.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtGroupsName;
        TextView txtSuperUserName;
        TextView txtSuperUserName2;
        ImageView btnDelete;
        ButtonView btnAddStudent;
        LinearLayout layoutInfo;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            txtGroupsName = itemView.findViewById(R.id.txtGroupsName);
            txtSuperUserName =  itemView.findViewById(R.id.txtSuperUserName);
            txtSuperUserName2 =  itemView.findViewById(R.id.txtSuperUserName2);
            btnDelete =  itemView.findViewById(R.id.btnDelete);
            btnAddStudent =  itemView.findViewById(R.id.btnAddStudent);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
        }
    }
}
