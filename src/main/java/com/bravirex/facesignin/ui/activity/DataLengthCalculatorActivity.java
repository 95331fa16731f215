package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.databinding.ActivityDataLengthCalculatorBinding;

/**
 * 数据长度计算: the byte length of one image of the given size in the engine's formats (NV21 camera
 * frames, BGR24 photos), which also need an even size: width a multiple of 4, height of 2.
 */
public class DataLengthCalculatorActivity extends BaseActivity {
    private ActivityDataLengthCalculatorBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_data_length_calculator);
        findViewById(R.id.btnCalculate).setOnClickListener(v -> calculate());
    }

    private void calculate() {
        long width;
        long height;
        try {
            width = Long.parseLong(((EditText) findViewById(R.id.edtWidth)).getText().toString().trim());
            height = Long.parseLong(((EditText) findViewById(R.id.edtHeight)).getText().toString().trim());
        } catch (NumberFormatException e) {
            binding.setDataLengthNotice("请输入图像的宽度和高度");
            return;
        }
        if (width <= 0 || height <= 0 || width % 4 != 0 || height % 2 != 0) {
            binding.setDataLengthNotice("宽度须为4的倍数, 高度须为2的倍数");
            return;
        }
        binding.setDataLengthNotice("NV21: " + width * height * 3 / 2 + " 字节\nBGR24: " + width * height * 3 + " 字节");
    }
}
