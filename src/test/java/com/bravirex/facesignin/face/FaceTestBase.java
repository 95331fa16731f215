package com.bravirex.facesignin.face;

import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.AttendShiftEntity;
import com.bravirex.facesignin.sqlite.db.DBManager;
import com.bravirex.facesignin.sqlite.entity.FaceSignInEntity;
import com.bravirex.facesignin.sqlite.util.AttendShiftUtils;
import com.bravirex.facesignin.util.ShiftUtil;
import com.bravirex.facesignin.util.SoundUtil;
import com.bravirex.facesignin.util.StorageUtil;
import com.squareup.picasso.PicassoProvider;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.AppTestBase;
import com.bravirex.facesignin.facedb.FaceDatabase;
import com.bravirex.facesignin.facedb.entity.FaceEntity;
import com.bravirex.facesignin.faceserver.FaceServer;
import com.bravirex.facesignin.service.BluetoothBleService;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.util.CacheUtil;
import com.clj.fastble.BleDeviceSimulator;

import org.junit.Before;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import backend.Rec;

/**
 * The face area's helpers: a school with its students' photos served by the stand-in, synthetic
 * face photos, the home menu, and fresh face/BLE singletons per test.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class FaceTestBase extends AppTestBase {
    protected Rec school;

    @Before
    public void resetFaceSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{FaceDatabase.class, FaceServer.class, BluetoothBleService.class,
                ShiftUtil.class, SoundUtil.class}) {
            for (Field f : type.getDeclaredFields()) {
                if (f.getType() == type && Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    if (f.get(null) instanceof FaceDatabase) {
                        ((FaceDatabase) f.get(null)).close();
                    }
                    f.set(null, null);
                }
            }
        }
        BleDeviceSimulator.reset();
        // Picasso.get() takes its context from Picasso's manifest provider, which the platform
        // creates before the app and Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.bravirex.facesignin.com.squareup.picasso");
    }

    /** The school (its principal logs in with loginSchool). */
    protected Rec school() {
        return school = addSchool("阳光托管", "13800000001", "123456");
    }

    /** The school's principal logs in; returns the home screen. */
    protected HomeActivity loginSchool() {
        if (school == null) {
            school();
        }
        return login("13800000001", "123456");
    }

    /** Lets the next tap through the app's guard against double taps (500 ms of real time). */
    protected static void allowClick() {
        releaseTapGuards();
    }

    /** A synthetic portrait: a face-shaped area of dark and light blocks drawn from the seed. */
    protected static byte[] photo(int seed) {
        Bitmap b = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        if (seed > 0) {
            Random random = new Random(seed);
            Paint p = new Paint();
            for (int y = 20; y < 140; y += 10) {
                for (int x = 20; x < 100; x += 10) {
                    int g = random.nextInt(256);
                    p.setColor(Color.rgb(g, g, 255 - g));
                    c.drawRect(x, y, x + 10, y + 10, p);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** Puts a file into the stand-in server's files and returns its URL. */
    protected String serve(String name, byte[] data) throws Exception {
        Field f = server.getClass().getDeclaredField("filesDir");
        f.setAccessible(true);
        Files.write(new File((File) f.get(server), name).toPath(), data);
        return server.url() + "files/" + name;
    }

    /** A student of the school with a photo (seed 0: a blank picture) and a name recording. */
    protected Rec student(String name, int photoSeed) throws Exception {
        Rec st = server.store.insert("student", new Rec().with("tenantId", school.lng("id")).with("studName", name)
                .with("gender", 1).with("kind", 1).with("deleted", false));
        st.put("imageUrl", serve(st.lng("id") + "-" + photoSeed + ".jpg", photo(photoSeed)));
        st.put("audioUrl", serve(st.lng("id") + ".mp3", ("ID3" + name).getBytes("UTF-8")));
        return st;
    }

    /** Taps the home-menu entry with this name and returns the screen it opens. */
    protected <T extends Activity> T openMenu(HomeActivity home, String menuName, Class<T> type) {
        waitUntil(() -> !rows(home.findViewById(R.id.recyclerView)).isEmpty()
                && find(home.getWindow().getDecorView(), menuName) != null);
        View v = find(home.getWindow().getDecorView(), menuName);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        allowClick();
        v.performClick();
        return next(home, type);
    }

    /** The texts shown by the rows of a list. */
    protected static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            texts(list.getChildAt(i), sb);
            rows.add(sb.toString().trim());
        }
        return rows;
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The faces of the current school in the tablet's library, read off the main thread. */
    protected static List<FaceEntity> libraryFaces() {
        List<FaceEntity> faces = new ArrayList<>();
        Thread t = new Thread(() -> faces.addAll(FaceDatabase.getInstance(context()).faceDao().getAllFaces(CacheUtil.getTenantId())));
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return faces;
    }

    /** The library's face of the student, or null. */
    protected static FaceEntity faceOf(Rec student) {
        return libraryFaces().stream().filter(f -> f.getUserId() == student.lng("id")).findFirst().orElse(null);
    }

    /** The kiosk's tablet: a front camera (id 0) and a back one (id 1). */
    protected static void cameras() {
        for (int i = 0; i < 2; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = i == 0 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            ShadowCamera.addCameraInfo(i, info);
        }
    }

    /** Shows the screen's preview, so that its camera opens; returns the camera. */
    protected static Camera startPreview(Activity screen, int textureId) {
        TextureView preview = screen.findViewById(textureId);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        return (Camera) field(field(screen, "faceHelper"), "camera");
    }

    protected static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A camera frame (NV21) of the camera's preview size showing the picture in the middle. */
    protected static byte[] frame(Camera camera, byte[] jpeg) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        Bitmap scene = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(scene);
        c.drawColor(Color.WHITE);
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        c.drawBitmap(picture, (w - picture.getWidth()) / 2f, (h - picture.getHeight()) / 2f, null);
        int[] argb = new int[w * h];
        scene.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        for (int i = 0; i < w * h; i++) {
            nv21[i] = (byte) ((299 * (argb[i] >> 16 & 0xff) + 587 * (argb[i] >> 8 & 0xff) + 114 * (argb[i] & 0xff)) / 1000);
        }
        return nv21;
    }

    /** Waits for work of other threads without running the main looper. */
    protected static void poll(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A shift of the school open all day (or, when closed, never), as stored and as cached by the app. */
    protected Rec shift(String name, boolean open, boolean manualMode) {
        String today = backend.Store.today();
        Rec shift = server.store.insert("attendShift", new Rec().with("tenantId", school.lng("id")).with("attendName", name)
                .with("begTime", today + " 00:00:00").with("endTime", today + (open ? " 23:59:59" : " 00:00:00"))
                .with("push", false).with("manualMode", manualMode).with("enableSuffix", false).with("suffixTxt", "")
                .with("remark", "").with("orderBy", server.store.of("attendShift", school.lng("id")).size()).with("kind", 0).with("flag", 0));
        List<AttendShiftEntity> cached = new ArrayList<>();
        for (Rec r : server.store.of("attendShift", school.lng("id"))) {
            cached.add(new AttendShiftEntity(r.lng("id"), r.lng("tenantId"), r.str("attendName"),
                    r.str("begTime"), r.str("endTime"), r.bool("push"), r.bool("manualMode"), r.bool("enableSuffix"),
                    r.str("suffixTxt"), r.str("remark"), r.integer("orderBy"), r.integer("kind"), r.integer("flag")));
        }
        AttendShiftUtils.save(cached);
        return shift;
    }

    /** Registers the student's photo in the tablet's library with the name recording, as the download does. */
    protected static void register(Rec student, int photoSeed) throws Exception {
        byte[] jpeg = photo(photoSeed);
        Exception[] failed = new Exception[1];
        Thread t = new Thread(() -> {
            try {
                FaceServer.getInstance().init(context());
                FaceServer.getInstance().registerJpeg(context(), jpeg, student.lng("tenantId"), student.lng("id"),
                        student.str("studName"), System.currentTimeMillis());
            } catch (Exception e) {
                failed[0] = e;
            }
        });
        t.start();
        t.join();
        if (failed[0] != null) {
            throw failed[0];
        }
        Files.write(new File(StorageUtil.getMyAppDir(), student.lng("id") + ".mp3").toPath(), new byte[]{1});
    }

    /** The sign-ins stored on the tablet, not yet uploaded. */
    protected static List<FaceSignInEntity> localSignIns() {
        return DBManager.getInstance().get(FaceSignInEntity.class, "");
    }

    /** The user has granted these permissions. */
    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}
