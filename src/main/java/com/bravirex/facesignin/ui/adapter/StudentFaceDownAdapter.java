/*
 * Lists locally stored faces, one FaceEntity per row, with the image loaded from its file path,
 * the user name and the register time. The adapter never edits the list. A tap on the picture
 * passes the image's file URI to viewImg on the callback, and the delete icon passes the user id
 * and name to btnDeleteStudFace.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudentFaceDownOperateCallback;
import com.bravirex.facesignin.facedb.entity.FaceEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StudentFaceDownAdapter extends RecyclerView.Adapter<StudentFaceDownAdapter.ItemViewHolder> {


    private List<FaceEntity> mDataList;
    private Context context;

    private StudentFaceDownOperateCallback callback;


    public StudentFaceDownAdapter(List<FaceEntity> mDataList, Context context, StudentFaceDownOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;

    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_student_face_down_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final FaceEntity item = mDataList.get(position);
        String imgUrl = "file://" + item.getImagePath();

        // Dropping Picasso's cached copy first means a file rewritten at the same path shows its
        // new content, not the old image.
        Picasso.get().invalidate(imgUrl);
        Picasso.get().load(imgUrl).into(holder.imageView);


        String studName = item.getUserName();

        //人脸失效时提示重新下载
        if(item.getTenantId() == 0L){
            // A tenant id of 0 marks the face as no longer valid, so the name gets a suffix asking
            // the user to download it again.
            studName = item.getUserName()+"(人脸失效,重新下载)";
        }


        holder.txtStudName.setText(studName);
        // The register time goes through DateUtil.timestampToStr with a pattern that gives the
        // date and the time to the second.
        holder.txtBillDate.setText(DateUtil.timestampToStr(item.getRegisterTime(), "yyyy-MM-dd HH:mm:ss"));


        //移除人脸
        holder.btnDelete.setOnClickListener(view -> {
            // The id and the name are passed, not the entity, so the callback can identify and
            // describe the face to remove.
            callback.btnDeleteStudFace(item.getUserId(), item.getUserName());
        });

        //点击图片处理
        holder.imageView.setOnClickListener(view -> {
            callback.viewImg(imgUrl);
        });


    }


    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        TextView txtStudName;
        TextView txtShiftName;
        TextView txtBillDate;

        ImageView btnDelete;


        public ItemViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);                  //学生图片
            txtStudName = itemView.findViewById(R.id.txtStudName);              //姓名
            txtShiftName = itemView.findViewById(R.id.txtShiftName);
            txtBillDate = itemView.findViewById(R.id.txtBillDate);              //时间
            btnDelete = itemView.findViewById(R.id.btnDelete);                  //删除



        }
    }


}
