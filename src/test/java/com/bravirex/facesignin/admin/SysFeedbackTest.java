/*
 * Robolectric tests of the support chat: a principal sends text, pictures and voice, copies and
 * deletes messages, and the platform finds a school's session by keyword and answers it. Both
 * tests read the chat records stored in "sysFeedback" for the school's tenant id, and insert
 * records there directly to play the other side. The hold helper drives the talk button with raw
 * touch events while advancing both the real clock and the main looper, so recordings get a
 * length.
 */
package com.bravirex.facesignin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.ui.activity.SysFeedbackActivity;
import com.bravirex.facesignin.ui.activity.SysFeedbackListActivity;
import com.bravirex.facesignin.ui.activity.SysFeedbackListFormActivity;
import com.bravirex.facesignin.util.CacheUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Rec;

/** Jobs 4 and 5: the support chat, from the school and from the platform. */
public class SysFeedbackTest extends AdminTestBase {

    /**
     * Reads the first item of the primary clip, which is null until something has been copied, so
     * call it only after a copy action.
     */
    private static String clipboard() {
        ClipboardManager clip = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        return String.valueOf(clip.getPrimaryClip().getItemAt(0).getText());
    }

    /**
     * Presses the view, lets millis pass, then releases it. The sleep advances the real clock and
     * idleMainLooper advances the looper clock by the same amount, so code timing the press either
     * way sees one length; with millis 0 the press is a quick tap.
     */
    private static void hold(View button, long millis) throws InterruptedException {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(millis);
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    /**
     * Chat records of the test's school, filtered by tenant id; the tests index this list by
     * position and expect send order.
     */
    private List<Rec> messages() {
        return server.store.find("sysFeedback", m -> m.lng("tenantId") == school.lng("id"));
    }

    @Test
    public void schoolSendsTextPicturesAndVoiceAndDeletesOnlyItsOwn() throws Exception {
        HomeActivity home = principal();
        click(home, "在线客服");
        ActivityController<SysFeedbackActivity> chat = open(home, SysFeedbackActivity.class);
        SysFeedbackActivity screen = chat.get();
        // The chat caches its session id under a key built from the login phone; the reply
        // inserted later reuses it so it joins this session.
        String session = CacheUtil.get("SysFeedbackSessionID" + SCHOOL_PHONE);
        assertNotNull(session);
        tap(screen, "客服微信:support0001(点击复制)");
        assertEquals("support0001", clipboard());

        type(screen, R.id.edtContents, "打卡机离线了");
        tap(screen, "发送");
        waitUntil(() -> rows(screen) == 1);
        assertEquals("打卡机离线了", text(row(screen, 0), R.id.txtContents));

        picture("a.jpg");
        picture("b.jpg");
        tap(screen, "图片");
        pick(screen);
        // Both prepared pictures are picked in one go, so one text row plus two picture rows makes
        // three.
        waitUntil(() -> rows(screen) == 3);

        screen.findViewById(R.id.btnRecorder).performClick();
        // Held past the long-press timeout plus 700 ms; the row's duration label is expected to
        // read one second.
        hold(screen.findViewById(R.id.btnOnTouchRecorder), ViewConfiguration.getLongPressTimeout() + 700);
        waitUntil(() -> rows(screen) == 4);
        assertEquals("1秒", text(row(screen, 3), R.id.audioContents));
        // Kinds in send order: 0 for the text, 1 for each picture, 2 for the voice message.
        assertEquals("[0, 1, 1, 2]", messages().stream().map(m -> m.integer("kind")).toList().toString());
        assertNotNull(server.fileOf(messages().get(3).str("contents")));

        // The platform's reply can be read but not deleted; the school's own message can.
        server.store.insert("sysFeedback", new Rec().with("tenantId", school.lng("id")).with("sessionId", session)
                .with("kind", 0).with("userType", 1).with("contents", "请重启一下").with("userName", "平台客服"));
        // The screen picks up the inserted record with no user action.
        waitUntil(() -> rows(screen) == 5);
        row(screen, 4).findViewById(R.id.txtContents).performLongClick();
        choose(0);
        assertEquals("请重启一下", clipboard());
        row(screen, 4).findViewById(R.id.txtContents).performLongClick();
        choose(1);
        assertEquals("对方的内容不能删除.", toast());
        // Option 1 on the school's own first message deletes it from screen and store, leaving
        // four.
        row(screen, 0).findViewById(R.id.txtContents).performLongClick();
        choose(1);
        waitUntil(() -> rows(screen) == 4);
        assertEquals(4, messages().size());

        // A quick tap on the talk button sends a short voice message too.
        hold(screen.findViewById(R.id.btnOnTouchRecorder), 0);
        // Even the zero-length press produces a voice record, the fifth in this tenant's list.
        waitUntil(() -> rows(screen) == 5);
        assertEquals(2, messages().get(4).integer("kind"));
        chat.destroy();
    }

    @Test
    public void platformAnswersASchoolsSession() throws Exception {
        // school must be set here because messages() filters by its id.
        school = addSchool("阳光学校", SCHOOL_PHONE, "654321");
        server.store.insert("sysFeedback", new Rec().with("tenantId", school.lng("id")).with("sessionId", "s-1")
                .with("kind", 0).with("userType", 0).with("contents", "怎么导出报表").with("userName", "校长")
                .with("tenName", "阳光学校").with("userImageUrl", ""));
        HomeActivity home = platform();
        click(home, "在线客服");
        ActivityController<SysFeedbackActivity> chat = open(home, SysFeedbackActivity.class);
        tap(chat.get(), "会话");
        ActivityController<SysFeedbackListActivity> sessions = open(chat.get(), SysFeedbackListActivity.class);
        SysFeedbackListActivity list = sessions.get();
        waitUntil(() -> rows(list) == 1);
        type(list, R.id.edtKeyword, "阳光");
        tap(list, "搜索");
        // The list already shows one row, so the search can't be awaited by a row count and waits
        // for the server's reply instead.
        waitForReply();
        assertEquals("阳光学校", text(row(list, 0), R.id.txtTenName));
        click(list, "阳光学校");
        ActivityController<SysFeedbackListFormActivity> answer = open(list, SysFeedbackListFormActivity.class);
        SysFeedbackListFormActivity form = answer.get();
        waitUntil(() -> rows(form) == 1);
        type(form, R.id.edtContents, "在报表页点导出");
        tap(form, "发送");
        waitUntil(() -> rows(form) == 2);
        // Index 1 is the reply, after the inserted school message; it carries userType 1 and stays
        // in session s-1.
        Rec reply = messages().get(1);
        assertEquals(1, reply.integer("userType"));
        assertEquals("s-1", reply.str("sessionId"));
        // A quick tap on the talk button sends a short voice reply.
        form.findViewById(R.id.btnRecorder).performClick();
        hold(form.findViewById(R.id.btnOnTouchRecorder), 0);
        waitUntil(() -> rows(form) == 3);
        assertEquals(2, messages().get(2).integer("kind"));

        // Back on the chat, a held voice message goes to the chat's own session.
        answer.pause();
        // Pausing the form, resuming the chat, then stopping and destroying the form follows the
        // order Android uses when a top activity finishes.
        back(chat);
        answer.stop().destroy();
        chat.get().findViewById(R.id.btnRecorder).performClick();
        hold(chat.get().findViewById(R.id.btnOnTouchRecorder), ViewConfiguration.getLongPressTimeout() + 700);
        // Counts voice records over all tenants: the form's reply plus this one, so index 1 is the
        // message just held.
        waitUntil(() -> server.store.find("sysFeedback", m -> m.integer("kind") == 2).size() == 2);
        // That record must carry the session id the chat cached for the platform's login, not the
        // school's s-1.
        assertEquals(CacheUtil.get("SysFeedbackSessionID10000000000"),
                server.store.find("sysFeedback", m -> m.integer("kind") == 2).get(1).str("sessionId"));
        sessions.destroy();
        chat.destroy();
    }
}
