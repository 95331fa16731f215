/*
 * Sets the order layout and does nothing else beyond what BaseActivity does.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bravirex.facesignin.R;

public class MyOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
    }
}
