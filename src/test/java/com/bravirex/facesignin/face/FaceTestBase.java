package com.bravirex.facesignin.face;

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
        for (Class<?> type : new Class<?>[]{FaceDatabase.class, FaceServer.class, BluetoothBleService.class}) {
            for (java.lang.reflect.Field f : type.getDeclaredFields()) {
                if (f.getType() == type && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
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
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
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
        try {
            java.lang.reflect.Field f = com.bravirex.facesignin.util.SingleClickUtil.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
                    int g = random.nextInt(200);
                    p.setColor(Color.rgb(g, g / 2, 255 - g));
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
        java.lang.reflect.Field f = server.getClass().getDeclaredField("filesDir");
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
        waitUntil(() -> find(home.getWindow().getDecorView(), menuName) != null);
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

    /** The user has granted these permissions. */
    protected static void grant(String... permissions) {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}
