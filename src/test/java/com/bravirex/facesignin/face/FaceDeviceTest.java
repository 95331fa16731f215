/*
 * Tests the face-download device screens against a FaceTerminal started on a local port.
 * openDevices() starts the terminal, stores a faceDevice record that points at it and opens the
 * device list; the tests then connect, set the volume, sync, clear or edit through the list row's
 * buttons and form. The terminal records the names of the commands it receives and the persons it
 * holds, which the tests count and read after each wait. terminal and device are set by
 * openDevices(), and stopTerminal stops a started terminal after each test.
 */
package com.bravirex.facesignin.face;

import java.util.function.BooleanSupplier;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.StudentFaceDownActivity;
import com.bravirex.facesignin.ui.activity.StudentFaceDownDeviceActivity;
import com.bravirex.facesignin.ui.activity.StudentFaceDownDeviceFormActivity;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import backend.Rec;
import facedevice.FaceTerminal;

/**
 * Job: push the students' faces to a LAN face terminal (connect, volume, sync, clear) and edit the
 * terminal's record.
 */
public class FaceDeviceTest extends FaceTestBase {
    /**
     * Started by openDevices(); stays null in a test that never opens the list.
     */
    private FaceTerminal terminal;
    private Rec device;

    /**
     * Runs after every test, failing ones included, so a started terminal does not outlive its
     * test.
     */
    @After
    public void stopTerminal() {
        if (terminal != null) {
            terminal.stop();
        }
    }

    private StudentFaceDownDeviceActivity openDevices() {
        terminal = FaceTerminal.startTerminal();
        // school() is called here only when the test has not already built the school.
        if (school == null) {
            school();
        }
        device = server.store.insert("faceDevice", new Rec().with("tenantId", school.lng("id")).with("deviceName", "前门")
                .with("deviceSn", "SN-01").with("deviceIp", "127.0.0.1").with("devicePort", terminal.port()).with("kind", 1));
        StudentFaceDownActivity down = openMenu(loginSchool(), "人脸下载", StudentFaceDownActivity.class);
        tap(down, "人脸设备");
        StudentFaceDownDeviceActivity devices = next(down, StudentFaceDownDeviceActivity.class);
        RecyclerView list = devices.findViewById(R.id.recyclerView);
        // Waits until the device list has loaded at least one row.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return devices;
    }

