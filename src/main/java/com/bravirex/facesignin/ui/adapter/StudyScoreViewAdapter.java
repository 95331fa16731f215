/*
 * Shows a student's score log, one StudyFeedbackEntity per row, with its content, the user name
 * and the creation date. The content text is colored by whether the entry's score is negative. The
 * delete icon passes the row's entity to StudyScoreViewOperateCallback, and the Context is used
 * only for color lookups.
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
import com.bravirex.facesignin.callback.StudyScoreViewOperateCallback;
import com.bravirex.facesignin.entity.StudyFeedbackEntity;

import java.util.List;

/**
 * 学生积分日志列表
 *
 */
public class StudyScoreViewAdapter extends RecyclerView.Adapter<StudyScoreViewAdapter.ItemViewHolder> {

    private Context context;
    private List<StudyFeedbackEntity> mDataList;
    private StudyScoreViewOperateCallback callback;

    public StudyScoreViewAdapter(List<StudyFeedbackEntity> dataList, Context context, StudyScoreViewOperateCallback callback) {
        this.mDataList = dataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_study_score_view_layout, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        final StudyFeedbackEntity entity = mDataList.get(position);
        holder.txtContents.setText(entity.getContents());
        // Negative scores are shown in yellow, and zero or positive scores in black; for example
        // -2 is yellow and 0 is black. Both branches set a color, so a recycled row never keeps
        // the previous entry's color.
        if (entity.getScore() < 0) {
            holder.txtContents.setTextColor(context.getResources().getColor(R.color.color_yellow));
        } else {
            holder.txtContents.setTextColor(context.getResources().getColor(R.color.color_black));
        }

        holder.txtUserName.setText(entity.getUserName());
        holder.txtCreateDate.setText(entity.getCreateDate());

        // Set on every bind so the tap deletes the entity now at this position, not one from the
        // row's earlier use.
        holder.btnDelete.setOnClickListener(v -> callback.btnDelete(entity));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtContents;
        TextView txtUserName;
        TextView txtCreateDate;
        ImageView btnDelete;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            txtContents = itemView.findViewById(R.id.txtContents);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtCreateDate = itemView.findViewById(R.id.txtCreateDate);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }


}
