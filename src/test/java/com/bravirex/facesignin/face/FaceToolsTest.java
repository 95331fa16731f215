/*
 * Drives the kiosk's tool screens end to end under Robolectric and checks the results: the
 * recognition and camera settings reached from the sign-in kiosk, the liveness screen, the
 * recognition debug screen and the data length calculator. Each test opens a screen through the
 * base class's login, menu and tap helpers, works its widgets or feeds preview frames through the
 * shadow camera, and then checks stored config, dialog contents, face box colours or on-screen
 * text. The tests that show camera screens call cameras() before the screen is built. Frames are
 * handled asynchronously, so those tests poll with waitUntil rather than asserting at once.
 */
package com.bravirex.facesignin.face;

import androidx.test.platform.app.InstrumentationRegistry;
import com.bravirex.facesignin.databinding.ActivityRecognizeDebugBinding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.text.Spanned;
import android.view.TextureView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.CameraConfigureActivity;
import com.bravirex.facesignin.ui.activity.ChooseFaceTrackOrientActivity;
import com.bravirex.facesignin.ui.activity.DataLengthCalculatorActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInActivity;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.ui.activity.LivenessDetectActivity;
import com.bravirex.facesignin.ui.activity.RecognizeDebugActivity;
import com.bravirex.facesignin.ui.activity.RecognizeSettingsActivity;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.ConfigUtil;
import com.bravirex.facesignin.util.debug.DebugInfoDumper;
import com.bravirex.facesignin.util.face.constants.RecognizeColor;
import com.bravirex.facesignin.widget.MarginImageSpan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

/**
 * Jobs: the kiosk's settings (recognition, camera, detect orientation), the liveness screen, the
 * recognition debug screen and the data length calculator.
 */
public class FaceToolsTest extends FaceTestBase {

    /**
     * Sets up the cameras and then builds the sign-in activity through its full start-up with
     * setup(). The camera test calls this twice, so the second kiosk reads the camera switch at
     * start.
     */
    private FaceSignInActivity kiosk() {
        cameras();
        return Robolectric.buildActivity(FaceSignInActivity.class).setup().get();
    }

