/*
 * Lists RoleMenuVo menu entries as rows with an icon, a name and permission check boxes, and
 * writes each tick straight back into the matching vo. The list passed in is stored, not copied,
 * so after editing, the caller can read the chosen permissions from its own objects. The callback
 * is only asked whether a row offers the second box; all other state lives in the vo objects.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.RoleFormOperateCallback;
import com.bravirex.facesignin.util.ResourcesUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.RoleMenuVo;

import java.util.List;

public class RoleFormAdapter extends RecyclerView.Adapter<RoleFormAdapter.ItemViewHolder> {

    private List<RoleMenuVo> mDataList;

    private RoleFormOperateCallback callback;

    private Context context;

    public RoleFormAdapter(List<RoleMenuVo> mDataList, Context context, RoleFormOperateCallback callback) {
        this.mDataList = mDataList;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.activity_role_form_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final RoleMenuVo vo = mDataList.get(position);
        // An empty icon name clears the ImageView rather than leaving it as it is; otherwise a
        // recycled holder would keep the icon of the row it showed before.
        if(!StrUtil.isEmpty(vo.getMenuIcon())){
            Glide.with(context).load(ResourcesUtil.getDrawable(context,vo.getMenuIcon())).into(holder.imageView);
        } else {
            Glide.with(context).clear(holder.imageView);
        }
        holder.txtMenuName.setText(vo.getMenuName());
        holder.cbAuth1.setChecked(vo.getAuth1());

        // The second box is hidden first, then shown with the "编辑" label when
        // callback.hasEditAuth2 agrees. A "StudStudyFeedback" component also shows it, and because
        // that check runs second, its "班组管理" label wins when both match.
        holder.cbAuth2.setVisibility(View.GONE);
        if (callback.hasEditAuth2(vo)) {
            holder.cbAuth2.setVisibility(View.VISIBLE);
            holder.cbAuth2.setText("编辑");
            holder.cbAuth2.setChecked(vo.getAuth2());
        }

        if ("StudStudyFeedback".equals(vo.getComponent())) {
            holder.cbAuth2.setVisibility(View.VISIBLE);
            holder.cbAuth2.setText("班组管理");
            holder.cbAuth2.setChecked(vo.getAuth2());
        }
        holder.cbAuth3.setVisibility(View.GONE);

        // The listener reads isChecked after the click has already toggled the box, so the vo
        // receives the new state.
        holder.cbAuth1.setOnClickListener(view -> {
            vo.setAuth1(holder.cbAuth1.isChecked());
        });
        // Ticking box two also ticks box one and sets auth1; unticking box two leaves box one and
        // auth1 unchanged. Example: auth1 false and auth2 false, the user ticks box two, and the
        // result is auth2 true, auth1 true, with box one shown ticked.
        holder.cbAuth2.setOnClickListener(view -> {
            vo.setAuth2(holder.cbAuth2.isChecked());
            if (holder.cbAuth2.isChecked()) {
                holder.cbAuth1.setChecked(true);
                vo.setAuth1(true);
            }
        });
        holder.cbAuth3.setOnClickListener(view -> {
            vo.setAuth3(holder.cbAuth3.isChecked());
            if (holder.cbAuth3.isChecked()) {
                holder.cbAuth1.setChecked(true);
                vo.setAuth1(true);
            }

        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        TextView txtMenuName;

        CheckBox cbAuth1, cbAuth2, cbAuth3;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            txtMenuName = itemView.findViewById(R.id.txtMenuName);
            cbAuth1 = itemView.findViewById(R.id.cbAuth1);
            cbAuth2 = itemView.findViewById(R.id.cbAuth2);
            cbAuth3 = itemView.findViewById(R.id.cbAuth3);
        }
    }
}
