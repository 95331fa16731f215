/*
 * UI tests for the daily study feedback screens, run under Robolectric against an in-memory server
 * store. Each test seeds records through server.store: class groups and their members, parent
 * pushes, feedback entries, phrase templates and point items. It then drives the screens through
 * helpers from PayStudyTestBase and checks both the rows drawn and the records the screens wrote
 * back. The helpers group and pushed build the seed rows, and studList walks from the overview
 * into a group's student list, where most tests start. The tests usually call settle() after an
 * action and before reading the screen again, and call resume on a parent screen to make it reload
 * after a child screen saves.
 */
package com.bravirex.facesignin.paystudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.ClassGroupsActivity;
import com.bravirex.facesignin.ui.activity.StudyFeedbackActivity;
import com.bravirex.facesignin.ui.activity.StudyFeedbackFormActivity;
import com.bravirex.facesignin.ui.activity.StudyFeedbackParentViewLogActivity;
import com.bravirex.facesignin.ui.activity.StudyFeedbackStudListActivity;
import com.bravirex.facesignin.ui.activity.StudyFeedbackTplActivity;
import com.bravirex.facesignin.ui.activity.StudyFeedbackTplFormActivity;
import com.bravirex.facesignin.ui.activity.StudyScoreActivity;
import com.bravirex.facesignin.ui.activity.StudyScoreConvertActivity;
import com.bravirex.facesignin.ui.activity.StudyScoreFormActivity;
import com.bravirex.facesignin.ui.activity.StudyScoreViewActivity;
import com.bravirex.facesignin.widget.MediaManager;
import com.github.mikephil.charting.charts.PieChart;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.imageview.preview.ui.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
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
        // The group's leader is the first user whose loginName matches this number; its id becomes
        // superUserId, which the overview test expects to be drawn as the leader's name.
        Rec principal = server.store.first("user", u -> "13800000001".equals(u.str("loginName")));
        Rec g = server.store.insert("classGroups", new Rec().with("tenantId", tenantId).with("groupsName", name)
                .with("superUserId", principal.lng("id")).with("kind", 0));
        // Adds one classGroupsStud row per student given; with no students, as for the second
        // group in the overview test, the group has no member rows at all.
        for (Rec st : studs) {
            server.store.insert("classGroupsStud", new Rec().with("tenantId", tenantId).with("classGroupsId", g.lng("id"))
                    .with("studId", st.lng("id")));
        }
        return g;
    }

    /** The day's feedback of the student pushed to this parent, read at the given time (or not). */
    protected void pushed(Rec g, Rec st, Rec parent, String readDate) {
        // The push is dated Store.today() and copies the parent's current flag into
        // studParentFlag; a null readDate leaves it unread.
        server.store.insert("studyFeedbackPush", new Rec().with("tenantId", tenantId).with("classGroupsId", g.lng("id"))
                .with("studId", st.lng("id")).with("billDate", Store.today()).with("studParentId", parent.lng("id"))
                .with("studParentFlag", parent.get("flag")).with("readDate", readDate));
    }

    /**
     * PieChart keeps its centre label in a private field, so it is read by reflection; a chart
     * with no centre text would make toString throw.
     */
    protected static String centre(PieChart chart) throws Exception {
        Field f = PieChart.class.getDeclaredField("centerText");
        f.setAccessible(true);
        return f.get(chart).toString();
    }

    /**
     * Always clicks row 0 of the overview, so the group it opens is the one listed first there;
     * the callers create that group first or only.
     */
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
        // Worked numbers: this group has 2 students and 1 push, so the row reads 2 students, 1 fed
        // back, 1 left, and the chart shows 50%.
        Rec a = student("小明", 30);
        Rec g = group("一班", a, student("小红", 30));
        group("二班");
        pushed(g, a, parent(a, "13900000001", true), null);
        Rec[] twenty = new Rec[20];
        for (int i = 0; i < 20; i++) {
            twenty[i] = student("学生" + i, 30);
        }
        Rec third = group("三班", twenty);
        // Parents of the first 11 students get numbers ending in 10 to 20, so each parent is
        // distinct; 11 pushes out of 20 students give 55%.
        for (int i = 0; i < 11; i++) {
            pushed(third, twenty[i], parent(twenty[i], "139000001" + (10 + i), true), null);
        }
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
        // 11 of 20 students is 55%.
        assertEquals("55%\n反馈率", centre(row(list, 2).findViewById(R.id.pieChart)));

        // The day before has no pushes, so the first group's fed-back count drops to 0 while the
        // date button moves back one day.
        tap(screen, "前一天");
        settle();
        assertEquals(LocalDate.now().minusDays(1).toString(), text(screen, R.id.btnBillDate));
        assertEquals("0", text(row(list, 0), R.id.txtKind2));

        // Menu item 0 opens the group manager and item 1 opens the point items;
        // getNextStartedActivity consumes the intent it returns, so the second check sees only the
        // second start.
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
        // The first student is pushed and read now, so the row shows the pushed state with 1 read.
        pushed(g, a, parent(a, "13900000001", true), Store.now());
        // The second student has a kind 0 entry today but no push, so the row shows the
        // in-progress state.
        server.store.insert("studyFeedback", new Rec().with("tenantId", tenantId).with("classGroupsId", g.lng("id"))
                .with("studId", b.lng("id")).with("billDate", Store.today()).with("kind", 0).with("contents", "今天很认真"));
        // An older day's kind 5 entry carries 4 points, and the student's points still show 4
        // today, so points add up across days.
        server.store.insert("studyFeedback", new Rec().with("tenantId", tenantId).with("classGroupsId", g.lng("id"))
                .with("studId", b.lng("id")).with("billDate", "2020-01-01").with("kind", 5).with("score", 4).with("contents", "x"));
        StudyFeedbackStudListActivity screen = studList(g);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("已反馈 1 0", text(row(list, 0), R.id.txtKind) + " " + text(row(list, 0), R.id.txtReadQty) + " "
                + text(row(list, 0), R.id.txtScore));
        assertEquals("反馈中 0 4", text(row(list, 1), R.id.txtKind) + " " + text(row(list, 1), R.id.txtReadQty) + " "
                + text(row(list, 1), R.id.txtScore));
        // Summary counts for the day: 1 pushed (kind2), 1 in progress (kind1), 0 untouched
        // (kind0).
        assertEquals("1 1 0", text(screen, R.id.txtKind2) + " " + text(screen, R.id.txtKind1) + " " + text(screen, R.id.txtKind0));
        // The next day has no entries or pushes, so both students count as untouched (0 0 2) and
        // the read count falls to 0.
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
        // Sending the typed text stores the first entry, a kind 0 text entry.
        tapLater(form, "发送");
        settle();
        // A 64-byte file is written under picker in the app's external files directory before the
        // picture step runs.
        File video = new File(context().getExternalFilesDir(null), "picker/v.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        pause();
        // One item is picked; it ends up stored as two entries, a picture (kind 1) and a video
        // (kind 3).
        pickPictures(form, 1, () -> tap(form, "图片"));
        settle();
        tapLater(form, "按住说话");
        View talk = form.findViewById(R.id.btnOnTouchRecorder);
        form.findViewById(R.id.btnRecorder).performClick();
        // A quick tap on it saves no voice.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        // After the quick tap the store holds no kind 2 entry.
        assertTrue(server.store.find("studyFeedback", f -> f.integer("kind") == 2).isEmpty());
        // Hold to talk for a second and a half.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Real time passes between down and up; the stored fileDuration is 1, so the 1.5 s hold is
        // kept in whole seconds.
        Thread.sleep(1500);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        List<Rec> entries = server.store.find("studyFeedback", f -> f.lng("studId") == a.lng("id"));
        // Four entries: text, picture, video and voice, with the text first and the voice last.
        assertEquals(4, entries.size());
        assertEquals("今天作业完成得很好", entries.get(0).str("contents"));
        // The video is kept as one (kind 3), apart from the picture (kind 1).
        assertEquals("[0, 1, 2, 3]", entries.stream().map(e -> e.integer("kind")).sorted().toList().toString());
        // The picture and video may be stored in either order at index 1 or 2, so v finds the
        // video's index.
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
        // MediaManager keeps its player in a private field, read here by reflection to check that
        // playback started.
        Field player = MediaManager.class.getDeclaredField("player");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(MediaManager.getInstance(null))).isPlaying());
        assertEquals(View.VISIBLE, row(chat, v).findViewById(R.id.layoutVideo).getVisibility());
        row(chat, v).findViewById(R.id.btnFullScreen).performClick();
        Intent full = shadowOf(form).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), full.getComponent().getClassName());
        // The full-screen intent carries the video's stored contents as its URL extra.
        assertEquals(entries.get(v).str("contents"), full.getStringExtra("com.xuexiang.xui.widget.preview.KEY_URL"));
        // Starting the player screen with that intent checks that it can be set up from those
        // extras.
        Robolectric.buildActivity(VideoPlayerActivity.class, full).setup();

        // Pushing asks for confirmation; after the positive button the form finishes and a push
        // row names the student's parent.
        tapLater(form, "推送");
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertTrue(form.isFinishing());
        assertEquals(pa.lng("id"), server.store.first("studyFeedbackPush", p -> p.lng("studId") == a.lng("id")).lng("studParentId"));
        // Resuming the student list reloads it, so the row now shows the pushed state.
        resume(list);
        settle();
        assertEquals("已反馈", text(row(list.findViewById(R.id.recyclerView), 0), R.id.txtKind));
    }

    @Test
    public void theParentsWhoReadAFeedbackAreListed() {
        Rec a = student("小明", 30);
        Rec g = group("一班", a);
        // Two pushes: one read at a set time, and one unread whose parent record has flag set to 0
        // before the push copies it.
        pushed(g, a, parent(a, "13900000001", true), "2026-03-02 19:30:00");
        pushed(g, a, parent(a, "13900000002", true).with("flag", 0), null);
        StudyFeedbackStudListActivity list = studList(g);
        row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.txtRead).performClick();
        StudyFeedbackParentViewLogActivity log = next(list, StudyFeedbackParentViewLogActivity.class);
        settle();
        // Only the read push counts, and the one row shows that push's student, parent label and
        // read time.
        assertEquals("1", text(log, R.id.txtReadQty));
        View row = row(log.findViewById(R.id.recyclerView), 0);
        assertEquals("小明 妈妈 2026-03-02 19:30:00", text(row, R.id.txtStudName) + " " + text(row, R.id.txtStudentParentName)
                + " " + text(row, R.id.txtBillDate));
    }

    /**
     * Inserts a template with the given tenant, creator, kind and share flag.
     */
    private Rec tpl(long tenant, long user, int kind, int share, String text) {
        return server.store.insert("studyFeedbackTpl", new Rec().with("tenantId", tenant).with("createUserId", user)
                .with("kind", kind).with("share", share).with("contents", text));
    }

    /**
     * Joins a text view's value from each row with commas; an empty list gives an empty string.
     */
    private static String rows(RecyclerView list, int textId) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count(list); i++) {
            sb.append(i == 0 ? "" : ",").append(text(row(list, i), textId));
        }
        return sb.toString();
    }

    @Test
    public void phraseTemplatesAreListedByOwnerAddedEditedCopiedAndDeleted() {
        Rec a = student("小明", 30);
        Rec g = group("一班", a);
        Rec colleague = server.store.insert("user", new Rec().with("tenantId", tenantId).with("userName", "李老师").with("kind", 3L));
        // Tenant 1 and user 1 with kind 0 make the platform row; of the other three, only the
        // colleague's shared row in this tenant is listed, not the private one or the other
        // tenant's shared one.
        tpl(1, 1, 0, 0, "平台模板");
        tpl(tenantId, colleague.lng("id"), 1, 1, "同事共享");
        tpl(tenantId, colleague.lng("id"), 1, 0, "同事私有");
        tpl(tenantId + 100, 99, 1, 1, "别校共享");
        StudyFeedbackStudListActivity list = studList(g);
        row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.layoutStudInfo).performClick();
        StudyFeedbackFormActivity form = next(list, StudyFeedbackFormActivity.class);
        tapLater(form, "模板");
        StudyFeedbackTplActivity tpls = next(form, StudyFeedbackTplActivity.class);
        settle();
        RecyclerView rows = tpls.findViewById(R.id.recyclerView);
        // Tab 0 lists platform templates, shared ones from this tenant, and the user's own.
        assertEquals("平台模板,同事共享", rows(rows, R.id.txtContents));

        tap(tpls, "添加");
        StudyFeedbackTplFormActivity add = next(tpls, StudyFeedbackTplFormActivity.class);
        ((EditText) add.findViewById(R.id.edtContents)).setText("我的模板");
        tapLater(add, "提交");
        settle();
        assertTrue(add.isFinishing());
        resume(tpls);
        settle();
        // The new template is added to the end of tab 0 after the reload.
        assertEquals("平台模板,同事共享,我的模板", rows(rows, R.id.txtContents));
        tab(tpls, 1);
        assertEquals("平台模板", rows(rows, R.id.txtContents));
        row(rows, 0).findViewById(R.id.layoutInfo).performClick();
        // Tapping a platform row opens no form and only shows this toast.
        assertEquals("平台创建的模板不能修改", toast());
        // Copy puts the row's text on the system clipboard as the first clip item.
        row(rows, 0).findViewById(R.id.btnCopyContents).performClick();
        assertEquals("平台模板", ((ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        tab(tpls, 2);
        assertEquals("同事共享", rows(rows, R.id.txtContents));
        // A colleague's shared row has its delete button hidden.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.btnDelete).getVisibility());

        // Mine: shared after an edit, then deleted.
        tab(tpls, 3);
        assertEquals("我的模板", rows(rows, R.id.txtContents));
        row(rows, 0).findViewById(R.id.layoutInfo).performClick();
        StudyFeedbackTplFormActivity edit = next(tpls, StudyFeedbackTplFormActivity.class);
        settle();
        assertEquals("我的模板", ((EditText) edit.findViewById(R.id.edtContents)).getText().toString());
        ((EditText) edit.findViewById(R.id.edtContents)).setText("我的共享模板");
        ((CheckBox) edit.findViewById(R.id.cbShare)).setChecked(true);
        tapLater(edit, "提交");
        settle();
        tab(tpls, 2);
        assertEquals("同事共享,我的共享模板", rows(rows, R.id.txtContents));
        tab(tpls, 3);
        row(rows, 0).findViewById(R.id.btnDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals(0, count(rows));
        // The store is back to the four seeded templates, so deleting from tab 3 removed the added
        // row from the store.
        assertEquals(4, server.store.find("studyFeedbackTpl", t -> true).size());
    }

    /**
     * The segment's first child holds the tab views in order, so child i is tab i; the tests use
     * tabs 0 to 3.
     */
    private static void tab(Activity screen, int i) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabSegment)).getChildAt(0)).getChildAt(i).performClick();
        settle();
    }

    @Test
    public void pointItemsAreKeptAndAwardedAndAStudentRedeemsPoints() {
        Rec a = student("小明", 30);
        Rec g = group("一班", a);
        // Seeded item with orderBy 2; the item added next gets orderBy 1 and so is listed above
        // it.
        server.store.insert("studyScore", new Rec().with("tenantId", tenantId).with("contents", "迟到").with("score", -2).with("orderBy", 2));
        StudyFeedbackActivity screen = open("学习反馈", StudyFeedbackActivity.class);
        settle();
        tapLater(screen, "操作");
        pick(1);
        StudyScoreActivity items = next(screen, StudyScoreActivity.class);
        settle();
        tap(items, "添加");
        StudyScoreFormActivity form = next(items, StudyScoreFormActivity.class);
        ((ValidatorEditText) form.findViewById(R.id.edtContents)).setText("作业全对");
        ((ValidatorEditText) form.findViewById(R.id.edtScore)).setText("5");
        ((ValidatorEditText) form.findViewById(R.id.edtOrderBy)).setText("1");
        tapLater(form, "提交");
        settle();
        resume(items);
        settle();
        RecyclerView rows = items.findViewById(R.id.recyclerView);
        assertEquals("作业全对,迟到", rows(rows, R.id.txtContents));
        // Row 1 is the seeded item; its score is edited to -3.
        row(rows, 1).findViewById(R.id.layoutInfo).performClick();
        StudyScoreFormActivity edit = next(items, StudyScoreFormActivity.class);
        settle();
        ((ValidatorEditText) edit.findViewById(R.id.edtScore)).setText("-3");
        tapLater(edit, "提交");
        settle();
        // Inserted straight into the store without orderBy; after the reload it is listed third
        // and shows an orderBy of 10.
        server.store.insert("studyScore", new Rec().with("tenantId", tenantId).with("contents", "多余").with("score", 1));
        resume(items);
        settle();
        assertEquals("5,-3,1", rows(rows, R.id.txtScore));
        assertEquals("10", text(row(rows, 2), R.id.txtOrderBy));
        // Deleting that row after confirming leaves the two items.
        row(rows, 2).findViewById(R.id.btnDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals(2, count(rows));

        // Award both items (+5, -3), then redeem 1 of the 2 points.
        pause();
        row(screen.findViewById(R.id.recyclerView), 0).findViewById(R.id.layoutInfo).performClick();
        StudyFeedbackStudListActivity list = next(screen, StudyFeedbackStudListActivity.class);
        settle();
        RecyclerView studs = list.findViewById(R.id.recyclerView);
        row(studs, 0).findViewById(R.id.btnStudyScore).performClick();
        // Both list items are chosen: +5 and -3, for a total of 2.
        MaterialDialog choose = (MaterialDialog) dialog();
        choose.getListView().performItemClick(null, 0, 0);
        choose.getListView().performItemClick(null, 1, 1);
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Each save reloads the list; a reload may cross the other save, so the total is read anew.
        resume(list);
        settle();
        assertEquals("2", text(row(studs, 0), R.id.txtScore));
        // An awarded entry stores its text as the item name followed by the signed points.
        assertEquals("作业全对，+5积分", server.store.first("studyFeedback", f -> f.integer("score") == 5).str("contents"));
        row(studs, 0).findViewById(R.id.layoutConvertScore).performClick();
        StudyScoreConvertActivity convert = next(list, StudyScoreConvertActivity.class);
        settle();
        // The redeem form opens prefilled with the student's current points, 2.
        assertEquals("2", ((ValidatorEditText) convert.findViewById(R.id.edtConvertScore)).getInputValue());
        ((MultiLineEditText) convert.findViewById(R.id.edtContents)).setContentText("铅笔");
        ((ValidatorEditText) convert.findViewById(R.id.edtConvertScore)).setText("3");
        // Asking for 3 of 2 points is refused with a toast naming the current total, and the form
        // stays open.
        tap(convert, "提交");
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals("积分不足，当前积分2", toast());
        ((ValidatorEditText) convert.findViewById(R.id.edtConvertScore)).setText("1");
        tap(convert, "提交");
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertTrue(convert.isFinishing());
        resume(list);
        settle();
        assertEquals("1", text(row(studs, 0), R.id.txtScore));

        // The point log: the redemption first, then the two awards (sent together, in either order);
        // deleting the deduction puts 3 points back.
        tap(convert, "更多");
        StudyScoreViewActivity log = next(convert, StudyScoreViewActivity.class);
        settle();
        RecyclerView entries = log.findViewById(R.id.recyclerView);
        // The log row texts are split on commas; no entry text here contains an ASCII comma, since
        // the stored texts use the full-width one.
        java.util.List<String> shown = java.util.Arrays.asList(rows(entries, R.id.txtContents).split(","));
        assertEquals("铅笔，兑换1积分", shown.get(0));
        assertEquals(java.util.Set.of("迟到，-3积分", "作业全对，+5积分"), new java.util.HashSet<>(shown.subList(1, 3)));
        // Deleting the -3 award restores its 3 points, 1 + 3 = 4, as the list shows after the
        // reload.
        row(entries, shown.indexOf("迟到，-3积分")).findViewById(R.id.btnDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals(2, count(entries));
        resume(list);
        settle();
        assertEquals("4", text(row(studs, 0), R.id.txtScore));
    }
}
