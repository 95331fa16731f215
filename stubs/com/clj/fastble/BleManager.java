// Stand-in for FastBle's BleManager. There is no radio: the peripherals are those registered with
// BleDeviceSimulator. scan() reports them, connect() succeeds for a registered MAC and fails
// otherwise, notify() subscribes a connected device's (service, characteristic), and packets sent
// through BleDeviceSimulator arrive at the subscriber. Every callback is posted to the main thread.
package com.clj.fastble;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import android.bluetooth.BluetoothGatt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    /** One open connection: the device, its gatt callback, and notify subscriptions by key. */
    private static final class Connection {
        final BleDevice device;
        final BleGattCallback gattCallback;
        final Map<String, BleNotifyCallback> subscriptions = new HashMap<>();

        Connection(BleDevice device, BleGattCallback gattCallback) {
            this.device = device;
            this.gattCallback = gattCallback;
        }
    }

    private final Map<String, Connection> connections = new LinkedHashMap<>();
    private Application application;

    private BleManager() {
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        this.application = application;
    }

    /**
     * This stub ignores the flag and logs nothing. FastBle uses it to switch its own logging on or
     * off.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    /**
     * Ignored in this stub: no connection is ever retried. FastBle stores the reconnect count and
     * interval and retries failed connections with them. The split-write, connect-timeout and
     * operate-timeout setters below likewise ignore their arguments here, where FastBle stores
     * them.
     */
    public BleManager setReConnectCount(int count, long intervalMillis) {
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        return this;
    }

    public BleManager setConnectOverTime(long millis) {
        return this;
    }

    public BleManager setOperateTimeout(int millis) {
        return this;
    }

    public void scan(BleScanCallback callback) {
        if (callback == null) return;
        final List<BleDevice> found = BleDeviceSimulator.devices();
        post(() -> {
            callback.onScanStarted(true);
            for (BleDevice d : found) callback.onScanning(d);
            callback.onScanFinished(new ArrayList<>(found));
        });
    }

    /** Returns null: there is no real BluetoothGatt. */
    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        final BleDevice device = BleDeviceSimulator.find(mac);
        if (device != null) {
            synchronized (this) {
                connections.put(key(mac), new Connection(device, callback));
            }
        }
        if (callback != null) {
            post(() -> {
                callback.onStartConnect();
                if (device != null) {
                    callback.onConnectSuccess(device, null, 0);
                } else {
                    callback.onConnectFail(new BleDevice(null, mac), new BleException("no device with mac " + mac));
                }
            });
        }
        return null;
    }

    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        boolean ok;
        synchronized (this) {
            Connection c = device == null ? null : connections.get(key(device.getMac()));
            ok = c != null;
            if (ok && callback != null) c.subscriptions.put(key(serviceUuid) + "|" + key(characteristicUuid), callback);
        }
        if (callback == null) return;
        if (ok) {
            post(callback::onNotifySuccess);
        } else {
            post(() -> callback.onNotifyFailure(new BleException("device not connected")));
        }
    }

    public synchronized boolean isConnected(BleDevice device) {
        return device != null && connections.containsKey(key(device.getMac()));
    }

    public void disconnect(BleDevice device) {
        if (device != null) endConnection(device.getMac(), true);
    }

    public void disconnectAllDevice() {
        List<String> macs;
        synchronized (this) {
            macs = new ArrayList<>(connections.keySet());
        }
        for (String mac : macs) endConnection(mac, true);
    }

    /** Closes the connection to mac (active = closed by the app) and reports onDisConnected. */
    void endConnection(String mac, boolean active) {
        Connection c;
        synchronized (this) {
            c = connections.remove(key(mac));
        }
        if (c != null && c.gattCallback != null) {
            post(() -> c.gattCallback.onDisConnected(active, c.device, null, 0));
        }
    }

    /** Hands a packet to the subscriber of (service, characteristic) on mac; false if none. */
    boolean deliver(String mac, String serviceUuid, String characteristicUuid, byte[] data) {
        BleNotifyCallback cb;
        synchronized (this) {
            Connection c = connections.get(key(mac));
            cb = c == null ? null : c.subscriptions.get(key(serviceUuid) + "|" + key(characteristicUuid));
        }
        if (cb == null) return false;
        final byte[] copy = data == null ? new byte[0] : data.clone();
        post(() -> cb.onCharacteristicChanged(copy));
        return true;
    }

    /** Forgets every connection without callbacks. */
    synchronized void clearConnections() {
        connections.clear();
    }

    private static String key(String s) {
        return s == null ? "" : s.toUpperCase(Locale.ROOT);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
