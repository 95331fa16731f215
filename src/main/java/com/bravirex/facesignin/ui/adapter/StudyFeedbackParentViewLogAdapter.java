/*
 * Shows a list of StudyFeedbackViewLogVo records as rows, each with a student photo, the student
 * name, a parent label and a creation date. RecyclerView calls getItemCount to size the list,
 * onCreateViewHolder to inflate a row, and onBindViewHolder to fill a row for a position. The
 * adapter keeps the caller's list reference, not a copy, so the host must notify the adapter after
 * it changes that list.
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
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.StudParentFlagUtil;
import com.bravirex.facesignin.vo.StudyFeedbackViewLogVo;

import java.util.List;

/**
 * 浏览家长
 *
 */
public class StudyFeedbackParentViewLogAdapter extends RecyclerView.Adapter<StudyFeedbackParentViewLogAdapter.ItemViewHolder> {

    /**
     * Used for the Glide requests in onBindViewHolder. Inflation uses the parent ViewGroup's
     * context instead.
     */
    private Context context;
    private List<StudyFeedbackViewLogVo> mDataList;

    public StudyFeedbackParentViewLogAdapter(List<StudyFeedbackViewLogVo> dataList, Context context) {
        mDataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot applies the parent's layout params but leaves attaching
        // the row to RecyclerView.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_study_feedback_parent_view_log_layout, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {

        final StudyFeedbackViewLogVo entity = mDataList.get(position);
        // A missing or empty photo URL falls back to the bundled default image. Loading it through
        // Glide as well replaces any photo request still pending on a recycled row.
        if (!StrUtil.isEmpty(entity.getStudImageUrl())) {
            Glide.with(this.context).load(entity.getStudImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        } else {
            Glide.with(this.context).load(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }
        holder.txtStudName.setText(entity.getStudName());
        // The numeric parent flag is displayed as whatever text StudParentFlagUtil.getByIndex
        // returns for it.
        holder.txtStudentParentName.setText(StudParentFlagUtil.getByIndex(entity.getStudParentFlag()));
        holder.txtBillDate.setText(entity.getCreateDate());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView draws nothing instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Looks up the four row views once per inflated row, so later binds do not search the view
     * tree again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtStudName;
        TextView txtStudentParentName;
        TextView txtBillDate;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtStudentParentName = itemView.findViewById(R.id.txtStudentParentName);
            txtBillDate = itemView.findViewById(R.id.txtBillDate);
        }
    }

}
