/*
 * Lists nearby Bluetooth LE devices, connects to one the user picks, and shows the temperature
 * text it sends through notifications. Scan results flow into mDataList through loadDataAdapter,
 * which creates the adapter on first use and refreshes it on every call. btnConnectBle, the
 * operate callback handed to the adapter along with the list, toggles the connection. A successful
 * connection opens notifications whose payload ends up in showTemp. Every scan first checks
 * permissions and resets the list, and the MAC of a device whose notifications open is saved in
 * the cache.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.BluetoothBleCallback;
import com.bravirex.facesignin.callback.FaceSignInEasyBleOperateCallback;
import com.bravirex.facesignin.service.BluetoothBleService;
import com.bravirex.facesignin.ui.adapter.FaceSignInEaseBleAdapter;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *人脸签到-简单蓝牙连接
 */
public class FaceSignInEasyBleActivity extends BaseActivity implements FaceSignInEasyBleOperateCallback, BluetoothBleCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.txtDeviceTemp)
    TextView txtDeviceTemp;

    /**
     * Permissions that startScan requires; requestPermissions uses request code 1, and
     * afterRequestPermission rescans only if all of them are granted.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_ADMIN
    };
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private FaceSignInEaseBleAdapter mAdapter;
    /**
     * The adapter reads this same list, so clearing it or adding to it here shows up after
     * notifyDataSetChanged.
     */
    private List<BleDevice> mDataList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_sign_in_easy_ble);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        // BluetoothBleService is started and given this activity as its BluetoothBleCallback
        // before any scan begins.
        BluetoothBleService.getInstance().start().setCallback(this);
        initViews();
    }

    public void initViews() {
        titleBar.setLeftClickListener(v -> finish())
                .addAction(new TitleBar.TextAction("搜索"){
                    @Override
                    public void performAction(View view) {
                        startScan();
                    }
                });

        // A scan runs as soon as the screen opens, and again on each tap of the title bar's search
        // action.
        startScan();
    }

    private void startScan() {
        // Without all permissions the scan is skipped; the dialog's confirm button starts the
        // system request, whose result arrives in afterRequestPermission.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            DialogLoader.getInstance().showConfirmDialog(this,
                    "测体温功能需要用到蓝牙和位置权限，点确定开始授权。", "确定", (dialog, which) -> {
                        dialog.dismiss();
                        ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
                    }, "取消");
            return;
        }
        // Earlier results and the shown temperature are reset, so the list reflects only this
        // scan.
        mDataList.clear();
        txtDeviceTemp.setText("0");
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                loadDataAdapter(bleDevice);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Passing null only redraws the list; nothing is added when the scan ends.
                loadDataAdapter(null);
            }
        });

    }

    /**
     * Builds the RecyclerView adapter on the first call, so the list exists even before any device
     * is found. A non-null device is added only if no listed device has the same MAC and its name
     * is non-empty; a repeated report of a listed MAC is ignored, and an unnamed device never
     * appears. Every call ends with a full refresh.
     */
    private void loadDataAdapter(BleDevice bleDevice){
        if(mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new FaceSignInEaseBleAdapter(mDataList,this,this);
            mRecyclerView.setAdapter(mAdapter);
        }
        if(bleDevice != null){
            // AtomicBoolean acts as a flag the lambda can set, because a lambda cannot assign a
            // local variable.
            AtomicBoolean listed = new AtomicBoolean(false);
            mDataList.forEach(d -> {
                if (d.getMac().equals(bleDevice.getMac())) {
                    listed.set(true);
                }
            });
            if(!listed.get()){
                if(!StrUtil.isEmpty(bleDevice.getName())){
                    mDataList.add(bleDevice);
                }
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void btnConnectBle(BleDevice bleDevice) {
        // Tapping a connected device disconnects it and rescans; tapping any other device connects
        // to it by MAC.
        if (BleManager.getInstance().isConnected(bleDevice)) {
            BleManager.getInstance().disconnect(bleDevice);
            startScan();
        } else {
            // The loading dialog stays up until the connect attempt fails, succeeds or
            // disconnects; each of those callbacks dismisses it.
            MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
            BleManager.getInstance().connect(bleDevice.getMac(), new BleGattCallback() {
                @Override
                public void onStartConnect() {
                    Log.i("YYL","onStartConnect:"+bleDevice.getMac());
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    dialog.dismiss();
                    Log.i("YYL","onConnectFail:"+bleDevice.getMac());
                    XToastUtils.error("连接测温仪失败");
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    dialog.dismiss();
                    Log.i("YYL","onConnectSuccess连接成功:"+bleDevice.getMac());
                    XToastUtils.success("连接测温仪成功");
                    // If this MAC is already listed, the call only refreshes the list.
                    loadDataAdapter(bleDevice);
                    // Subscribes to a fixed pair of service and characteristic UUIDs on the
                    // connected device.
                    openNotify(bleDevice,"0000ffc6-0000-1000-8000-00805f9b34fb","0000ffeb-0000-1000-8000-00805f9b34fb");
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    dialog.dismiss();
                    Log.i("YYL","onDisConnected:"+bleDevice.getMac());
                    XToastUtils.info("断开测温仪");
                    loadDataAdapter(null);
                }
            });
        }
    }

    private void openNotify(BleDevice bleDevice, String uuid_service, String uuid_notify) {
        Log.i("YYL","openNotify:"+uuid_service+",uuid_notify:"+uuid_notify);
        BleManager.getInstance().notify(bleDevice, uuid_service, uuid_notify, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                Log.i("YYL","onNotifySuccess:"+bleDevice.getMac());
                loadDataAdapter(null);
                // The MAC is cached only once notifications are active, under the same key that
                // txtDeleteSaveDevice overwrites.
                CacheUtil.setString("AiTemp_MAC",bleDevice.getMac());
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                Log.i("YYL","onNotifyFailure:"+bleDevice.getMac());
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                //去掉末尾一个字节
                byte[] ready_data=new byte[data.length-1];
                System.arraycopy(data,0,ready_data,0,ready_data.length);
                Log.i("YYL","onCharacteristicChanged:"+ Arrays.toString(data)+",温度:"+new String(ready_data));

                // The bytes are decoded with the platform's default charset.
                String temp = new String(ready_data);
                // Strips the label and unit, so text "temp: 36.5C" becomes "36.5"; any other text
                // passes through with only its "C" characters removed.
                String temp_new = temp.replace("temp: ", "").replace("C","");
                showTemp(temp_new);

            }
        });
    }

    @Override
    public void showTemp(String temp) {
        // A null value shows "0", the same text startScan sets when it resets the display.
        txtDeviceTemp.setText(temp==null?"0":temp);
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {
        if (isAllGranted) {
            startScan();
        }
    }

    @OnClick(R.id.txtDeleteSaveDevice)
    public void txtDeleteSaveDevice(){
        // Overwrites the MAC saved in onNotifySuccess; any open connection is left as it is.
        CacheUtil.setString("AiTemp_MAC","");
        XToastUtils.success("删除成功");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects every device connected through BleManager when the screen is destroyed.
        BleManager.getInstance().disconnectAllDevice();
    }
}
