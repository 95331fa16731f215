/*
 * Lists BleDevice objects from the FastBLE library, showing each device's name and MAC address in
 * a RecyclerView row. A connect button appears only on rows whose device name is exactly "AI
 * Temp". Pressing that button passes the row's BleDevice to the callback's btnConnectBle.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.FaceSignInEasyBleOperateCallback;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.List;

public class FaceSignInEaseBleAdapter extends RecyclerView.Adapter<FaceSignInEaseBleAdapter.ItemViewHolder> {

    /**
     * Kept by reference rather than copied, so whatever the owner puts into this list is what
     * later binds and getItemCount see.
     */
    private List<BleDevice> mDataList;

    private Context context;

    private FaceSignInEasyBleOperateCallback callback;

    //构造函数 用于数据绑定  和 初始化 一些 工具类 之类的。
    public FaceSignInEaseBleAdapter(List<BleDevice> mDataList, Context context, FaceSignInEasyBleOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }


    //创建ViewHolder 并加载每一行的视图项
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_face_sign_in_easy_ble_layout, parent, false);
        return new ItemViewHolder(view);
    }

    //每个视图项显示的逻辑 这里把每个 View 都初始化
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // 根据position 获取所需的信息
        BleDevice model = mDataList.get(position);

        holder.txtBleName.setText(model.getName());
        holder.txtBleMac.setText(model.getMac());

        // The button is hidden first because holders are recycled. Without this reset, a row that
        // earlier showed the button would keep it visible after being rebound to another device.
        holder.btnConnectBle.setVisibility(View.GONE);
        if(!StrUtil.isEmpty(model.getName()) ) {
            // The comparison is exact and case-sensitive, so names like "ai temp" or "AI Temp 2"
            // leave the button hidden.
            if("AI Temp".equals(model.getName())) {
                holder.btnConnectBle.setVisibility(View.VISIBLE);
            }
        }

        // The listener is attached even while the button is hidden; it captures this bind's
        // device, and the next bind of the holder replaces it.
        holder.btnConnectBle.setOnClickListener(v -> {

            callback.btnConnectBle(model);
        });
        
    }

    // 一共有多少条数据   判断  数据源是否为空  为空 返回0
    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }


    //适配视图
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView txtBleName;
        TextView txtBleMac;

        RoundButton btnConnectBle;
        public ItemViewHolder(View itemView) {
            super(itemView);

            txtBleName = itemView.findViewById(R.id.txtBleName);
            txtBleMac = itemView.findViewById(R.id.txtBleMac);

            btnConnectBle = itemView.findViewById(R.id.btnConnectBle);
        }
    }

}
