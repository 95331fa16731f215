package com.bravirex.facesignin.paystudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.ClassGroupsActivity;
import com.bravirex.facesignin.ui.activity.StudyFeedbackActivity;
import com.bravirex.facesignin.ui.activity.StudyFeedbackFormActivity;
import com.bravirex.facesignin.ui.activity.StudyFeedbackParentViewLogActivity;
import com.bravirex.facesignin.ui.activity.StudyFeedbackStudListActivity;
import com.bravirex.facesignin.ui.activity.StudyScoreActivity;
import com.bravirex.facesignin.widget.MediaManager;
import com.github.mikephil.charting.charts.PieChart;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.imageview.preview.ui.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import backend.Rec;
import backend.Store;

/**
 * Daily study feedback, from the home menu's 学习反馈.
 */
public class StudyFeedbackTest extends PayStudyTestBase {

    /** A class group led by the principal, with these students. */
    protected Rec group(String name, Rec... studs) {
        Rec principal = server.store.first("user", u -> "13800000001".equals(u.str("loginName")));
        Rec g = server.store.insert("classGroups", new Rec().with("tenantId", tenantId).with("groupsName", name)
                .with("superUserId", principal.lng("id")).with("kind", 0));
        for (Rec st : studs) {
            server.store.insert("classGroupsStud", new Rec().with("tenantId", tenantId).with("classGroupsId", g.lng("id"))
                    .with("studId", st.lng("id")));
        }
        return g;
    }

    /** The day's feedback of the student pushed to this parent, read at the given time (or not). */
    protected void pushed(Rec g, Rec st, Rec parent, String readDate) {
        server.store.insert("studyFeedbackPush", new Rec().with("tenantId", tenantId).with("classGroupsId", g.lng("id"))
                .with("studId", st.lng("id")).with("billDate", Store.today()).with("studParentId", parent.lng("id"))
                .with("studParentFlag", parent.get("flag")).with("readDate", readDate));
    }

    protected static String centre(PieChart chart) throws Exception {
        Field f = PieChart.class.getDeclaredField("centerText");
        f.setAccessible(true);
        return f.get(chart).toString();
    }

    protected StudyFeedbackStudListActivity studList(Rec g) {
        StudyFeedbackActivity screen = open("学习反馈", StudyFeedbackActivity.class);
        settle();
        pause();
        row(screen.findViewById(R.id.recyclerView), 0).findViewById(R.id.layoutInfo).performClick();
        StudyFeedbackStudListActivity list = next(screen, StudyFeedbackStudListActivity.class);
        settle();
        return list;
    }

