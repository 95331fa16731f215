/*
 * Base activity that wraps each subclass's context with ViewPump and applies the app theme on
 * creation.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bravirex.facesignin.util.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * 基类
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in force when the window and views
        // are created.
        Utils.initTheme(this);
        super.onCreate(savedInstanceState);
    }
}