    /** A face-shaped area of one colour: a picture without detail. */
    private static byte[] flatFace() {
        // A 120 by 160 white canvas with one skin-tone oval spanning 20..100 across and 20..140
        // down: a face shape with no texture inside it. The liveness test expects this picture to
        // get the failed box colour.
        Bitmap b = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint();
        p.setColor(Color.rgb(200, 150, 120));
        c.drawOval(20, 20, 100, 140, p);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoded as JPEG so the bytes can be passed to frame(camera, ...) the same way as
        // photo(n).
        b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /**
     * The cast is unchecked because field() returns a plain Object read by reflection.
     */
    @SuppressWarnings("unchecked")
    private static List<Integer> boxColours(View rectView) {
        // Reads the rect view's private "colors" list. The tests treat its size as the number of
        // faces boxed and each entry as one box's colour.
        return (List<Integer>) field(rectView, "colors");
    }

    @Test
    public void recognizeSettingsFromTheKioskStoreTheThresholdAndThePhotoOrientationWithIcons() {
        loginSchool();
        FaceSignInActivity kiosk = kiosk();
        tap(kiosk, "识别设置");
        RecognizeSettingsActivity settings = next(kiosk, RecognizeSettingsActivity.class);
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fl_settings);
        List<String> rows = rows(fragment.getListView());
        // Four preference rows. Row 0 (the threshold) and row 3 (the photo orientation) are the
        // positions clicked below.
        assertEquals(4, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("识别阈值(0~1,默认0.8)"));
        // A delta of 0 requires the stored default to be exactly 0.8.
        assertEquals(0.8f, ConfigUtil.getRecognizeThreshold(settings), 0f);

        // Clicking row 0 opens the edit dialog. idle() runs the looper so the dialog exists before
        // getLatestDialog() reads it.
        fragment.getListView().getChildAt(0).performClick();
        idle();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(android.R.id.edit)).setText("0.95");
        // The positive button commits the typed text, and the stored threshold is then exactly
        // 0.95.
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0.95f, ConfigUtil.getRecognizeThreshold(settings), 0f);

        fragment.getListView().getChildAt(3).performClick();
        idle();
        AlertDialog orient = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each entry of the orientation list is a Spanned label. The first one ends in "0度" and
        // carries exactly one MarginImageSpan, which is its icon.
        CharSequence first = (CharSequence) orient.getListView().getAdapter().getItem(0);
        assertTrue(first.toString().endsWith("0度"));
        assertEquals(1, ((Spanned) first).getSpans(0, first.length(), MarginImageSpan.class).length);
        // Choosing position 0 stores "ASF_OP_0_ONLY" in CacheUtil under the key named by the
        // preference string.
        orient.getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("ASF_OP_0_ONLY", CacheUtil.get(settings.getString(R.string.preference_sign_in_photo_orient)));
    }

    @Test
    public void cameraSettingsSwitchTheKioskToTheBackCameraAndSetTheDetectOrientation() {
        loginSchool();
        FaceSignInActivity kiosk = kiosk();
        tap(kiosk, "相机设置");
        CameraConfigureActivity camera = next(kiosk, CameraConfigureActivity.class);
        // find() returns null when no view shows this text, so the label must read the all-angle
        // default at first.
        assertTrue(find(camera.getWindow().getDecorView(), "人脸检测角度: 全角度") != null);
        ((CompoundButton) camera.findViewById(R.id.switchCamera)).setChecked(true);
        // Ticking the switch persists the setting at once, with no save step.
        assertTrue(ConfigUtil.isSwitchCamera(camera));
        tap(camera, "人脸检测角度: 全角度");
        ChooseFaceTrackOrientActivity orient = next(camera, ChooseFaceTrackOrientActivity.class);
        tap(orient, "90度");
        // Choosing an angle closes the chooser.
        assertTrue(orient.isFinishing());
        assertEquals("ASF_OP_90_ONLY", ConfigUtil.getFtOrient(camera));
        // Resuming the configure screen by hand, as if the user returned to it, makes it redraw
        // its label from the new setting.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(camera);
        assertTrue(find(camera.getWindow().getDecorView(), "人脸检测角度: 90度") != null);

        // A new kiosk opens the camera itself. Last opened id 1 rather than 0 shows the kiosk
        // picked up the switch.
        startPreview(kiosk(), R.id.dual_camera_texture_preview_rgb);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void livenessBoxesATexturedFaceGreenAndAFlatPictureRed() throws Exception {
        HomeActivity home = loginSchool();
        cameras();
        LivenessDetectActivity liveness = openMenu(home, "活体检测", LivenessDetectActivity.class);
        Camera camera = startPreview(liveness, R.id.dual_camera_texture_preview_rgb);
        View box = liveness.findViewById(R.id.dual_camera_face_rect_view);
        // A textured face photo, converted by frame() into the camera's preview format.
        shadowOf(camera).invokePreviewCallback(frame(camera, photo(71)));
        waitUntil(() -> boxColours(box).size() == 1 && boxColours(box).get(0) == RecognizeColor.COLOR_SUCCESS);
        // A frame that leaves no box, so the red box asserted below cannot be left over from the
        // green one.
        shadowOf(camera).invokePreviewCallback(frame(camera, photo(0)));
        waitUntil(() -> boxColours(box).isEmpty());
        Thread.sleep(100);
        shadowOf(camera).invokePreviewCallback(frame(camera, flatFace()));
        waitUntil(() -> boxColours(box).size() == 1 && boxColours(box).get(0) == RecognizeColor.COLOR_FAILED);

        // The preview's surface goes away and comes back: the camera reopens and faces are boxed again.
        TextureView preview = liveness.findViewById(R.id.dual_camera_texture_preview_rgb);
        // The listener's destroyed callback is called directly with a fresh texture to simulate
        // the surface going away.
        preview.getSurfaceTextureListener().onSurfaceTextureDestroyed(new SurfaceTexture(0));
        // Waits until the face helper's private busy flag clears, so no frame is still being
        // processed when the camera restarts.
        poll(() -> !(Boolean) field(field(liveness, "faceHelper"), "busy"));
        // Reassigned because the reopened camera is a new object, and frames must go to it.
        camera = startPreview(liveness, R.id.dual_camera_texture_preview_rgb);
        shadowOf(camera).invokePreviewCallback(frame(camera, photo(71)));
        waitUntil(() -> boxColours(box).size() == 1 && boxColours(box).get(0) == RecognizeColor.COLOR_SUCCESS);
    }

    @Test
    public void recognizeDebugShowsTheResultAndDumpsAFailedCompareWhenAsked() throws Exception {
        HomeActivity home = loginSchool();
        // Registers the face of photo 72 under the student, so the frame below can be matched.
        register(student("王安", 72), 72);
        cameras();
        RecognizeDebugActivity debug = openMenu(home, "识别调试", RecognizeDebugActivity.class);
        Camera camera = startPreview(debug, R.id.dual_camera_texture_preview_rgb);
        // The result TextView is reached through the binding's generated field, read by
        // reflection.
        TextView result = (TextView) field(field(debug, "binding"), "mboundView7");
        shadowOf(camera).invokePreviewCallback(frame(camera, photo(72)));
        waitUntil(() -> String.valueOf(result.getText()).startsWith("识别通过: 王安 相似度 "));
        // The text after the fixed prefix is the similarity, which must parse as a float above
        // 0.9.
        assertTrue(Float.parseFloat(result.getText().toString().substring("识别通过: 王安 相似度 ".length())) > 0.9f);
        assertTrue(rows(((ActivityRecognizeDebugBinding) field(debug, "binding"))
                .dualCameraRecyclerViewPerson).contains("王安"));

        // Turns on saving of failed comparisons before the unmatched frames arrive.
        tap(debug, "保存比对失败信息");
        // Two frames, photo 0 and then photo 73, each sent after a 200 ms pause. The screen ends
        // on the unrecognised text.
        for (byte[] frame : new byte[][]{frame(camera, photo(0)), frame(camera, photo(73))}) {
            Thread.sleep(200);
            shadowOf(camera).invokePreviewCallback(frame);
        }
        waitUntil(() -> String.valueOf(result.getText()).startsWith("未识别: 相似度"));
        // The dump is written as compareFailed.txt under DebugInfoDumper.DUMP_DIR, and the test
        // waits for that file to appear.
        File dumps = new File(DebugInfoDumper.DUMP_DIR, "compareFailed.txt");
        waitUntil(dumps::exists);
        assertTrue(find(debug.getWindow().getDecorView(), "保存性能信息") != null);
    }

    @Test
    public void dataLengthOfAFrameInTheEngineFormats() {
        DataLengthCalculatorActivity calculator = openMenu(loginSchool(), "数据长度计算", DataLengthCalculatorActivity.class);
        ((EditText) calculator.findViewById(R.id.edtWidth)).setText("640");
        ((EditText) calculator.findViewById(R.id.edtHeight)).setText("480");
        tap(calculator, "计算数据长度");
        // NV21 holds 1.5 bytes per pixel: 640 × 480 × 3 / 2 = 460800. BGR24 holds 3 bytes per
        // pixel: 640 × 480 × 3 = 921600.
        assertTrue(find(calculator.getWindow().getDecorView(), "NV21: 460800 字节\nBGR24: 921600 字节") != null);
        ((EditText) calculator.findViewById(R.id.edtWidth)).setText("641");
        tap(calculator, "计算数据长度");
        // A width of 641 is not a multiple of 4, so a size check message replaces the result.
        assertTrue(find(calculator.getWindow().getDecorView(), "宽度须为4的倍数, 高度须为2的倍数") != null);
    }
}
