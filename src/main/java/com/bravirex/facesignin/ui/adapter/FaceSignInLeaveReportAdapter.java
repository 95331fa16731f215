/*
 * Shows one row per student leave record: photo, name, leave count, the shifts the leave covers,
 * and the group name with an optional class. Photos are loaded with Glide, with a bundled default
 * image when the URL is empty. Each row hands its StudLeaveListVo to the callback in two ways:
 * tapping the photo calls viewImg, and tapping the info block calls btnGotoAttendShiftLogForm.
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
import com.bravirex.facesignin.callback.FaceSignInLeaveReportOperateCallback;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.StudLeaveListVo;

import java.util.List;

public class FaceSignInLeaveReportAdapter extends RecyclerView.Adapter<FaceSignInLeaveReportAdapter.ItemViewHolder> {

    private List<StudLeaveListVo> mDataList;

    private Context context;

    private FaceSignInLeaveReportOperateCallback callback;

    //构造函数 用于数据绑定  和 初始化 一些 工具类 之类的。
    public FaceSignInLeaveReportAdapter(List<StudLeaveListVo> mDataList, Context context, FaceSignInLeaveReportOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }


    //创建ViewHolder 并加载每一行的视图项
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_face_leave_report_layout, parent, false);
        return new ItemViewHolder(view);
    }

    //每个视图项显示的逻辑 这里把每个 View 都初始化
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // 根据position 获取所需的信息
        StudLeaveListVo model = mDataList.get(position);

        // DiskCacheStrategy.ALL keeps both the downloaded original and the resized result on disk,
        // so scrolling back to a row can reuse them instead of fetching again.
        if(!StrUtil.isEmpty(model.getImageUrl())) {
            Glide.with(context).load(model.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }else {
            Glide.with(context).load(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }


        holder.txtStudName.setText(model.getStudName());
        // The count is turned into text first because TextView.setText(int) would treat an int as
        // a string resource id.
        holder.txtLeaveQty.setText(String.valueOf(model.getLeaveQty()));

        StringBuilder sbDays = new StringBuilder(14);
        // Each shift flag is a Boolean that is checked for null before use, so a missing flag
        // counts as false instead of failing on unboxing.
        if(model.getShiftWuTuo()!=null && model.getShiftWuTuo()){
            sbDays.append("午托,");
        }
        if(model.getShiftWanTuo()!=null && model.getShiftWanTuo()){
            sbDays.append("晚托,");
        }
        if(model.getShiftWanFu()!=null && model.getShiftWanFu()){
            sbDays.append("晚辅");
        }

        String shifNames= sbDays.toString();
        // Only the last label is appended without a comma, so a trailing comma appears when the
        // last true flag is an earlier one. For example, WuTuo and WanTuo true with WanFu false
        // builds "午托,晚托," and is trimmed to "午托,晚托". All flags false leaves an empty string and an
        // empty field.
        if (shifNames!=null && shifNames.length()>0 && shifNames.charAt(shifNames.length()-1)==','){
            shifNames=shifNames.substring(0,shifNames.length()-1);
        }
        holder.txtShiftName.setText(shifNames);

        // The field is cleared first so that a recycled holder does not keep a previous row's
        // grade when getGroupsName returns null.
        holder.txtGrade.setText("");
        if(model.getGroupsName()!=null){
            String value= model.getGroupsName();
            if(!StrUtil.isEmpty(model.getStudClass())){
                // A group "G1" with class "2" is shown as "G1(2)". When StrUtil reports the class
                // as empty, only the group name is shown.
                value+="("+model.getStudClass()+")";
            }
            holder.txtGrade.setText(value);
        }

        holder.imageView.setOnClickListener(v -> {
            callback.viewImg(model);
        });

        holder.layoutStudInfo.setOnClickListener(v -> {
            callback.btnGotoAttendShiftLogForm(model);
        });
    }

    // 一共有多少条数据   判断  数据源是否为空  为空 返回0
    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }


    //适配视图
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        TextView txtStudName;
        TextView txtShiftName;
        TextView txtGrade;
        TextView txtLeaveQty;

        LinearLayout layoutStudInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);

            txtStudName = itemView.findViewById(R.id.txtStudName);
            txtShiftName = itemView.findViewById(R.id.txtShiftName);
            txtGrade = itemView.findViewById(R.id.txtGrade);
            txtLeaveQty = itemView.findViewById(R.id.txtLeaveQty);

            layoutStudInfo = itemView.findViewById(R.id.layoutStudInfo);
        }
    }

}
