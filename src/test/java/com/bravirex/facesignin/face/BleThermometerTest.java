/*
 * Tests the Bluetooth thermometer screen against BleDeviceSimulator: devices are registered in the
 * simulator, permissions are granted, and after idle() runs the posted work the scan list, the
 * connection, the readings and the MAC saved in CacheUtil are checked. The first test pairs by
 * tapping the device. The second starts with the MAC already cached, and checks that the screen
 * reconnects without a tap and that BluetoothBleService keeps the last parsed reading after the
 * screen is destroyed.
 */
package com.bravirex.facesignin.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.service.BluetoothBleService;
import com.bravirex.facesignin.ui.activity.FaceSignInEasyBleActivity;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.util.CacheUtil;
import com.clj.fastble.BleDeviceSimulator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Job: pair the BLE thermometer and read its temperature; the service keeps the last reading for
 * the kiosk.
 */
public class BleThermometerTest extends FaceTestBase {
    /**
     * Address of the simulated thermometer, and the value that pairing saves under AiTemp_MAC.
     */
    private static final String MAC = "A4:C1:38:00:00:01";
    /**
     * Granted before the scan; the same array is passed to onRequestPermissionsResult.
     */
    private static final String[] BLE = {Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_ADMIN};

    private static String temp(FaceSignInEasyBleActivity ble) {
        return ((TextView) ble.findViewById(R.id.txtDeviceTemp)).getText().toString();
    }

    @Test
    public void afterTheGrantTheScanListsTheThermometerWhichIsPairedAndShowsItsReadings() {
        BleDeviceSimulator.addDevice("AI Temp", MAC);
        // A device with no name is left out of the list, which is why two rows remain.
        BleDeviceSimulator.addDevice(null, "00:11:22:33:44:55");
        BleDeviceSimulator.addDevice("Mi Band", "00:11:22:33:44:66");
        HomeActivity home = loginSchool();
        FaceSignInEasyBleActivity ble = openMenu(home, "蓝牙测温", FaceSignInEasyBleActivity.class);
        // A dialog is confirmed before the permissions are granted.
        press(DialogInterface.BUTTON_POSITIVE);
        grant(BLE);
        // Results of 0 are PERMISSION_GRANTED for all three permissions, which lets the scan
        // start.
        ble.onRequestPermissionsResult(1, BLE, new int[]{0, 0, 0});
        idle();
        RecyclerView list = ble.findViewById(R.id.recyclerView);
        List<String> rows = rows(list);
        assertEquals(2, rows.size());
        assertEquals("AI Temp " + MAC + " 连接", rows.get(0));
        // The 连接 button text appears on the thermometer's row and not on the other device's row.
        assertEquals("Mi Band 00:11:22:33:44:66", rows.get(1));

        list.getChildAt(0).findViewById(R.id.btnConnectBle).performClick();
        idle();
        assertEquals("连接测温仪成功", toast());
        // Pairing stores the address so that a later start can reconnect without a tap, which the
        // second test relies on.
        assertEquals(MAC, CacheUtil.get("AiTemp_MAC"));
        assertTrue(BleDeviceSimulator.sendTemperature(MAC, "36.5"));
        idle();
        assertEquals("36.5", temp(ble));

        // Tapping the connected thermometer disconnects it and scans again.
        list.getChildAt(0).findViewById(R.id.btnConnectBle).performClick();
        idle();
        // Disconnecting resets the shown reading to 0.
        assertEquals("0", temp(ble));
        assertEquals("断开测温仪", toast());
        tap(ble, "删除已保存设备");
        // 删除已保存设备 clears the saved address to an empty string.
        assertEquals("", CacheUtil.get("AiTemp_MAC"));
    }

    @Test
    public void theSavedThermometerIsReconnectedByTheServiceWhichKeepsTheLastParsedReading() {
        BleDeviceSimulator.addDevice("AI Temp", MAC);
        CacheUtil.setString("AiTemp_MAC", MAC);
        grant(BLE);
        // With the MAC cached and the permissions granted, setup alone reconnects; no tap is made.
        ActivityController<FaceSignInEasyBleActivity> screen = Robolectric.buildActivity(FaceSignInEasyBleActivity.class).setup();
        idle();
        // Each packet: "temp: <value>C" and one trailing byte, which is dropped.
        byte[] packet = "temp: 37.2C#".getBytes(StandardCharsets.US_ASCII);
        assertTrue(BleDeviceSimulator.sendPacket(MAC, BleDeviceSimulator.THERMOMETER_SERVICE,
                BleDeviceSimulator.THERMOMETER_CHARACTERISTIC, packet));
        idle();
        assertEquals("37.2", temp(screen.get()));
        // The reading is held by the service's singleton as well as shown on the screen.
        assertEquals("37.2", BluetoothBleService.getInstance().getCurrAiTemp());
        BleDeviceSimulator.sendTemperature(MAC, "36");
        idle();
        assertEquals("36", BluetoothBleService.getInstance().getCurrAiTemp());
        // Closing the screen drops the link; the service keeps the last reading for the kiosk.
        screen.pause().stop().destroy();
        idle();
        // The send returns false because the link is gone after destroy, so the packet is not
        // delivered and the reading stays at 36.
        assertTrue(!BleDeviceSimulator.sendTemperature(MAC, "38.1"));
        assertEquals("36", BluetoothBleService.getInstance().getCurrAiTemp());
    }
}
