/*
 * A read-only list of SchoolNotifyViewLogEntity rows, each showing a student photo, the name, the
 * label StudParentFlagUtil gives for studParentFlag, and the entry's creation time. It takes no
 * callback and sets no listeners, so rows only display data.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.SchoolNotifyViewLogEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.StudParentFlagUtil;

import java.util.List;

public class SchoolNotifyViewLogAdapter extends RecyclerView.Adapter<SchoolNotifyViewLogAdapter.ItemViewHolder> {

    private List<SchoolNotifyViewLogEntity> mDataList;


    private Context context;

    public SchoolNotifyViewLogAdapter(List<SchoolNotifyViewLogEntity> mDataList, Context context) {
        this.mDataList = mDataList;
        this.context=context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.activity_school_notify_view_log_layout, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final SchoolNotifyViewLogEntity entity = mDataList.get(position);
        // An empty photo URL falls back to the bundled default image. Both branches load
        // something, so a recycled holder never keeps another student's photo.
        // DiskCacheStrategy.ALL makes Glide cache both the fetched source and the resized result
        // on disk.
        if(!StrUtil.isEmpty(entity.getStudImageUrl())){
            Glide.with(this.context)
                    .load(entity.getStudImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        }else{
            Glide.with(this.context).load(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }

        holder.txtStudName.setText(entity.getStudName());
        holder.txtStudentParentName.setText(StudParentFlagUtil.getByIndex(entity.getStudParentFlag()));
        // The view named txtBillDate is filled from createDate, formatted by DateUtil.getYmdHm,
        // the same formatter SchoolNotifyAdapter uses for its rows.
        holder.txtBillDate.setText(DateUtil.getYmdHm(entity.getCreateDate()));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never reads from it.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        TextView txtStudName,txtStudentParentName,txtBillDate;



        /**
         * The views are looked up once per holder, so each bind only sets their content.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName=itemView.findViewById(R.id.txtStudName);
            txtStudentParentName=itemView.findViewById(R.id.txtStudentParentName);
            txtBillDate =itemView.findViewById(R.id.txtBillDate);
        }
    }
}
