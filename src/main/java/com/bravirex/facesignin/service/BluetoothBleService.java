/*
 * Connects to a BLE thermometer through FastBle, subscribes to its notify characteristic and keeps
 * the latest reading as text. start() configures the shared BleManager and, when a MAC address was
 * cached earlier, connects to it at once. A successful connect leads to openNotify, whose success
 * caches the MAC so later start() calls reconnect by themselves. Each notification is parsed into
 * a temperature string, stored in currAiTemp and passed to the callback if one is set, so
 * setCallback may come before or after start().
 */
package com.bravirex.facesignin.service;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.bravirex.facesignin.MyApplication;
import com.bravirex.facesignin.callback.BluetoothBleCallback;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.Arrays;

public class BluetoothBleService {

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile BluetoothBleService mInstance;

    private BluetoothBleService() {}

    /**
     * 获取单例
     */
    public static BluetoothBleService getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both passed the outer check from building two instances.
        if (mInstance == null) {
            synchronized (BluetoothBleService.class) {
                if (mInstance == null) {
                    mInstance = new BluetoothBleService();
                }
            }
        }
        return mInstance;
    }

    //回调
    private BluetoothBleCallback callback;

    //当前测温结果
    private String currAiTemp = "";

    /**
     * 启动蓝牙服务，尝试自动连接测温仪
     */
    public BluetoothBleService start(){
        //初始化BLE对象
        BleManager.getInstance().init(MyApplication.getApplication());
        //日志启动
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000L)
                .setSplitWriteNum(20)
                .setConnectOverTime(10000L)
                .setOperateTimeout(5000);
        //尝试连接
        String mac = CacheUtil.get("AiTemp_MAC");
        // An empty cache means no thermometer has opened notify before, so no connection is tried
        // and a later connectByMac call is needed.
        if (!StrUtil.isEmpty(mac)) {
            connectByMac(mac);
        }
        // Returns this so setCallback can be chained onto start().
        return this;
    }

    /**
     * 设置回调对象
     */
    public BluetoothBleService setCallback(BluetoothBleCallback callback){
        this.callback = callback;
        return this;
    }

    /**
     * Returns "" until the first notification arrives, then the last parsed reading; nothing here
     * or in the disconnect handler clears it.
     */
    public String getCurrAiTemp() {
        return currAiTemp;
    }

    public void setCurrAiTemp(String currAiTemp) {
        this.currAiTemp = currAiTemp;
    }

    /**
     * 连接测温仪
     */
    public void connectByMac(String mac){
        // Relies on BleManager having been initialised and configured in start(); the result comes
        // back asynchronously through these callbacks.
        BleManager.getInstance().connect(mac, new BleGattCallback() {
            @Override
            public void onStartConnect() {

            }
            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // Only a toast: currAiTemp keeps its old value.
                XToastUtils.error("连接测温仪失败");
            }
            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // 连接成功后，开启notify，连续接收数据
                openNotify(bleDevice, "0000ffc6-0000-1000-8000-00805f9b34fb", "0000ffeb-0000-1000-8000-00805f9b34fb");
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // 断开连接
                XToastUtils.info("断开测温仪");
            }
        });
    }

    //开启设置notify，连续接收数据
    private void openNotify(final BleDevice bleDevice, String uuid_service, String uuid_notify) {
        Log.i("YYL", "openNotify:" + uuid_service + ",uuid_notify:" + uuid_notify);
        BleManager.getInstance().notify(
                bleDevice,
                uuid_service,
                uuid_notify,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        // 打开通道成功
                        Log.i("YYL", "onNotifySuccess:" + bleDevice.getMac());
                        // Caching the MAC only after notify succeeds means a device that connects
                        // but cannot deliver readings is not reconnected by start().
                        XToastUtils.success("连接测温仪成功");
                        //缓存蓝牙mac地址
                        CacheUtil.setString("AiTemp_MAC", bleDevice.getMac());
                    }
                    @Override
                    public void onNotifyFailure(BleException exception) {
                        // 打开通道失败
                        Log.i("YYL", "onNotifyFailure:" + bleDevice.getMac());
                    }
                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // The final byte of every packet is dropped before decoding with the
                        // platform default charset.
                        byte[] b_temp = new byte[data.length - 1];//去掉最后一个字节
                        System.arraycopy(data, 0, b_temp, 0, b_temp.length);
                        Log.i("YYL", "onCharacteristicChanged:" + Arrays.toString(data) + ",温度:" + new String(b_temp));

                        // Strips the "temp: " prefix and every "C", so "temp: 36.5C" becomes
                        // "36.5"; text in any other form passes through unchanged and may not be
                        // numeric.
                        String temp = new String(b_temp).replace("temp: ", "").replace("C", "");
                        // Stored before the callback runs, so getCurrAiTemp already returns the
                        // new value inside showTemp.
                        setCurrAiTemp(temp);
                        //显示实时测温
                        if(callback != null)
                            callback.showTemp(temp);
                    }
                });
    }

}