    private static View row(StudentFaceDownDeviceActivity devices) {
        rows(devices.findViewById(R.id.recyclerView));
        return ((RecyclerView) devices.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    private void connect(StudentFaceDownDeviceActivity devices) {
        row(devices).findViewById(R.id.btnConnDevice).performClick();
        // The connection counts as made only once the 连接成功 toast appears.
        waitUntil(() -> "连接成功".equals(toast()));
    }

    /** Taps the sync and waits until it is done. */
    private void sync(StudentFaceDownDeviceActivity devices, BooleanSupplier done) {
        // done decides when the sync is finished: a toast in one test, a message dialog in the
        // other.
        row(devices).findViewById(R.id.btnRegFaceToDevice).performClick();
        waitUntil(done);
    }

    private void onDevice(Rec student, String customerText) {
        // Puts a student on the terminal under its store id; customerText stands where the
        // terminal keeps the student's updateDate, which the sync compares.
        terminal.enrol(String.valueOf(student.lng("id")), student.str("studName"), customerText);
    }

    @Test
    public void connectSetVolumePushTheStudentsAndClearTheTerminal() throws Exception {
        school();
        Rec ann = student("王安", 41);
        Rec bo = student("李博", 42);
        // A student with an empty imageUrl is not pushed, so the terminal ends with two persons.
        server.store.insert("student", new Rec().with("tenantId", school.lng("id")).with("studName", "无照").with("imageUrl", ""));
        StudentFaceDownDeviceActivity devices = openDevices();
        // This person is not a student of the school, and the sync removes it, leaving only 王安 and
        // 李博.
        terminal.enrol("999", "已退学", "2024-01-01 00:00:00");
        assertTrue(rows(devices.findViewById(R.id.recyclerView)).get(0).contains("前门"));
        assertTrue(rows(devices.findViewById(R.id.recyclerView)).get(0).contains("127.0.0.1:" + terminal.port() + " 未连接"));

        // Before the terminal is connected, the volume button only asks for a connection.
        row(devices).findViewById(R.id.btnSetCameraVolume).performClick();
        assertEquals("请连接设备", toast());
        connect(devices);
        assertTrue(rows(devices.findViewById(R.id.recyclerView)).get(0).contains(" 已连接 "));

        // Letters are refused before anything is sent to the terminal.
        row(devices).findViewById(R.id.btnSetCameraVolume).performClick();
        ((MaterialDialog) dialog()).getInputEditText().setText("ab");
        ((MaterialDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("设置失败", toast());

        row(devices).findViewById(R.id.btnSetCameraVolume).performClick();
        MaterialDialog volume = (MaterialDialog) dialog();
        volume.getInputEditText().setText("80");
        volume.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "设置成功".equals(toast()));
        assertEquals(80, terminal.volume());
        assertEquals(1, Collections.frequency(terminal.commands, "camera volume"));

        // Uploads toast their number and name; the wait is for the second one, 李博's, and 王安's
        // toast is checked afterwards.
        sync(devices, () -> ShadowToast.showedToast("2.注册成功[李博]"));
        Map<String, Map<String, Object>> persons = terminal.persons();
        assertEquals(2, persons.size());
        assertEquals("王安", persons.get(String.valueOf(ann.lng("id"))).get("name"));
        // customer_text on the terminal holds the student's updateDate.
        assertEquals(bo.str("updateDate"), persons.get(String.valueOf(bo.lng("id"))).get("customer_text"));
        assertTrue(ShadowToast.showedToast("1.注册成功[王安]"));

        row(devices).findViewById(R.id.btnClearAllFace).performClick();
        // Clearing asks for confirmation first.
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "清空成功".equals(toast()));
        assertTrue(terminal.persons().isEmpty());
    }

    @Test
    public void theTerminalIsReadPageByPageOnlyNewerStudentsAreSentAndRefusalsAreListed() throws Exception {
        school();
        // Eleven students whose updateDate matches the date they are put on the terminal with
        // below, so they are already current.
        for (int i = 0; i < 11; i++) {
            Rec st = student("学生" + i, 50 + i);
            st.put("updateDate", "2024-05-01 08:00:00");
        }
        // 改照 is put on the terminal with an older date, so the sync resends it; 新生 and 满员 are not
        // on the terminal at all.
        Rec changed = student("改照", 70);
        Rec late = student("新生", 71);
        Rec full = student("满员", 72);
        StudentFaceDownDeviceActivity devices = openDevices();
        for (Rec st : server.store.of("student", school.lng("id"))) {
            if (st != late && st != full) {
                onDevice(st, st == changed ? "2024-01-01 00:00:00" : "2024-05-01 08:00:00");
            }
        }
        // 998 is not a student of the school, and the sync deletes it.
        terminal.enrol("998", "已退学", "");
        // The terminal starts with 13 persons (the 11, 改照 and 998) and holds at most 13: once 998
        // is deleted and 改照 replaced, 新生 takes the 13th place and 满员 is refused.
        terminal.setCapacity(13);
        connect(devices);
        // The sync ends with a message dialog that lists the refused students.
        sync(devices, () -> dialog().isShowing() && dialog().findViewById(android.R.id.message) != null);

        // 13 persons: pages 1 and 2 (page 1 asked twice); the one gone from the school is removed.
        assertEquals(terminal.commands.toString(), 3, Collections.frequency(terminal.commands, "request persons"));
        assertEquals(1, Collections.frequency(terminal.commands, "delete person(s)"));
        // Three uploads: 改照, 新生 and 满员, the last of which is refused.
        assertEquals(3, Collections.frequency(terminal.commands, "upload person"));
        Map<String, Map<String, Object>> persons = terminal.persons();
        assertEquals(13, persons.size());
        assertEquals(changed.str("updateDate"), persons.get(String.valueOf(changed.lng("id"))).get("customer_text"));
        assertTrue(persons.containsKey(String.valueOf(late.lng("id"))));
        // The refusal message names 满员 alone.
        assertEquals("满员", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aTerminalRecordIsEditedThroughItsForm() {
        // openDevices() builds the school itself here, because this test has not done so.
        StudentFaceDownDeviceActivity devices = openDevices();
        row(devices).findViewById(R.id.layoutInfo).performClick();
        StudentFaceDownDeviceFormActivity form = next(devices, StudentFaceDownDeviceFormActivity.class);
        TextView name = form.findViewById(R.id.edtDeviceName);
        waitUntil(() -> "前门".equals(name.getText().toString()));
        assertEquals(String.valueOf(terminal.port()), ((TextView) form.findViewById(R.id.edtDevicePort)).getText().toString());
        // An empty name is refused on the form with 设备名称不能为空, before the valid values are entered.
        name.setText("");
        allowClick();
        tap(form, "提交");
        assertEquals("设备名称不能为空", toast());
        name.setText("后门");
        ((TextView) form.findViewById(R.id.edtDevicePort)).setText("8090");
        allowClick();
        tap(form, "提交");
        waitUntil(() -> "提交成功".equals(toast()));
        assertTrue(form.isFinishing());
        // device is the record that insert returned, and after 提交 it shows the saved name and
        // port.
        assertEquals("后门", device.str("deviceName"));
        assertEquals(8090, device.integer("devicePort"));
    }
}