    @Test
    public void theOverviewShowsEachGroupsFeedbackRateAndOpensTheGroupManager() throws Exception {
        Rec a = student("小明", 30);
        Rec g = group("一班", a, student("小红", 30));
        group("二班");
        pushed(g, a, parent(a, "13900000001", true), null);
        StudyFeedbackActivity screen = open("学习反馈", StudyFeedbackActivity.class);
        settle();
        assertEquals(Store.today(), text(screen, R.id.btnBillDate));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View first = row(list, 0);
        assertEquals("一班 校长 2 1 1", text(first, R.id.txtGroupsName) + " " + text(first, R.id.txtSuperUserName) + " "
                + text(first, R.id.txtStudQty) + " " + text(first, R.id.txtKind2) + " " + text(first, R.id.txtDiffQty));
        assertEquals("50%\n反馈率", centre(first.findViewById(R.id.pieChart)));
        // A group without students keeps showing 0 students when its row is drawn again.
        list.getAdapter().notifyItemChanged(1);
        assertEquals("0", text(row(list, 1), R.id.txtStudQty));
        assertEquals("0%\n反馈率", centre(row(list, 1).findViewById(R.id.pieChart)));

        tap(screen, "前一天");
        settle();
        assertEquals(LocalDate.now().minusDays(1).toString(), text(screen, R.id.btnBillDate));
        assertEquals("0", text(row(list, 0), R.id.txtKind2));

        tap(screen, "操作");
        pick(0);
        assertEquals(ClassGroupsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(screen, "操作");
        pick(1);
        assertEquals(StudyScoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGroupsStudentsShowTheirFeedbackStateReadsAndPointsForTheDay() {
        Rec a = student("小明", 30);
        Rec b = student("小红", 30);
        Rec g = group("一班", a, b);
        pushed(g, a, parent(a, "13900000001", true), Store.now());
        server.store.insert("studyFeedback", new Rec().with("tenantId", tenantId).with("classGroupsId", g.lng("id"))
                .with("studId", b.lng("id")).with("billDate", Store.today()).with("kind", 0).with("contents", "今天很认真"));
        server.store.insert("studyFeedback", new Rec().with("tenantId", tenantId).with("classGroupsId", g.lng("id"))
                .with("studId", b.lng("id")).with("billDate", "2020-01-01").with("kind", 5).with("score", 4).with("contents", "x"));
        StudyFeedbackStudListActivity screen = studList(g);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("已反馈 1 0", text(row(list, 0), R.id.txtKind) + " " + text(row(list, 0), R.id.txtReadQty) + " "
                + text(row(list, 0), R.id.txtScore));
        assertEquals("反馈中 0 4", text(row(list, 1), R.id.txtKind) + " " + text(row(list, 1), R.id.txtReadQty) + " "
                + text(row(list, 1), R.id.txtScore));
        assertEquals("1 1 0", text(screen, R.id.txtKind2) + " " + text(screen, R.id.txtKind1) + " " + text(screen, R.id.txtKind0));
        tap(screen, "后一天");
        settle();
        assertEquals("0 0 2", text(screen, R.id.txtKind2) + " " + text(screen, R.id.txtKind1) + " " + text(screen, R.id.txtKind0));
        assertEquals("0", text(row(list, 0), R.id.txtReadQty));
    }

    @Test
    public void aStudentsFeedbackIsWrittenWithTextPicturesVoiceAndVideoThenPushed() throws Exception {
        Rec a = student("小明", 30);
        Rec pa = parent(a, "13900000001", true);
        Rec g = group("一班", a);
        StudyFeedbackStudListActivity list = studList(g);
        row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.layoutStudInfo).performClick();
        StudyFeedbackFormActivity form = next(list, StudyFeedbackFormActivity.class);
        settle();
        ((ValidatorEditText) form.findViewById(R.id.edtContents)).setText("今天作业完成得很好");
        tapLater(form, "发送");
        settle();
        File video = new File(context().getExternalFilesDir(null), "picker/v.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        pause();
        pickPictures(form, 1, () -> tap(form, "图片"));
        settle();
        // Hold to talk for a second and a half.
        tapLater(form, "按住说话");
        View talk = form.findViewById(R.id.btnOnTouchRecorder);
        form.findViewById(R.id.btnRecorder).performClick();
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(1500);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        List<Rec> entries = server.store.find("studyFeedback", f -> f.lng("studId") == a.lng("id"));
        assertEquals(4, entries.size());
        assertEquals("今天作业完成得很好", entries.get(0).str("contents"));
        // The video is kept as one (kind 3), apart from the picture (kind 1).
        assertEquals("[0, 1, 2, 3]", entries.stream().map(e -> e.integer("kind")).sorted().toList().toString());
        int v = entries.get(1).integer("kind") == 3 ? 1 : 2;
        assertEquals(1, entries.get(3).integer("fileDuration"));
        assertTrue(server.fileOf(entries.get(3).str("contents")).getName().endsWith(".mp3"));
        RecyclerView chat = form.findViewById(R.id.recyclerView);
        assertEquals(4, count(chat));
        assertEquals("1秒", text(row(chat, 3), R.id.audioContents));
        // Tapping the voice note plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(entries.get(3).str("contents")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        pause();
        row(chat, 3).findViewById(R.id.audioContents).performClick();
        idle();
        Field player = MediaManager.class.getDeclaredField("player");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(MediaManager.getInstance(null))).isPlaying());
        assertEquals(View.VISIBLE, row(chat, v).findViewById(R.id.layoutVideo).getVisibility());
        row(chat, v).findViewById(R.id.btnFullScreen).performClick();
        Intent full = shadowOf(form).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(entries.get(v).str("contents"), full.getStringExtra("com.xuexiang.xui.widget.preview.KEY_URL"));

        tapLater(form, "推送");
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertTrue(form.isFinishing());
        assertEquals(pa.lng("id"), server.store.first("studyFeedbackPush", p -> p.lng("studId") == a.lng("id")).lng("studParentId"));
        resume(list);
        settle();
        assertEquals("已反馈", text(row(list.findViewById(R.id.recyclerView), 0), R.id.txtKind));
    }

    @Test
    public void theParentsWhoReadAFeedbackAreListed() {
        Rec a = student("小明", 30);
        Rec g = group("一班", a);
        pushed(g, a, parent(a, "13900000001", true), "2026-03-02 19:30:00");
        pushed(g, a, parent(a, "13900000002", true).with("flag", 0), null);
        StudyFeedbackStudListActivity list = studList(g);
        row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.txtRead).performClick();
        StudyFeedbackParentViewLogActivity log = next(list, StudyFeedbackParentViewLogActivity.class);
        settle();
        assertEquals("1", text(log, R.id.txtReadQty));
        View row = row(log.findViewById(R.id.recyclerView), 0);
        assertEquals("小明 妈妈 2026-03-02 19:30:00", text(row, R.id.txtStudName) + " " + text(row, R.id.txtStudentParentName)
                + " " + text(row, R.id.txtBillDate));
    }
}
