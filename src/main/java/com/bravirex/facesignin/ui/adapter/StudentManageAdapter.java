/*
 * Lists students. Each row shows the student's photo, group and class, enrollment date, a parent
 * photo and two parent counts. Taps on the photo, the info area, the delete icon, the add-parent
 * button, the parent-count area and the check box all go to StudentManageOperateCallback, and the
 * adapter never changes the list. Selection is stored on each StudentEntity, and the callback is
 * asked to recount after every check-box click. The delete and add-parent buttons appear only when
 * the user holds the FaceManage permission and the cached view-phone flag is also set.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudentManageOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.List;

public class StudentManageAdapter extends RecyclerView.Adapter<StudentManageAdapter.ItemViewHolder> {


    /**
     * Shared with the owner by reference: the selected flags written here are read by the owner
     * when it counts the chosen students.
     */
    private List<StudentEntity> mDataList;
    private Context context;

    private StudentManageOperateCallback callback;


    public StudentManageAdapter(List<StudentEntity> mDataList, Context context,StudentManageOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_student_manage_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Each view below is set on every path through its condition, because holders are recycled
        // and any value left unset would still show the previous student's data.
        final StudentEntity item = mDataList.get(position);

        // An empty photo URL falls back to the bundled default image, so a reused row never keeps
        // another student's picture.
        if(!StrUtil.isEmpty(item.getImageUrl())) {

            Glide.with(context)
                    .load(item.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }else{
            Glide.with(context)
                    .load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }

        //姓名
        holder.txtStudName.setText(item.getStudName());
        //年级
        holder.txtGrade.setText("");
        // The grade line is the group name, with the class in parentheses when one is set. For
        // example, group "Grade 1" and class "3" give "Grade 1(3)". Without a group name the line
        // stays blank, even if a class is present.
        if ( item.getGroupsName() != null){
           String gradeText = item.getGroupsName();
            //班级
           if(!StrUtil.isEmpty(item.getStudClass())){
               gradeText += "("+item.getStudClass()+")";
           }
            holder.txtGrade.setText(gradeText);
        }
        //入学时间
        holder.txtBillDate.setText(item.getEnrollmentDate());


        //家长图片
        if(!StrUtil.isEmpty(item.getStudParentImageUrl())) {
            // The parent photo follows the same rule as the student photo: an empty URL loads the
            // default picture.
            Glide.with(context)
                    .load(item.getStudParentImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.studParentImageUrl);
        }else{
            Glide.with(context)
                    .load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.studParentImageUrl);
        }



        // The parent icon and the count show only for a positive count; null or zero hides the
        // icon and blanks the text.
        if(item.getStudParentQty() != null && item.getStudParentQty() > 0){
            holder.imageViewParent.setVisibility(View.VISIBLE);

            //绑定家长数
            holder.txtParentQty.setText(String.valueOf(item.getStudParentQty()));
        }else{
            holder.txtParentQty.setText("");
            holder.imageViewParent.setVisibility(View.GONE);
        }

        // The second count is added after a slash. With 3 bound parents and a second count of 2,
        // the row reads "3" then "/2"; null or zero leaves it blank.
        if(item.getStudParentWxQty() != null && item.getStudParentWxQty() > 0 ){
            holder.txtParentWxQty.setText("/"+item.getStudParentWxQty());
        }else{
            holder.txtParentWxQty.setText("");
        }

        //点击图片
        holder.imageView.setOnClickListener(view -> {
            // Tapping the photo asks for the view-only student form, while the info area below
            // asks for the editable one.
            callback.viewStudentForm(item);

        });

        // 打开表单,修改数据
        holder.layoutStudInfo.setOnClickListener(view -> {
            callback.openStudentForm(item);
        });

        //点击删除
        holder.btnDelete.setOnClickListener(view -> {
            //移除数据
            callback.btnDeleteStudent(item.getId(),item.getStudName());
        });


        //添加家长
        holder.btnAddStudentParent.setOnClickListener(view -> {
             callback.btnAddStudentParent(item);
        });

        //默认隐藏
        holder.btnDelete.setVisibility(View.GONE);
        // Both buttons start hidden on every bind, then the two checks below run in order. The
        // permission check can show them and the phone check can hide them again, so they are
        // visible only when both pass.
        holder.btnAddStudentParent.setVisibility(View.GONE);


        //有人脸管理权限时显示
        if(RoleMenuUtils.hasAuth("FaceManage",2)){
            // The 2 passed with "FaceManage" is handed to RoleMenuUtils.hasAuth as given; its
            // meaning lies in that method.
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnAddStudentParent.setVisibility(View.VISIBLE);
        }



        // 无查看电话权限时隐藏
        if(!CacheUtil.getHasViewPhone()){
            // This runs after the permission check so it can override it, hiding the buttons even
            // for users who hold FaceManage.
            holder.btnDelete.setVisibility(View.GONE);
            holder.btnAddStudentParent.setVisibility(View.GONE);
        }

        //默认选择
        if(item.getmSelected() != null){
            // A null selected flag is shown unchecked, and the else branch clears any tick left
            // from the row's previous student.
            holder.chbSelect.setChecked(item.getmSelected());

        }else{
            holder.chbSelect.setChecked(false);
        }

        // Each click stores the new state on the entity before asking the callback to recount, so
        // the total already includes this change.
        holder.chbSelect.setOnClickListener(view -> {
            item.setmSelected(holder.chbSelect.isChecked());
            callback.countSelectedStudQty();
        });



        holder.layParentQty.setOnClickListener(view -> {
            // No student is passed; the callback only learns that the count area was tapped.
            callback.btnShowImgParentDesc();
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
        TextView txtGrade;
        TextView txtBillDate;

        ImageView studParentImageUrl;
        ImageView imageViewParent;

        TextView txtParentQty;
        TextView txtParentWxQty;


        LinearLayout layoutStudInfo;

        LinearLayout layParentQty;

        ImageView btnDelete;
        ButtonView btnAddStudentParent;


        CheckBox chbSelect;  //    选择


        public ItemViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);                  //学生图片
            txtStudName = itemView.findViewById(R.id.txtStudName);              //姓名
            txtGrade = itemView.findViewById(R.id.txtGrade);            //年级
            txtBillDate = itemView.findViewById(R.id.txtBillDate);              //时间

            studParentImageUrl = itemView.findViewById(R.id.studParentImageUrl);                  //家长图片
            imageViewParent = itemView.findViewById(R.id.imageViewParent);                  //家长图标
            txtParentQty = itemView.findViewById(R.id.txtParentQty);                //绑定家长数
            txtParentWxQty = itemView.findViewById(R.id.txtParentWxQty);          //关注家长数

            layoutStudInfo = itemView.findViewById(R.id.layoutStudInfo);        //打开学生表单

            layParentQty = itemView.findViewById(R.id.layParentQty);                    //点击学生绑定家长数、关注家长数

            btnDelete = itemView.findViewById(R.id.btnDelete);                              //删除
            btnAddStudentParent = itemView.findViewById(R.id.btnAddStudentParent);          //添加家长

            chbSelect = itemView.findViewById(R.id.chbSelect);


        }
    }


}
