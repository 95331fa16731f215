// Simulator for the FastBle stand-in (not part of the real library): a test or a person trying
// the app registers simulated peripherals here (BleManager.scan reports them and connect
// succeeds for their MACs) and sends notification packets to a connected device's subscribed
// (service, characteristic), e.g. the thermometer's "temp: 36.5C" readings.
package com.clj.fastble;

import com.clj.fastble.data.BleDevice;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BleDeviceSimulator {
    /** The thermometer's notify service and characteristic as used by the app. */
    public static final String THERMOMETER_SERVICE = "0000ffc6-0000-1000-8000-00805f9b34fb";
    public static final String THERMOMETER_CHARACTERISTIC = "0000ffeb-0000-1000-8000-00805f9b34fb";

    private static final Map<String, BleDevice> DEVICES = new LinkedHashMap<>();

    private BleDeviceSimulator() {
    }

    /** Registers (or renames) a simulated peripheral and returns its device object. */
    public static BleDevice addDevice(String name, String mac) {
        if (mac == null) throw new IllegalArgumentException("mac is required");
        BleDevice d = new BleDevice(name, mac);
        synchronized (DEVICES) {
            DEVICES.put(mac.toUpperCase(Locale.ROOT), d);
        }
        return d;
    }

    /** Removes a peripheral; if connected, the link drops (onDisConnected with active = false). */
    public static void removeDevice(String mac) {
        synchronized (DEVICES) {
            DEVICES.remove(mac == null ? "" : mac.toUpperCase(Locale.ROOT));
        }
        BleManager.getInstance().endConnection(mac, false);
    }

    /** The peripheral drops the link (onDisConnected with active = false) but stays scannable. */
    public static void dropConnection(String mac) {
        BleManager.getInstance().endConnection(mac, false);
    }

    /**
     * Sends a notification packet from mac on (service, characteristic). Returns false when the
     * device is not connected or nobody subscribed to that characteristic.
     */
    public static boolean sendPacket(String mac, String serviceUuid, String characteristicUuid, byte[] data) {
        return BleManager.getInstance().deliver(mac, serviceUuid, characteristicUuid, data);
    }

    /** Sends a thermometer reading as the device does: "temp: " + celsius + "C" plus one trailing byte. */
    public static boolean sendTemperature(String mac, String celsius) {
        byte[] text = ("temp: " + celsius + "C").getBytes(StandardCharsets.US_ASCII);
        byte[] packet = new byte[text.length + 1];
        System.arraycopy(text, 0, packet, 0, text.length);
        packet[text.length] = '\n';
        return sendPacket(mac, THERMOMETER_SERVICE, THERMOMETER_CHARACTERISTIC, packet);
    }

    /** Forgets all simulated devices and connections, without callbacks (e.g. between tests). */
    public static void reset() {
        synchronized (DEVICES) {
            DEVICES.clear();
        }
        BleManager.getInstance().clearConnections();
    }

    static List<BleDevice> devices() {
        synchronized (DEVICES) {
            return new ArrayList<>(DEVICES.values());
        }
    }

    static BleDevice find(String mac) {
        if (mac == null) return null;
        synchronized (DEVICES) {
            return DEVICES.get(mac.toUpperCase(Locale.ROOT));
        }
    }
}
