// Stand-in for PictureSelector's external preview: a full-screen black view built in code showing
// one image (local path or URL, loaded with Glide) and "n / total"; a tap shows the next image,
// a tap on the last one closes the preview.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PicturePreviewActivity extends Activity {
    static final String EXTRA_POSITION = "com.luck.picture.lib.position";

    private ArrayList<String> paths;
    private int position;
    private ImageView imageView;
    private TextView counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = getIntent().getStringArrayListExtra(PictureSelector.EXTRA_PATHS);
        if (paths == null) paths = new ArrayList<>();
        position = savedInstanceState != null ? savedInstanceState.getInt(EXTRA_POSITION)
                : getIntent().getIntExtra(EXTRA_POSITION, 0);
        if (paths.isEmpty()) {
            finish();
            return;
        }
        position = Math.max(0, Math.min(position, paths.size() - 1));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setPadding(24, 24, 24, 24);
        root.addView(counter, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // A tap shows the next image and a tap on the last one closes the preview;
        // PictureSelector's own external preview pages between images by swiping instead.
        root.setOnClickListener(v -> {
            if (position + 1 < paths.size()) {
                position++;
                show();
            } else {
                finish();
            }
        });
        setContentView(root);
        show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_POSITION, position);
    }

    private void show() {
        counter.setText((position + 1) + " / " + paths.size());
        Glide.with(this).load(paths.get(position)).into(imageView);
    }
}
