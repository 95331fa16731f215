/*
 * Renders the student feedback list, one StudyFeedbackStudListVo per row. Each row shows a photo,
 * name, score, group with class, a colored feedback status and a read count. Four tap targets per
 * row pass the row's entity to StudyFeedbackStudListOperateCallback, which carries out the action;
 * the adapter itself only displays data. Rows are recycled, so each bind resets any text it fills
 * only conditionally.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudyFeedbackStudListOperateCallback;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.StudyFeedbackStudListVo;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.List;

/**
 * 学生反馈列表
 *
 */
public class StudyFeedbackStudListAdapter extends RecyclerView.Adapter<StudyFeedbackStudListAdapter.ItemViewHolder> {

    private Context context;
    private List<StudyFeedbackStudListVo> mDataList;
    /**
     * Receives every tap together with the row's entity. The listeners call it without a null
     * check, so it must be supplied.
     */
    private StudyFeedbackStudListOperateCallback callback;

    public StudyFeedbackStudListAdapter(List<StudyFeedbackStudListVo> dataList, Context context, StudyFeedbackStudListOperateCallback callback) {
        this.mDataList = dataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_study_feedback_stud_list_layout, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        final StudyFeedbackStudListVo entity = mDataList.get(position);
        if (!StrUtil.isEmpty(entity.getImageUrl())) {
            Glide.with(this.context).load(entity.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        } else {
            Glide.with(this.context).load(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }
        holder.txtStudName.setText(entity.getStudName());
        // A null score is shown as "0" rather than an empty field.
        holder.txtScore.setText(entity.getScore() != null ? String.valueOf(entity.getScore()) : "0");
        // Cleared first so that a recycled row does not keep the previous student's group text
        // when this student has none.
        holder.txtGrade.setText("");
        if (entity.getStudGroupsName() != null) {
            String groupName = entity.getStudGroupsName();
            // The class is appended in parentheses only when it is non-empty. For example, group
            // "A" with class "3" shows "A(3)", and group "A" with no class shows just "A".
            if (!StrUtil.isEmpty(entity.getStudClass())){
                groupName += "(" + entity.getStudClass() + ")";
            }
            holder.txtGrade.setText(groupName);
        }
        holder.txtKind.setText("");
        // A null kind is written back into the entity as 0. Callbacks and later binds then also
        // see 0, and the switch below never unboxes null.
        if (entity.getKind() == null) {
            entity.setKind(0);
        }
        // 0 shows "未反馈" (no feedback yet) in red, 1 shows "反馈中" (feedback in progress) in yellow,
        // and 2 shows "已反馈" (feedback given) in green. Any other value leaves the text empty, and
        // the color stays whatever this view last had.
        switch (entity.getKind()) {
            case 0:
                holder.txtKind.setText("未反馈");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_red));
                break;
            case 1:
                holder.txtKind.setText("反馈中");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_yellow));
                break;
            case 2:
                holder.txtKind.setText("已反馈");
                holder.txtKind.setTextColor(context.getResources().getColor(R.color.color_green));
                break;
        }

        // Unlike the score, a null read count is shown as blank rather than "0".
        holder.txtReadQty.setText(entity.getReadQty() != null ? String.valueOf(entity.getReadQty()) : "");

        // Listeners are set again on every bind, so each one captures the entity at this position
        // and not one from the row's earlier use.
        holder.layoutStudInfo.setOnClickListener(v -> callback.openStudFeedback(entity));
        holder.txtRead.setOnClickListener(v -> callback.openViewReadLog(entity));
        holder.layoutConvertScore.setOnClickListener(v -> callback.openConvertScore(entity));
        holder.btnStudyScore.setOnClickListener(v -> callback.showStudyScoreItemList(entity));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtStudName;
        TextView txtGrade;
        TextView txtKind;
        TextView txtReadQty;
        TextView txtRead;
        TextView txtScore;
        LinearLayout layoutConvertScore;
        LinearLayout layoutStudInfo;
        RoundButton btnStudyScore;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtGrade = itemView.findViewById(R.id.txtGrade);
            txtKind = itemView.findViewById(R.id.txtKind);
            txtReadQty = itemView.findViewById(R.id.txtReadQty);
            txtRead = itemView.findViewById(R.id.txtRead);
            txtScore = itemView.findViewById(R.id.txtScore);
            layoutConvertScore = itemView.findViewById(R.id.layoutConvertScore);
            layoutStudInfo = itemView.findViewById(R.id.layoutStudInfo);
            btnStudyScore = itemView.findViewById(R.id.btnStudyScore);
        }
    }
}
