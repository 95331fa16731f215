/*
 * Tests the face sign-in kiosk with a simulated camera, a simulated BLE thermometer and faces
 * registered in the library, and the service's crash-log upload. Frames built from the synthetic
 * photos go through the shadow camera's preview callback. Results are read from the local sign-in
 * table, the media player's data source, the kiosk's person list and the server's store.
 * Recognition runs on other threads, so the tests wait with poll or waitUntil rather than
 * asserting right after a frame. In the crash tests, exceptions are thrown on fresh threads, and
 * loopRecord then uploads the kept rows.
 */
package com.bravirex.facesignin.face;

import androidx.recyclerview.widget.RecyclerView;
import com.bravirex.facesignin.databinding.ActivityFaceSignInBinding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.service.FaceSignInService;
import com.bravirex.facesignin.sqlite.entity.FaceSignInEntity;
import com.bravirex.facesignin.sqlite.util.AppCrashLogUtils;
import com.bravirex.facesignin.ui.activity.FaceSignInActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInAttShiftListActivity;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SoundUtil;
import com.bravirex.facesignin.util.StorageUtil;
import com.clj.fastble.BleDeviceSimulator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import backend.Rec;

/**
 * Job: the face sign-in kiosk: a registered student's face in front of the camera is announced,
 * stored as a sign-in with its photo and temperature, and uploaded; an unknown face is not.
 */
@Config(shadows = ShadowJpegYuvImage.class)
public class FaceSignInTest extends FaceTestBase {
    /**
     * The thermometer's address: used for the simulated device and for the cached pairing that the
     * kiosk reads.
     */
    private static final String MAC = "A4:C1:38:00:00:02";

    /**
     * Sets up the cameras before the activity is built. A given shift's id is passed as a string
     * extra; with null, the offline test shows the kiosk signing in for every open shift.
     */
    private FaceSignInActivity kiosk(Rec shift) {
        cameras();
        Intent intent = new Intent(context(), FaceSignInActivity.class);
        if (shift != null) {
            intent.putExtra("attendId", String.valueOf(shift.lng("id")));
        }
        return Robolectric.buildActivity(FaceSignInActivity.class, intent).setup().get();
    }

    /** The face passes the camera: a few frames of it, then frames without anyone. */
    private static void pass(Camera camera, byte[] frame) throws InterruptedException {
        // Two frames with the face, then two blank ones so that the face leaves the view; the 150
        // ms pauses give the recognition threads time between frames.
        for (byte[] f : new byte[][]{frame, frame, frame(camera, photo(0)), frame(camera, photo(0))}) {
            shadowOf(camera).invokePreviewCallback(f);
            Thread.sleep(150);
        }
    }

