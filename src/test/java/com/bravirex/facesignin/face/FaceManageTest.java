/*
 * Drives the face manage screen, reached from the home screen through the personal centre, after
 * five photos are placed in sdcard/arcfacedemo/register. The add button is gated by activation, so
 * the test first checks that it leads to the activation screen. It then calls the private
 * batchRegister by reflection on a worker thread, with the screen as its callback. Last, it reads
 * the summary dialog, the library, the face count view and the list rows.
 */
package com.bravirex.facesignin.face;

import static org.robolectric.Shadows.shadowOf;

import com.bravirex.facesignin.callback.BatchRegisterCallback;
import com.bravirex.facesignin.ui.activity.ActivationActivity;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.facedb.entity.FaceEntity;
import com.bravirex.facesignin.ui.activity.FaceManageActivity;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.ui.activity.PersonalCenterActivity;
import com.bravirex.facesignin.widget.FaceCountNotificationView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Job: the face manage screen, from the personal centre: the registered faces, and the batch
 * register of a folder of photos.
 */
public class FaceManageTest extends FaceTestBase {

    @Test
    public void batchRegisterTakesTheFolderPhotosSkipsKnownFacesAndListsTheRegisteredOnes() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "arcfacedemo/register");
        dir.mkdirs();
        // Two distinct faces, a blank picture, a repeat of the first picture under another id, and
        // a name not in the id_name form: the summary below expects 2 registered, 1 already
        // present and 2 failed.
        Files.write(new File(dir, "101_王安.jpg").toPath(), photo(31));
        Files.write(new File(dir, "102_李博.jpg").toPath(), photo(32));
        Files.write(new File(dir, "103_空白.jpg").toPath(), photo(0));
        Files.write(new File(dir, "104_王安二.jpg").toPath(), photo(31));
        Files.write(new File(dir, "note.jpg").toPath(), photo(33));
        HomeActivity home = loginSchool();
        tap(home, "我的");
        PersonalCenterActivity centre = next(home, PersonalCenterActivity.class);
        tap(centre, "人脸库管理");
        FaceManageActivity manage = next(centre, FaceManageActivity.class);
        // The empty-library tip is found by its text and must show before any register.
        View tip = find(manage.getWindow().getDecorView(), "没有已注册的人脸,请把照片放到 sdcard/arcfacedemo/register");
        waitUntil(() -> tip.getVisibility() == View.VISIBLE);

        // The engine is not activated (the licence cannot be had): the button leads to activation.
        manage.findViewById(R.id.fab_add).performClick();
        assertEquals("设备未激活,点确定前往设备认证激活设备！",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // Only the started intent is checked; the activation screen itself is not built.
        assertEquals(ActivationActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
        // The test begins behind that gate: the batch register the button guards.
        Method batch = FaceManageActivity.class.getDeclaredMethod("batchRegister", BatchRegisterCallback.class);
        batch.setAccessible(true);
        // Runs off the test thread so that the test can keep waiting for the summary dialog while
        // the batch works.
        new Thread(() -> {
            try {
                // The screen serves as both the target and the BatchRegisterCallback.
                batch.invoke(manage, manage);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }).start();
        // The dialog can show before its message view or text exist, so the wait checks all three
        // before reading the summary.
        waitUntil(() -> dialog().isShowing() && dialog().findViewById(android.R.id.message) != null
                && ((TextView) dialog().findViewById(android.R.id.message)).getText().toString().startsWith("共5张"));
        String summary = ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
        // Counts for five files: 101 and 102 register, 104 matches the face already stored from
        // 101, and the blank picture and the badly named file fail.
        assertTrue(summary, summary.startsWith("共5张, 成功2张, 已存在1张, 失败2张\n"));
        assertTrue(summary, summary.contains("103_空白.jpg: 未检测到人脸") && summary.contains("note.jpg: 文件名不是"));

        List<FaceEntity> faces = libraryFaces();
        assertEquals(2, faces.size());
        FaceCountNotificationView count = manage.findViewById(R.id.faceCountNotificationView);
        waitUntil(() -> tip.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("已注册人脸: 2", count.getText().toString());
        List<String> rows = rows(manage.findViewById(R.id.rv_face_photo));
        // Rows end with the registration date, so they are compared with today's date in the same
        // yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (FaceEntity face : faces) {
            assertTrue(rows.toString(), rows.contains(face.getUserName() + " ID:" + face.getFaceId() + " " + today));
            // The user id comes from the number in the file name, so only 101 and 102 can appear.
            assertTrue(face.getUserId() == 101 || face.getUserId() == 102);
        }
    }
}
