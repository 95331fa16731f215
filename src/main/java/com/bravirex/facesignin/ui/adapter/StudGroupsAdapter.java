/*
 * Shows student groups in a RecyclerView, one row per StudGroupsEntity, with the group name and
 * its sort order. The adapter handles no row action itself. A tap on the delete icon or on the
 * info area passes the bound entity to the StudGroupsOperateCallback, and the owner of the list
 * decides what changes and when the adapter is notified.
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
import com.bravirex.facesignin.callback.StudGroupsOperateCallback;
import com.bravirex.facesignin.entity.StudGroupsEntity;

import java.util.List;

public class StudGroupsAdapter extends RecyclerView.Adapter<StudGroupsAdapter.ItemViewHolder> {


    /**
     * Holds the caller's list itself, not a copy, so changes the owner makes appear once the
     * adapter is notified; a null list shows as empty.
     */
    private List<StudGroupsEntity> mDataList;
    private Context context;
    private StudGroupsOperateCallback callback;

    public StudGroupsAdapter(List<StudGroupsEntity> mDataList, Context context,StudGroupsOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_stud_groups_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // A null sort order is shown as "10". Both listeners are set again on every bind so that a
        // recycled holder reports its current item, not the group it showed before.
        final StudGroupsEntity item = mDataList.get(position);

        //组名
        holder.txtGroupsName.setText(item.getGroupsName());
        //排序
        holder.txtOrderBy.setText(item.getOrderBy() == null ? "10":String.valueOf(item.getOrderBy()));


        //点击删除按钮
        holder.btnDelete.setOnClickListener(view -> {
            //移除数据
            callback.btnDelete(item);
        });



        // The whole info area is the tap target for editing, so only the delete icon leads to
        // removal.
        holder.layoutInfo.setOnClickListener(view -> {
            // 打开表单,修改数据
            callback.btnEdit(item);

        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        return mDataList == null ? 0 : mDataList.size();

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtGroupsName;
        TextView txtOrderBy;
        ImageView btnDelete;

        LinearLayout layoutInfo;


        public ItemViewHolder(View itemView) {
            super(itemView);

            txtGroupsName = itemView.findViewById(R.id.txtGroupsName);                  //组名
            txtOrderBy = itemView.findViewById(R.id.txtOrderBy);                        //排序
            btnDelete = itemView.findViewById(R.id.btnDelete);                          //删除按钮
            layoutInfo = itemView.findViewById(R.id.layoutInfo);                        //打开详情

        }
    }


}