    @Test
    public void aRegisteredStudentIsAnnouncedStoredUploadedAndCountedByTheDayReport() throws Exception {
        HomeActivity home = loginSchool();
        Rec morning = shift("早托", true, false);
        Rec ann = student("王安", 61);
        // Links the student to the morning shift.
        server.store.insert("attendShiftStud", new Rec().with("tenantId", school.lng("id"))
                .with("attendId", morning.lng("id")).with("studId", ann.lng("id")));
        // Seed 61 is registered for this student; the face with seed 62 used below is not.
        register(ann, 61);
        String audio = StorageUtil.getMyAppDir() + ann.lng("id") + ".mp3";
        // Gives the shadow player an 800 ms duration for the recording's path, so that the
        // announcement can be prepared and played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(800, 0));
        BleDeviceSimulator.addDevice("AI Temp", MAC);
        // The cached MAC names the device the kiosk connects to for temperatures.
        CacheUtil.setString("AiTemp_MAC", MAC);

        // The daily overview's kiosk button opens the kiosk for the shift.
        FaceSignInAttShiftListActivity overview = openMenu(home, "人脸签到", FaceSignInAttShiftListActivity.class);
        RecyclerView shifts = overview.findViewById(R.id.recyclerView);
        waitUntil(() -> !rows(shifts).isEmpty());
        allowClick();
        shifts.getChildAt(0).findViewById(R.id.btnFaceSignIn).performClick();
        // Cameras are set before the kiosk is built from the intent that the overview started.
        cameras();
        FaceSignInActivity kiosk = Robolectric.buildActivity(FaceSignInActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup().get();
        idle();
        // The reading 36.6 is shown on the kiosk and stored with the sign-in.
        BleDeviceSimulator.sendTemperature(MAC, "36.6");
        idle();
        assertEquals("36.6", ((TextView) kiosk.findViewById(R.id.txtDeviceTemp)).getText().toString());
        assertEquals("阳光托管", ((TextView) kiosk.findViewById(R.id.txtTenName)).getText().toString());
        assertTrue(find(kiosk.findViewById(R.id.titleBar), "早托") != null);
        Camera camera = startPreview(kiosk, R.id.dual_camera_texture_preview_rgb);

        // An unregistered face must add no sign-in within 300 ms.
        shadowOf(camera).invokePreviewCallback(frame(camera, photo(62)));
        Thread.sleep(300);
        assertTrue(localSignIns().isEmpty());
        pass(camera, frame(camera, photo(61)));
        // poll waits without running the main looper while the sign-in is stored.
        poll(() -> !localSignIns().isEmpty());
        FaceSignInEntity row = localSignIns().get(0);
        assertEquals(school.lng("id"), row.getTenantId());
        assertEquals(ann.lng("id"), row.getStudId());
        assertEquals(morning.lng("id"), row.getAttendId());
        assertEquals(1, row.getKind());
        assertEquals("36.6", row.getAiTemp());
        assertTrue(new File(row.getImageUrl()).length() > 0);
        // The sound singleton's private player holds the recording's path as its source.
        MediaPlayer player = (MediaPlayer) field(SoundUtil.getInstance(), "mediaPlayer");
        assertEquals(DataSource.toDataSource(audio), shadowOf(player).getDataSource());

        waitForCalls("fac/faceSignInLog/save", 1);
        RecyclerView people = ((ActivityFaceSignInBinding)
                field(kiosk, "binding")).dualCameraRecyclerViewPerson;
        waitUntil(() -> rows(people).contains("王安"));
        assertEquals(View.VISIBLE, kiosk.findViewById(R.id.layoutResultInfo).getVisibility());

        // The server keeps the upload, and the shift's day count includes it.
        waitUntil(() -> server.store.of("signIn", school.lng("id")).size() == 1);
        // The server's sign-in belongs to the registered student.
        assertEquals(ann.lng("id"), server.store.of("signIn", school.lng("id")).get(0).lng("studId"));
        // Querying again makes the overview reload the day report, whose kind-1 column then shows
        // the one sign-in.
        tap(overview, "查询");
        waitUntil(() -> "1".equals(((TextView) shifts.getChildAt(0).findViewById(R.id.txtKind1)).getText().toString()));
    }

    @Test
    public void offlineEachOpenShiftGetsOneSignInWithItsOwnPhotoAndASecondPassAddsNone() throws Exception {
        loginSchool();
        Rec morning = shift("早托", true, false);
        Rec noon = shift("午托", true, false);
        // A manual-mode shift and a closed shift are added; only the two open automatic shifts are
        // expected to get a sign-in.
        shift("手动班", true, true);
        shift("晚托", false, false);
        register(student("王安", 61), 61);
        // An unreachable server address keeps the sign-ins on the tablet.
        CacheUtil.setString(NetUtil.SERVER_URL_KEY, "http://127.0.0.1:1/");
        FaceSignInActivity kiosk = kiosk(null);
        Camera camera = startPreview(kiosk, R.id.dual_camera_texture_preview_rgb);
        pass(camera, frame(camera, photo(61)));
        poll(() -> localSignIns().size() == 2);
        List<FaceSignInEntity> rows = localSignIns();
        assertEquals(morning.lng("id"), rows.get(0).getAttendId());
        assertEquals(noon.lng("id"), rows.get(1).getAttendId());
        // Each shift's sign-in has its own photo file, and both files exist.
        assertNotEquals(rows.get(0).getImageUrl(), rows.get(1).getImageUrl());
        assertTrue(new File(rows.get(0).getImageUrl()).exists() && new File(rows.get(1).getImageUrl()).exists());

        // A second pass in the same open shifts adds no row.
        pass(camera, frame(camera, photo(61)));
        Thread.sleep(300);
        assertEquals(2, localSignIns().size());
    }

    @Test
    public void crashesAreKeptEachInItsOwnRowAndUploaded() throws Exception {
        loginSchool();
        // Each uncaught exception on a new thread is kept as its own crash row, so two throws give
        // a count of 2.
        for (String what : new String[]{"first", "second"}) {
            Thread crash = new Thread(() -> {
                throw new IllegalStateException("boom " + what);
            });
            crash.start();
            crash.join();
        }
        assertEquals(2, AppCrashLogUtils.getCount());
        for (int i = 1; i <= 2; i++) {
            // Each loopRecord call uploads one row: the count is expected to fall to 1, then 0.
            FaceSignInService.getInstance().loopRecord();
            long left = 2 - i;
            waitUntil(() -> AppCrashLogUtils.getCount() == left);
        }
        List<Rec> logs = server.store.of("appCrashLog", school.lng("id"));
        assertEquals(2, logs.size());
        assertTrue(logs.get(0).str("appLog").contains("boom first") && logs.get(1).str("appLog").contains("boom second"));
        assertEquals("1", logs.get(0).str("appVer"));
    }

    @Test
    public void aCrashIsUploadedOnceWhenTheNextPassComesBeforeTheReply() throws Exception {
        loginSchool();
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crash.start();
        crash.join();
        // The next upload pass comes before the server has answered the first.
        FaceSignInService.getInstance().loopRecord();
        FaceSignInService.getInstance().loopRecord();
        waitForCalls("fac/appCrashLog/save", 1);
        assertEquals(0, AppCrashLogUtils.getCount());
        assertEquals(1, server.store.of("appCrashLog", school.lng("id")).size());
    }
}
