/*
 * Lists face-recognition devices. Each row shows the device name, creation date, serial number,
 * host and port, and a coloured connection state. Every row action only hands the bound
 * FaceDeviceEntity to the matching callback method: opening the detail form, connecting, clearing
 * all faces, registering faces in bulk and setting the camera volume. The actual work and any list
 * change happen in the owner. Connection state is read from the entity on each bind, so a row
 * changes only after the owner updates the entity and rebinds it.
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
import com.bravirex.facesignin.callback.StudentFaceDownDeviceOperateCallback;
import com.bravirex.facesignin.entity.FaceDeviceEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.List;

public class StudentFaceDownDeviceAdapter extends RecyclerView.Adapter<StudentFaceDownDeviceAdapter.ItemViewHolder> {


    /**
     * Shared with the owner by reference, so a changed connection flag on an entity shows after
     * the owner notifies the adapter.
     */
    private List<FaceDeviceEntity> mDataList;
    private Context context;
    private StudentFaceDownDeviceOperateCallback callback;

    public StudentFaceDownDeviceAdapter(List<FaceDeviceEntity> mDataList, Context context,StudentFaceDownDeviceOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_student_face_down_device_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final FaceDeviceEntity item = mDataList.get(position);

        //设备名称
        holder.txtDeviceName.setText(item.getDeviceName());

        // The creation date is reduced to its year-month-day form by DateUtil.getYmd.
        holder.txtCreateDate.setText(DateUtil.getYmd(item.getCreateDate()));


        //设备SN
        holder.txtDeviceSN.setText(item.getDeviceSn());

        //设备IP
        holder.txtDeviceIP.setText(item.getDeviceIp()+":"+item.getDevicePort());

        // A null status counts as not connected. Both branches set the text and the colour, so a
        // reused row never keeps another device's state or colour.
        if(item.getConnStatus() != null && item.getConnStatus()){
            holder.txtConnStatus.setText("已连接");
            holder.txtConnStatus.setTextColor(context.getResources().getColor(R.color.color_green));

        }else{
            holder.txtConnStatus.setText("未连接");
            holder.txtConnStatus.setTextColor(context.getResources().getColor(R.color.color_red));
        }


        // Tapping the info area, rather than one of the buttons, asks the owner to open this
        // device's form.
        holder.layoutInfo.setOnClickListener(view -> {
            callback.openForm(item);
        });


        //连接设备
        holder.btnConnDevice.setOnClickListener(view -> {
            // The adapter does no connecting itself; the row's status label stays as it is until
            // the entity is updated and rebound.
            callback.connectDevice(item);
        });
        //清空人脸
        holder.btnClearAllFace.setOnClickListener(view -> {
            callback.clearAllFace(item);
        });
        //批量录入人脸
        holder.btnRegFaceToDevice.setOnClickListener(view -> {
            callback.regFaceToDevice(item);
        });

        //设置音量
        holder.btnSetCameraVolume.setOnClickListener(view -> {
            callback.setCameraVolume(item);
        });





    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtDeviceName;
        TextView txtCreateDate;
        TextView txtDeviceSN;
        TextView txtDeviceIP;
        TextView txtConnStatus;

        LinearLayout layoutInfo;

        ButtonView btnConnDevice;
        ButtonView btnClearAllFace;
        ButtonView btnRegFaceToDevice;

        ButtonView btnSetCameraVolume;


        public ItemViewHolder(View itemView) {
            super(itemView);

            txtDeviceName = itemView.findViewById(R.id.txtDeviceName);                  //设备名称
            txtCreateDate = itemView.findViewById(R.id.txtCreateDate);                  //创建时间
            txtDeviceSN = itemView.findViewById(R.id.txtDeviceSN);                      //设备SN
            txtDeviceIP = itemView.findViewById(R.id.txtDeviceIP);                      //设备IP

            txtConnStatus = itemView.findViewById(R.id.txtConnStatus);                  //连接状态

            layoutInfo = itemView.findViewById(R.id.layoutInfo);                        //打开详情


            btnConnDevice = itemView.findViewById(R.id.btnConnDevice);                          //连接设备
            btnClearAllFace = itemView.findViewById(R.id.btnClearAllFace);                  //清空人脸
            btnRegFaceToDevice = itemView.findViewById(R.id.btnRegFaceToDevice);            //批量录入人脸
            btnSetCameraVolume = itemView.findViewById(R.id.btnSetCameraVolume);            //设置音量




        }
    }


}
