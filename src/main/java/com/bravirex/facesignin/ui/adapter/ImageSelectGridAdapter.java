/*
 * Shows the picked pictures in fixed-size cells built in code, with an add cell after the last
 * picture until selectMax is reached. getItemCount and getItemViewType follow one rule: the
 * position equal to the list size is the add cell, and it exists only while the size is below
 * selectMax. The adapter keeps the caller's list object itself, so removing a picture here changes
 * the caller's list too. Tapping the add cell calls onAddPicClickListener, and tapping a picture
 * calls the optional item listener.
 */
package com.bravirex.facesignin.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for a form, in a grid, with a "+" cell while fewer than the maximum are
 * picked. A picture's "×" removes it from the list; tapping a picture calls the item listener.
 */
public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.Holder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final OnAddPicClickListener onAddPicClickListener;
    /**
     * setSelectList replaces this reference without copying or notifying, so callers refresh the
     * adapter themselves.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener onItemClickListener;

    public ImageSelectGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        this.context = context;
        this.onAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectList(List<LocalMedia> selectList) {
        this.selectList = selectList;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With a maximum of 9, three picked pictures give four items with the add cell at 3, while
        // nine give nine items and no add cell.
        return selectList.size() < selectMax ? selectList.size() + 1 : selectList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, no position reaches the list size, so no cell gets TYPE_ADD.
        return position == selectList.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This converts 96dp to pixels, so a density of 2.0 gives 192-pixel square cells.
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // The padding is in raw pixels, not dp.
        cell.setPadding(4, 4, 4, 4);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView mark = new TextView(context);
        mark.setTextColor(Color.WHITE);
        if (viewType == TYPE_ADD) {
            cell.setBackgroundColor(Color.LTGRAY);
            mark.setText("+");
            mark.setTextSize(32);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            mark.setText("×");
            mark.setBackgroundColor(0x99000000);
            mark.setPadding(12, 0, 12, 0);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        return new Holder(cell, image, mark);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The add cell's listener is called without a null check, so the constructor must be
            // given one.
            holder.itemView.setOnClickListener(v -> onAddPicClickListener.onAddPicClick());
            return;
        }
        Glide.with(context).load(selectList.get(position).getPath()).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time rather than captured at bind time, because
                // removals shift items.
                onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
        holder.delete.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // getAdapterPosition returns NO_POSITION (-1) while a layout is pending, and the
            // bounds check ignores such clicks.
            if (index >= 0 && index < selectList.size()) {
                selectList.remove(index);
                // Every cell is rebound, so the add cell comes back once the list drops below the
                // maximum. For example, going from 9 to 8 pictures with a maximum of 9 gives 9
                // items with the add cell at 8.
                notifyDataSetChanged();
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView delete;

        Holder(View itemView, ImageView image, TextView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }
}
