/*
 * Lists titled groups of pictures, each row being a title above a three-column grid built in code.
 * refresh copies the given groups into the adapter's own list, so later changes to the caller's
 * list are not seen until the next refresh. Binding rebuilds the grid's image views from scratch
 * and gives each one a click that previews the whole group starting from that picture.
 */
package com.bravirex.facesignin.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.ui.model.ImageViewInfo;
import com.bravirex.facesignin.ui.model.NineGridInfo;
import com.bravirex.facesignin.util.Utils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups of pictures: each row shows its title and its pictures three to a line; tapping a
 * picture shows the group full screen from that picture.
 */
public class NineGridRecycleAdapter extends RecyclerView.Adapter<NineGridRecycleAdapter.Holder> {
    private final List<NineGridInfo> data = new ArrayList<>();

    /**
     * A null list empties the adapter.
     */
    public void refresh(List<NineGridInfo> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        GridLayout grid = new GridLayout(parent.getContext());
        grid.setColumnCount(3);
        row.addView(title);
        row.addView(grid);
        return new Holder(row, title, grid);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NineGridInfo info = data.get(position);
        holder.title.setText(info.getTitle());
        // A recycled row still holds the previous group's images, so they are removed before this
        // group's are added.
        holder.grid.removeAllViews();
        // The URLs are collected first so each picture's click can pass the full group to the
        // preview.
        List<String> urls = new ArrayList<>();
        for (ImageViewInfo image : info.getImgList()) {
            urls.add(image.getUrl());
        }
        // This converts 96dp to pixels for each square cell.
        int size = (int) (96 * holder.itemView.getResources().getDisplayMetrics().density);
        for (String url : urls) {
            ImageView view = new ImageView(holder.itemView.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setPadding(4, 4, 4, 4);
            holder.grid.addView(view, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(size, size)));
            Glide.with(view.getContext()).load(url).into(view);
            // The cast needs the row to live in an Activity context; any other context throws
            // ClassCastException on click.
            view.setOnClickListener(v -> Utils.previewPicture((Activity) v.getContext(), url, urls));
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final GridLayout grid;

        Holder(View itemView, TextView title, GridLayout grid) {
            super(itemView);
            this.title = title;
            this.grid = grid;
        }
    }
}
