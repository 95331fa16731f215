/*
 * Lets the user view and edit a face device record. On open it reads an "id" extra from the
 * launching intent and posts it to the getById endpoint. The returned entity then fills the name,
 * IP and port fields. The title bar's left button closes the screen, and its text action checks
 * that all three fields are filled and posts them, with the same id, to the save endpoint. Each
 * request shows a loading dialog that closes on either outcome, and any result other than
 * "success" is shown as an error toast with the server's message.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.FaceDeviceEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class StudentFaceDownDeviceFormActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtDeviceName)
    ValidatorEditText edtDeviceName;
    @BindView(R.id.edtDeviceIp)
    ValidatorEditText edtDeviceIp;
    @BindView(R.id.edtDevicePort)
    ValidatorEditText edtDevicePort;

    /**
     * Record id taken from the intent. The same id is sent to both getById and save, so the save
     * targets the record that was loaded. The empty initial value is replaced by whatever
     * getStringExtra returns.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_face_down_device_form);
        // Binding has to follow setContentView so the views exist, and it has to come before
        // initViews, which uses titleBar.
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        try {
            id = getIntent().getStringExtra("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //左右点击事件
        titleBar.setLeftClickListener(v -> finish())
                .addAction(new TitleBar.TextAction("提交") {
                    @Override
                    public void performAction(View view) {
                        // Filters rapid repeated taps so that one press starts only one save
                        // request.
                        if (SingleClickUtil.isSingleClick()) {
                            saveBill();
                        }
                    }
                });
        // The load is asynchronous, so the fields stay empty until the response arrives.
        getById(id);
    }

    // 根据ID获取详情
    private void getById(String id) {
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(StudentFaceDownDeviceFormActivity.this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/faceDevice/getById"))
                .addParams("id", id).build().execute(new ResponseCallback<ResultEntity<FaceDeviceEntity>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                // The dialog is dismissed on both the error and the response path, so it never
                // stays open after the request ends.
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<FaceDeviceEntity> resultEntity, int i) {
                dialog.dismiss();
                // Only the exact string "success" counts as success. Any other result, including
                // null, goes to the error branch.
                if ("success".equals(resultEntity.getResult())) {
                    setForm(resultEntity.getContent());
                } else {
                    XToastUtils.error(resultEntity.getMsg());
                }
            }
        });
    }

    private void setForm(FaceDeviceEntity entity) {
        // Null content leaves the form as it is. Each field below is also set only when its value
        // is non-null.
        if (entity == null)
            return;
        if (entity.getDeviceName() != null) {
            edtDeviceName.setText(entity.getDeviceName());
        }
        if (entity.getDeviceIp() != null) {
            edtDeviceIp.setText(entity.getDeviceIp());
        }
        if (entity.getDevicePort() != null) {
            // The port is turned into text for the edit field, so 8080 becomes "8080".
            edtDevicePort.setText(String.valueOf(entity.getDevicePort()));
        }
    }

    private void saveBill() {
        // The fields are checked in order: name, IP, port. The first empty one shows its own toast
        // and returns before any request is made, so only one message appears.
        String deviceName = edtDeviceName.getInputValue();
        if (StrUtil.isEmpty(deviceName)) {
            XToastUtils.error("设备名称不能为空");
            return;
        }
        String deviceIp = edtDeviceIp.getInputValue();
        if (StrUtil.isEmpty(deviceIp)) {
            XToastUtils.error("设备IP不能为空");
            return;
        }
        // The port is sent as the typed text and is not parsed into a number here.
        String devicePort = edtDevicePort.getInputValue();
        if (StrUtil.isEmpty(devicePort)) {
            XToastUtils.error("设备端口号不能为空");
            return;
        }

        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(StudentFaceDownDeviceFormActivity.this);
        //获取提交数据
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/faceDevice/save"))
                .addParams("id", id)
                .addParams("deviceName", deviceName)
                .addParams("deviceIp", deviceIp)
                .addParams("devicePort", devicePort)
                .build().execute(new ResponseCallback<ResultEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<String> resultEntity, int i) {
                dialog.dismiss();
                // On success the screen closes. On failure it stays open with the entered values,
                // so the user can correct them and submit again.
                if ("success".equals(resultEntity.getResult())) {
                    XToastUtils.success("提交成功");
                    finish();
                } else {
                    XToastUtils.error(resultEntity.getMsg());
                }
            }
        });
    }

}
