/*
 * Binds push log entries to rows in a RecyclerView, each showing who the push went to, whether it
 * succeeded, and when it was created. The recipient text comes from StudParentFlagUtil.getByIndex
 * applied to the entry's flag, and the creation date is shown as given.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.util.StudParentFlagUtil;
import com.bravirex.facesignin.vo.FaceSignInViewPushLogVo;

import java.util.List;

public class FaceSignInViewPushLogAdapter extends RecyclerView.Adapter<FaceSignInViewPushLogAdapter.ItemViewHolder> {
    private List<FaceSignInViewPushLogVo> mDataList;

    private Context context;

    /**
     * The context is kept for resolving the status colors in onBindViewHolder.
     */
    public FaceSignInViewPushLogAdapter(List<FaceSignInViewPushLogVo> mDataList, Context context) {
        this.mDataList = mDataList;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_face_sign_in_view_push_log_layout, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        FaceSignInViewPushLogVo viewPushLogVo = mDataList.get(position);

        holder.txtStudentParentName.setText(StudParentFlagUtil.getByIndex(viewPushLogVo.getStudParentFlag()));

        // Only a kind of exactly 1 counts as success, shown in green; null or any other value
        // shows failure in red. Both branches set the text and the color, so a reused row never
        // keeps the previous entry's status.
        if(viewPushLogVo.getKind() !=null && viewPushLogVo.getKind() ==1){
            holder.txtKind.setText("推送成功");
            holder.txtKind.setTextColor(context.getColor(R.color.color_green));
        }else{
            holder.txtKind.setText("推送失败");
            holder.txtKind.setTextColor(context.getColor(R.color.color_red));
        }

        holder.txtCreateDate.setText(viewPushLogVo.getCreateDate());
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView txtStudentParentName;
        TextView txtKind;
        TextView txtCreateDate;

        /**
         * Views are looked up once per inflated row and reused on each bind.
         */
        public ItemViewHolder(View view) {
            super(view);

            txtStudentParentName = view.findViewById(R.id.txtStudentParentName);
            txtKind = view.findViewById(R.id.txtKind);
            txtCreateDate = view.findViewById(R.id.txtCreateDate);

        }
    }

}
