/*
 * Binds each StudentParentEntity to a row with photo, relationship label, phone number, a marker
 * shown when kind is 1, and delete and phone buttons. When CacheUtil.getHasViewPhone() is false,
 * the phone is masked by writing "***" into the entity itself. The mask therefore persists for
 * later binds and reaches the callbacks, which all receive the entity. Taps on the info area or
 * the photo open the parent form. The phone text and phone button both go to callback.btnPhone,
 * and the delete button goes to callback.btnDeleteStudentParent.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudentParentOperateCallback;
import com.bravirex.facesignin.entity.StudentParentEntity;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.StudParentFlagUtil;

import java.util.List;

/**
 * @desc 家长视图内容适配器
 */
public class StudentParentAdapter extends RecyclerView.Adapter<StudentParentAdapter.ItemViewHolder> {
    private List<StudentParentEntity> mDataList;
    private Context context;
    private StudentParentOperateCallback callback;

    public StudentParentAdapter(List<StudentParentEntity> data, Context context, StudentParentOperateCallback callback) {
        this.mDataList = data;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public StudentParentAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_student_parent_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentParentAdapter.ItemViewHolder holder, int position) {
        // Captured as final for the lambdas below. Listeners are reset on every bind, so recycled
        // rows act on their current entity.
        final StudentParentEntity entity = mDataList.get(position);

        // Both cases use Glide so a reused row's previous photo is always replaced. An empty URL
        // shows the default drawable.
        if (!StrUtil.isEmpty(entity.getImageUrl())) {
            Glide.with(context).load(entity.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);

        } else {
            Glide.with(context).load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }

        // The flag index is turned into display text by StudParentFlagUtil.getByIndex.
        String displayFlag = StudParentFlagUtil.getByIndex(entity.getFlag());
        holder.txtFlag.setText(displayFlag);

        // This overwrites the entity's phone field, so once masked the original number is gone
        // from this object. btnPhone then receives an entity whose phone is "***".
        if (!CacheUtil.getHasViewPhone()) {
            entity.setPhone("***");
        }
        holder.txtPhone.setText(entity.getPhone());

        //已绑定微信，显示绑定标示
        if (entity.getKind() != null && entity.getKind() == 1) {
            // The null check runs before the comparison, so a null kind hides the marker instead
            // of failing on unboxing. Both branches set visibility so a recycled row does not keep
            // a previous marker.
            holder.imgBindWx.setVisibility(View.VISIBLE);
        } else {
            holder.imgBindWx.setVisibility(View.GONE);
        }

        // The phone text and the phone button lead to the same callback.
        holder.txtPhone.setOnClickListener(v -> callback.btnPhone(entity));

        // The info area and the photo both open the form for this entity.
        holder.layoutInfo.setOnClickListener(v -> callback.openStudentParentForm(entity));

        holder.imageView.setOnClickListener(v -> callback.openStudentParentForm(entity));

        holder.btnDelete.setOnClickListener(v -> callback.btnDeleteStudentParent(entity));

        holder.btnPhone.setOnClickListener(v -> callback.btnPhone(entity));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        TextView txtFlag;

        TextView txtPhone;

        LinearLayout layoutInfo;

        ImageView btnDelete;

        ImageView btnPhone;

        ImageView imgBindWx;

        public ItemViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            txtFlag = view.findViewById(R.id.txtFlag);
            txtPhone = view.findViewById(R.id.txtPhone);
            layoutInfo = view.findViewById(R.id.layoutInfo);
            btnDelete = view.findViewById(R.id.btnDelete);
            btnPhone = view.findViewById(R.id.btnPhone);
            imgBindWx = view.findViewById(R.id.imgBindWx);
        }
    }

}
