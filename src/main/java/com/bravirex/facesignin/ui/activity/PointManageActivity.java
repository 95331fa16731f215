/*
 * Extends AppCompatActivity directly rather than BaseActivity, and only sets its layout.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bravirex.facesignin.R;

public class PointManageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_manage);
    }
}
