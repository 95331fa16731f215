/*
 * Lists DeviceActiveKeyEntity records as numbered rows showing the key, its kind label and its
 * activation date. When a row's button is pressed, the entity is reported to a
 * DeviceActiveKeyOperateCallback. The adapter keeps no selection of its own; btnSelectActiveKey
 * receives the entity and the caller decides what to do with it.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.DeviceActiveKeyOperateCallback;
import com.bravirex.facesignin.entity.DeviceActiveKeyEntity;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.List;

/**
 * 设备激活码列表数据适配器
 */
public class DeviceActiveKeyAdapter extends RecyclerView.Adapter<DeviceActiveKeyAdapter.ItemViewHolder> {

    private List<DeviceActiveKeyEntity> mDataList;
    private Context context;
    private DeviceActiveKeyOperateCallback callback;

    public DeviceActiveKeyAdapter(List<DeviceActiveKeyEntity> dataList, Context context, DeviceActiveKeyOperateCallback callback) {
        mDataList = dataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_device_active_key_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final DeviceActiveKeyEntity bean =  mDataList.get(position);

        // Row numbers start at 1, so the first row shows "1". They follow list position, not any
        // field of the entity.
        holder.txtNo.setText(String.valueOf(position + 1));
        holder.txtActiveKey.setText(bean.getActiveKey());
        // Defaults to the formal label. Only a kind equal to 0 switches to the trial label, so
        // null or any other value counts as formal.
        String kindName = "正式码";
        if (bean.getKind() != null && bean.getKind() == 0) {
            kindName = "试用码";
        }
        holder.txtKind.setText(kindName);
        // The activation date is shown exactly as the entity holds it, with no DateUtil
        // formatting.
        holder.txtActiveDate.setText(bean.getActiveDate());

        // The bean is declared final so the anonymous listener can capture it. Each bind replaces
        // the listener, so a reused row reports its current entity.
        holder.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.btnSelectActiveKey(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtNo, txtActiveKey, txtKind, txtActiveDate;
        LinearLayout layoutInfo;
        ButtonView btnOK;

        public ItemViewHolder(View itemView) {
            super(itemView);
            txtNo = itemView.findViewById(R.id.txtNo);
            txtActiveKey = itemView.findViewById(R.id.txtActiveKey);
            txtKind = itemView.findViewById(R.id.txtKind);
            txtActiveDate = itemView.findViewById(R.id.txtActiveDate);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            btnOK = itemView.findViewById(R.id.btnOK);
        }
    }


}
