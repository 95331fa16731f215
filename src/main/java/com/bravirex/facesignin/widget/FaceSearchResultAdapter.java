/*
 * Adapts a list of compare results to a RecyclerView, building each row in code instead of
 * inflating a layout: a square image above a name of the same width. The adapter keeps the
 * caller's list reference, not a copy, so later changes to that list show once the caller notifies
 * the adapter.
 */
package com.bravirex.facesignin.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.model.CompareResult;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The people recognised at the kiosk: each with the registered photo and name.
 */
public class FaceSearchResultAdapter extends RecyclerView.Adapter<FaceSearchResultAdapter.Holder> {
    private final List<CompareResult> compareResultList;
    private final Context context;

    public FaceSearchResultAdapter(List<CompareResult> compareResultList, Context context) {
        this.compareResultList = compareResultList;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both sizes are dimension resources in pixels, so the image is size by size, the name
        // under it is size wide, and every row has the same width.
        int size = context.getResources().getDimensionPixelSize(R.dimen.item_image_size);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.item_head_image_padding);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        item.addView(name, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(item, image, name);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Each bind reads the face entity's name and image path. Glide loads the image into the
        // recycled ImageView and replaces any earlier request on that view, so a reused row does
        // not keep showing the previous person.
        CompareResult result = compareResultList.get(position);
        holder.name.setText(result.getFaceEntity().getUserName());
        Glide.with(context).load(result.getFaceEntity().getImagePath()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. onBindViewHolder is only called for positions below this
        // count, so it never reads the null list.
        return compareResultList == null ? 0 : compareResultList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(LinearLayout item, ImageView image, TextView name) {
            super(item);
            this.image = image;
            this.name = name;
        }
    }
}
