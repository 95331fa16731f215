/*
 * Binding adapters that let layout XML drive views: `image_path` loads an image into an ImageView
 * through Glide, `compare_result_list` fills a RecyclerView grid with compare results, and `date`
 * shows a millisecond timestamp as a year-month-day string. The only shared state is one date
 * formatter, which every `date` binding uses under a lock.
 */
package com.bravirex.facesignin.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.model.CompareResult;
import com.bravirex.facesignin.widget.FaceSearchResultAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

// 数据绑定工具类
public class BindingUtil {
    /**
     * SimpleDateFormat keeps mutable state while formatting, so this single shared instance is
     * only used inside a synchronized block in setDate.
     */
    private static final SimpleDateFormat REGISTER_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    // 绑定图像路径
    @BindingAdapter(value = {"image_path"})
    public static void setImagePath(ImageView imageView, String imagePath) {
        // Glide ties the request to the view's context, so the load follows that context's
        // lifecycle.
        Glide.with(imageView.getContext())
                .load(imagePath)
                .into(imageView);
    }

    // 绑定比对结果列表
    @BindingAdapter(value = {"compare_result_list"})
    public static void setCompareResultList(RecyclerView compareResultView, List<CompareResult> compareResultList) {
        if (compareResultView != null) {
            Context context = compareResultView.getContext();
            compareResultView.setAdapter(new FaceSearchResultAdapter(compareResultList, context));
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Columns are how many cells fit across the screen, each cell being the image size
            // plus padding on both sides, with integer division dropping any remainder; for
            // example width 1080, padding 10 and image 100 give 1080 / 120 = 9 columns.
            int spanCount = metrics.widthPixels / (context.getResources().getDimensionPixelSize(R.dimen.item_head_image_padding) * 2
                    + context.getResources().getDimensionPixelSize(R.dimen.item_image_size));
            compareResultView.setLayoutManager(new GridLayoutManager(context, spanCount));
            compareResultView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    // 绑定日期
    @BindingAdapter(value = {"date"}, requireAll = false)
    public static void setDate(TextView textView, long millisecond) {
        // The lock serialises calls on the shared formatter.
        synchronized (REGISTER_DATE_FORMAT) {
            textView.setText(REGISTER_DATE_FORMAT.format(millisecond));
        }
    }
}
