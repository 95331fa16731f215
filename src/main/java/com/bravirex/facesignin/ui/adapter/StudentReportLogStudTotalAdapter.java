/*
 * Shows one row per shift-total value object, with its attendance name and three of its kind
 * counts. Each holder inflates the row layout and caches its views. A tap on a row's info area
 * hands that row's object to the callback so a detail view can be opened.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.SignInReportLogStudTotalOperateCallback;
import com.bravirex.facesignin.vo.AttShiftSignInTotalListVo;

import java.util.List;

public class StudentReportLogStudTotalAdapter extends RecyclerView.Adapter<StudentReportLogStudTotalAdapter.ItemViewHolder> {
    /**
     * The list reference is kept as passed in. Rows reflect changes only after the caller changes
     * this same list and notifies the adapter.
     */
    private List<AttShiftSignInTotalListVo> mDataList;
    private Context context;
    private SignInReportLogStudTotalOperateCallback callback;

    public StudentReportLogStudTotalAdapter(List<AttShiftSignInTotalListVo> dataList, Context context, SignInReportLogStudTotalOperateCallback callback) {
        this.mDataList = dataList;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_face_sign_in_report_log_stud_total_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final AttShiftSignInTotalListVo info = mDataList.get(position);
        holder.txtAttendName.setText(info.getAttendName());
        // The counts go through String.valueOf because TextView.setText with a plain int is taken
        // as a string resource id, not as text.
        holder.txtKind1.setText(String.valueOf(info.getKind1()));
        holder.txtKind2.setText(String.valueOf(info.getKind2()));
        holder.txtKind4.setText(String.valueOf(info.getKind4()));

        // The lambda captures the object bound now, so rebinding a recycled holder replaces it
        // with the new row's object.
        holder.layoutInfo.setOnClickListener(v -> {
            callback.openStudAttDetail(info);
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Only kinds 1, 2 and 4 have count views in this row. They are looked up once, when the row is
     * inflated.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtAttendName;
        TextView txtKind1;
        TextView txtKind2;
        TextView txtKind4;
        LinearLayout layoutInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            txtAttendName = itemView.findViewById(R.id.txtAttendName);
            txtKind1 = itemView.findViewById(R.id.txtKind1);
            txtKind2 = itemView.findViewById(R.id.txtKind2);
            txtKind4 = itemView.findViewById(R.id.txtKind4);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
        }
    }
}
