/*
 * Robolectric tests of the face-download screen, opened from the home menu after the school's
 * principal logs in. The face engine is not activated here. One test follows the download tap to
 * the activation screen. The others skip that gate with downloadBehindGate: it fetches the
 * students list itself and calls the screen's private clearDeletedFaces and deduplicateFaces by
 * reflection. Registration, deletion and recording downloads finish on other threads. So the tests
 * wait on the screen's count labels, on toasts and on the face library read by libraryFaces,
 * rather than asserting right after a tap.
 */
package com.bravirex.facesignin.face;

import com.bravirex.facesignin.util.DateUtil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.facedb.entity.FaceEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.activity.ActivationActivity;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.ui.activity.StudentFaceDownActivity;
import com.bravirex.facesignin.ui.activity.StudentManageActivity;
import com.bravirex.facesignin.ui.activity.StudentManageFormActivity;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.StorageUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import backend.Rec;
import okhttp3.Call;

/**
 * Job: download the school's students' faces into the tablet's face library, search, delete one,
 * clear all; engine activation in front of it.
 */
public class FaceDownTest extends FaceTestBase {
    /**
     * Both storage permissions go together, in this order; the first test passes one
     * PERMISSION_GRANTED per entry in the same order.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private StudentFaceDownActivity openFaceDown() {
        // Storage is granted after the screen opens, so that later steps never stop at a
        // permission request.
        StudentFaceDownActivity down = openMenu(loginSchool(), "人脸下载", StudentFaceDownActivity.class);
        grant(STORAGE);
        return down;
    }

    /**
     * The download the activation gate guards (the code after it in btnDownFace): the school's
     * students, then the removal of faces gone from the server and the download of new ones.
     */
    private void downloadBehindGate(StudentFaceDownActivity down, int toastsBefore) {
        // Posts to the students-list endpoint that the screen calls after its activation check, so
        // the two steps below run as the screen would run them once activated.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/student/findList")).build()
                .execute(new ResponseCallback<ResultList<StudentEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request becomes an assertion error instead of a download that
                        // never reports.
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(ResultList<StudentEntity> response, int id) {
                        try {
                            // Removal of faces gone from the server runs first, then the download
                            // of new or changed faces; the last test relies on the old face being
                            // gone before its new one is registered.
                            for (String step : new String[]{"clearDeletedFaces", "deduplicateFaces"}) {
                                // getDeclaredMethod reaches the private steps; both take the
                                // student list and are matched by the erased List type.
                                Method m = StudentFaceDownActivity.class.getDeclaredMethod(step, List.class);
                                m.setAccessible(true);
                                m.invoke(down, response.getContent());
                            }
                        } catch (ReflectiveOperationException e) {
                            throw new AssertionError(e);
                        }
                    }
                });
        // The download reports through toasts: one line per student, or the nothing-to-download
        // message. So a count above the one the caller read just before the call shows that this
        // run has reported.
        waitUntil(() -> ShadowToast.shownToastCount() > toastsBefore);
    }

    /**
     * Reads a label's current text; the waitUntil conditions poll the counts that the screen fills
     * in asynchronously.
     */
    private static String text(StudentFaceDownActivity down, int id) {
        return ((TextView) down.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadTapAsksForStorageThenSendsTheUnactivatedDeviceToActivationWhichIsRefused() {
        // Opened without grant, unlike openFaceDown, so the tap leads to the permission request.
        StudentFaceDownActivity down = openMenu(loginSchool(), "人脸下载", StudentFaceDownActivity.class);
        // Clears the app's double-tap guard so the tap is not dropped as a repeat within 500 ms.
        allowClick();
        tap(down, "下载人脸");
        // The first dialog is a confirmation; its positive button starts the permission request
        // checked next.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(down).getLastRequestedPermission().requestCode);
        grant(STORAGE);
        allowClick();
        // The permission result is delivered by hand with the same request code 1 and both
        // permissions granted, which moves the screen on to its activation check.
        down.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("设备未激活,点确定前往设备认证激活设备！",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // Confirming the activation dialog closes this screen and starts the activation screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(down.isFinishing());
        ActivationActivity activation = next(down, ActivationActivity.class);
        assertEquals("设备未激活", ((TextView) activation.findViewById(R.id.txtActiveStatus)).getText().toString());
        ((TextView) activation.findViewById(R.id.edtActiveKey)).setText("85Q1-1197-A4XV-9MTL");
        tap(activation, "在线激活");
        // Online activation is refused with this code, and the status label stays at not
        // activated.
        assertEquals("激活失败:MERR_ASF_ACTIVATION_FAIL(0x16002)", toast());
        assertEquals("设备未激活", ((TextView) activation.findViewById(R.id.txtActiveStatus)).getText().toString());
        // Proves that the gate stopped the flow before the students list was ever requested.
        assertFalse(server.calls.contains("fac/student/findList"));
    }

    @Test
    public void downloadedFacesAreListedSearchedDeletedAndCleared() throws Exception {
        // school() comes first so that student() has a tenant id to store.
        school();
        Rec ann = student("王安", 11);
        student("李博", 12);
        // Seed 0 gives a blank picture, so this student's registration fails and only two of the
        // three reach the library.
        student("赵空", 0);
        StudentFaceDownActivity down = openFaceDown();
        // The server count of 3 includes the faceless student; waiting for it ensures the list has
        // loaded before the download.
        waitUntil(() -> "3".equals(text(down, R.id.txtStudCount)));
        downloadBehindGate(down, ShadowToast.shownToastCount());
        waitUntil(() -> "2".equals(text(down, R.id.txtLocalStudCount)));
        // The failure toast is numbered by the student's place in the list (third). The latest
        // toast is the message shown if the check fails.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("3.注册人脸失败:赵空"));
        List<String> rows = rows(down.findViewById(R.id.recyclerView));
        assertEquals(2, rows.size());
        // Row order is not fixed, so the first student may be in either row.
        assertTrue(rows.toString(), rows.get(0).startsWith("王安 ") || rows.get(1).startsWith("王安 "));
        FaceEntity face = faceOf(ann);
        // The library's image file is named after the student id, e.g. id 7 gives 7.jpg. The name
        // recording <id>.mp3 comes on its own download, hence the wait that follows.
        assertEquals(new File(face.getImagePath()).getName(), ann.lng("id") + ".jpg");
        waitUntil(() -> new File(StorageUtil.getMyAppDir(), ann.lng("id") + ".mp3").exists());

        // The search icon: only the names with the keyword.
        ViewGroup titleBar = down.findViewById(R.id.titleBar);
        // The search icon is the title bar's last child.
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
        MaterialDialog search = (MaterialDialog) dialog();
        search.getInputEditText().setText("李");
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only one local face matches the keyword, so the local count drops from 2 to 1.
        waitUntil(() -> "1".equals(text(down, R.id.txtLocalStudCount)));
        RecyclerView list = down.findViewById(R.id.recyclerView);
        assertTrue(rows(list).get(0).startsWith("李博 "));

        // A row's delete, confirmed.
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // Confirms the delete of the only row left after the search.
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "删除成功:李博".equals(toast()));
        waitUntil(() -> "0".equals(text(down, R.id.txtLocalStudCount)));
        // The library still holds the face the search hid; the count label shows the filtered
        // list, not the library.
        assertEquals(1, libraryFaces().size());

        // Clearing removes every face of the library and its image file, which the last two
        // asserts check.
        tap(down, "清空人脸");
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "清空完成".equals(toast()));
        assertTrue(libraryFaces().isEmpty());
        assertFalse(new File(face.getImagePath()).exists());
    }

    @Test
    public void aStudentAddedOnTheStudentScreenIsDownloadedWithTheRecordingOfItsName() throws Exception {
        // A group is stored first so the form's group spinner has an item; the form waits below
        // until the spinner is filled.
        school();
        server.store.insert("studGroups", new Rec().with("tenantId", school.lng("id")).with("groupsName", "一组"));
        HomeActivity home = loginSchool();
        StudentManageActivity students = openMenu(home, "学生管理", StudentManageActivity.class);
        tap(students, "添加");
        StudentManageFormActivity form = next(students, StudentManageFormActivity.class);
        waitUntil(() -> ((MaterialSpinner) form.findViewById(R.id.spinnerGroups)).getItems() != null);
        ((TextView) form.findViewById(R.id.edtStudName)).setText("周明");
        form.findViewById(R.id.chbWanTuo).performClick();
        // The photo is written under the app's external files folder before the picker is opened
        // from the grid.
        File picked = new File(form.getExternalFilesDir(null), "picker/face.jpg");
        picked.getParentFile().mkdirs();
        Files.write(picked.toPath(), photo(31));
        RecyclerView grid = form.findViewById(R.id.recycler_view);
        // rows lays the grid out so that its cells exist as children; the last cell opens the
        // picker.
        rows(grid);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // Answers the picker's intent so that the form takes the photo written above.
        returnFromPicker(form, shadowOf(form).getNextStartedActivityForResult().intent);
        tap(form, "提交");
        // Confirms the submit; the form finishes once the student is saved, and the server store
        // then holds the new record.
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(form::isFinishing);
        Rec zhou = server.store.first("student", st -> "周明".equals(st.str("studName")));

        StudentFaceDownActivity down = openMenu(home, "人脸下载", StudentFaceDownActivity.class);
        grant(STORAGE);
        downloadBehindGate(down, ShadowToast.shownToastCount());
        File recording = new File(StorageUtil.getMyAppDir(), zhou.lng("id") + ".mp3");
        // The file can exist before all its bytes are in, so the wait also needs no running HTTP
        // calls before the byte comparison.
        waitUntil(() -> recording.length() > 0 && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Only one student downloads, so the success toast is numbered 1.
        assertTrue(ShadowToast.showedToast("1.注册人脸成功:周明"));
        assertFalse(ShadowToast.showedToast(down.getString(R.string.net_error)));
        // The saved recording matches the server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(server.fileOf(zhou.str("audioUrl")).toPath()), Files.readAllBytes(recording.toPath()));
    }

    @Test
    public void aNewerUpdateDateRegistersAgainAFaceGoneFromTheServerIsRemovedAndTheRestIsKept() throws Exception {
        school();
        // Three distinct seeds, so all three faces register on the first run.
        Rec ann = student("王安", 21);
        Rec bo = student("李博", 22);
        Rec cai = student("陈才", 23);
        StudentFaceDownActivity down = openFaceDown();
        // The first student gets an updateDate before the first download; the later run moves it
        // on.
        ann.put("updateDate", "2024-03-01 08:00:00");
        downloadBehindGate(down, ShadowToast.shownToastCount());
        waitUntil(() -> "3".equals(text(down, R.id.txtLocalStudCount)));

        // Nothing changed: nothing to download.
        int before = ShadowToast.shownToastCount();
        // A run with nothing changed registers nothing and says so with a toast.
        downloadBehindGate(down, before);
        assertEquals("没有需要下载的数据", toast());

        // Ann's photo is replaced (updateDate moves on), Bo is deleted on the server.
        ann.put("imageUrl", serve("ann2.jpg", photo(24)));
        // The newer updateDate is what marks the student as changed.
        ann.put("updateDate", "2024-03-02 09:30:00");
        // The test expects the face of a student deleted on the server to be removed from the
        // library.
        bo.put("deleted", true);
        // The third student's register time is kept, to prove later that it was not registered
        // again.
        long registerTime = faceOf(cai).getRegisterTime();
        downloadBehindGate(down, ShadowToast.shownToastCount());
        // The re-registered face's register time is the updateDate as a timestamp, which tells it
        // apart from the old face.
        long updated = DateUtil.strToTimestamp("2024-03-02 09:30:00");
        // The old face is removed before the new one is registered.
        waitUntil(() -> {
            FaceEntity face = faceOf(ann);
            // Both conditions must hold at once: the new face is in and the deleted student's face
            // is gone.
            return face != null && face.getRegisterTime() == updated && faceOf(bo) == null;
        });
        waitUntil(() -> "2".equals(text(down, R.id.txtLocalStudCount)));
        assertTrue(ShadowToast.showedToast("删除成功:李博"));
        // Two faces remain: the re-registered one and the one left untouched.
        assertEquals(2, libraryFaces().size());
        assertEquals(registerTime, faceOf(cai).getRegisterTime());
    }
}
