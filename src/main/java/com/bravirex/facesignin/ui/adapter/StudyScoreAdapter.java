/*
 * Lists scoring items (StudyScoreEntity), each showing its content text, score and sort order, in
 * a row layout whose name refers to study courses. Tapping the row body asks
 * StudyScoreOperateCallback to edit the item, and tapping the delete icon asks it to delete the
 * item. The adapter never changes the list or the entities itself.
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
import com.bravirex.facesignin.callback.StudyScoreOperateCallback;
import com.bravirex.facesignin.entity.StudyScoreEntity;

import java.util.List;

/**
 * 积分项目列表
 *
 */
public class StudyScoreAdapter extends RecyclerView.Adapter<StudyScoreAdapter.ItemViewHolder> {

    private Context context;
    private List<StudyScoreEntity> mDataList;
    private StudyScoreOperateCallback callback;

    public StudyScoreAdapter(List<StudyScoreEntity> dataList, Context context, StudyScoreOperateCallback callback) {
        this.mDataList = dataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_study_course_layout, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        final StudyScoreEntity entity = mDataList.get(position);
        holder.txtContents.setText(entity.getContents());
        // A null score is shown as "0".
        holder.txtScore.setText(entity.getScore() == null ? "0" : String.valueOf(entity.getScore()));
        // A null sort order is displayed as "10", but the entity's own value stays null.
        holder.txtOrderBy.setText(entity.getOrderBy() == null ? "10" : String.valueOf(entity.getOrderBy()));

        // Both listeners are set on every bind, so after recycling they act on the entity at the
        // current position.
        holder.btnDelete.setOnClickListener(v -> callback.btnDelete(entity));
        holder.layoutInfo.setOnClickListener(v -> callback.btnEdit(entity));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtContents;
        TextView txtScore;
        TextView txtOrderBy;
        ImageView btnDelete;
        LinearLayout layoutInfo;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            txtContents = itemView.findViewById(R.id.txtContents);
            txtScore = itemView.findViewById(R.id.txtScore);
            txtOrderBy = itemView.findViewById(R.id.txtOrderBy);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
        }
    }
}
