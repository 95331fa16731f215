/*
 * Lists feedback phrase templates (StudyFeedbackTplEntity), each with its text, a copy button and
 * a delete button that is shown only under certain conditions. Taps on copy, delete or the row
 * body pass the entity to StudyFeedbackTplOperateCallback. The adapter also asks that callback for
 * the selected tab index while binding. Because the index is read at bind time, the host must
 * re-bind the rows after a tab switch for delete visibility to follow.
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
import com.bravirex.facesignin.callback.StudyFeedbackTplOperateCallback;
import com.bravirex.facesignin.entity.StudyFeedbackTplEntity;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.List;

/**
 * 反馈常用语
 *
 */
public class StudyFeedbackTplAdapter extends RecyclerView.Adapter<StudyFeedbackTplAdapter.ItemViewHolder> {

    private Context context;
    private List<StudyFeedbackTplEntity> mDataList;
    private StudyFeedbackTplOperateCallback callback;

    public StudyFeedbackTplAdapter(List<StudyFeedbackTplEntity> dataList, Context context, StudyFeedbackTplOperateCallback callback) {
        this.mDataList = dataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_study_feedback_tpl_layout, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        final StudyFeedbackTplEntity entity = mDataList.get(position);
        holder.txtContents.setText(entity.getContents());
        // Hidden first so that a recycled row does not keep a delete button made visible by an
        // earlier bind.
        holder.btnDelete.setVisibility(View.GONE);
        // Delete appears only when the template's kind is non-null and non-zero and the host
        // reports tab index 3. For example, kind 1 on tab 3 shows it, while kind 0, or any kind on
        // another tab, keeps it hidden.
        if (entity != null && entity.getKind() != null && entity.getKind() != 0 && callback.getTabSelectedIndex() == 3) {
            holder.btnDelete.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the button is hidden. A GONE view receives no taps,
        // so it only fires on rows where delete is visible.
        holder.btnDelete.setOnClickListener(v -> {
            callback.btnDeleteContents(entity);
        });
        holder.btnCopyContents.setOnClickListener(v -> {
            callback.btnCopyContents(entity);
        });
        // Tapping the text area opens the template through the callback's openForm. The adapter
        // makes no kind or tab check for this action.
        holder.layoutInfo.setOnClickListener(v -> {
            callback.openForm(entity);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtContents;
        ButtonView btnDelete;
        ButtonView btnCopyContents;
        LinearLayout layoutInfo;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            txtContents = itemView.findViewById(R.id.txtContents);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnCopyContents = itemView.findViewById(R.id.btnCopyContents);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
        }
    }
}
