/*
 * Drives the school notice and daily food screens against the in-process backend. Each test seeds
 * or reads records in server.store, opens a screen from the home menu, fills a form and picks
 * pictures through pickPictures, then submits. After that it checks the stored record, the list
 * row and the detail screen, and finally deletes the item. settle() waits for every request and
 * its reply before any assert. tapLater() spaces taps past the app's half-second repeat guard.
 */
package com.bravirex.facesignin.paystudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.EverydayFoodActivity;
import com.bravirex.facesignin.ui.activity.EverydayFoodFormActivity;
import com.bravirex.facesignin.ui.activity.EverydayFoodViewActivity;
import com.bravirex.facesignin.ui.activity.SchoolNotifyActivity;
import com.bravirex.facesignin.ui.activity.SchoolNotifyFormActivity;
import com.bravirex.facesignin.ui.activity.SchoolNotifyViewActivity;
import com.bravirex.facesignin.ui.activity.SchoolNotifyViewLogActivity;
import com.luck.picture.lib.PicturePreviewActivity;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

import org.junit.Test;

import backend.Rec;

/**
 * School notices (学校通知) and daily food (每日食谱), from the home menu.
 */
public class NoticeFoodTest extends PayStudyTestBase {

    /** The pictures of a nine-picture group (the first row of the detail's list). */
    private static ViewGroup pictures(RecyclerView list) {
        // Row 0 of a detail list is one group. Its child 0 is the heading text and its child 1
        // holds the picture views.
        return (ViewGroup) ((ViewGroup) row(list, 0)).getChildAt(1);
    }

    @Test
    public void aNoticeWithPicturesIsPublishedViewedWithItsReadersAndDeleted() throws Exception {
        // One student gets a bound parent and the other an unbound one, yet both end up with a
        // push record.
        Rec a = student("小明", 30);
        parent(a, "13900000001", true);
        parent(student("小红", 30), "13900000002", false);
        SchoolNotifyActivity screen = open("学校通知", SchoolNotifyActivity.class);
        // Lets the first list load finish before the add button is tapped.
        settle();
        tapLater(screen, "添加");
        SchoolNotifyFormActivity form = next(screen, SchoolNotifyFormActivity.class);
        ((ValidatorEditText) form.findViewById(R.id.edtTitle)).setText("春游通知");
        ((MultiLineEditText) form.findViewById(R.id.edtContents)).setContentText("周五去植物园");
        // The picker is opened by tapping cell 0 of the form's picture grid.
        pickPictures(form, 2, () -> row(form.findViewById(R.id.recycler_view), 0).performClick());
        tapLater(form, "发布");
        // Confirms the publish dialog.
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertTrue(form.isFinishing());
        Rec notify = server.store.of("schoolNotify", tenantId).get(0);
        // Picture URLs are stored as one string joined by ';', so two pictures split into two
        // parts.
        assertEquals(2, notify.str("imageUrls").split(";").length);
        // One push row per student, linked to the notice by notifyId.
        assertEquals(2, server.store.find("schoolNotifyPush", p -> p.lng("notifyId") == notify.lng("id")).size());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("春游通知", text(row(list, 0), R.id.txtTitle));

        // One parent reads it on WeChat.
        server.store.first("schoolNotifyPush", p -> p.lng("studId") == a.lng("id")).with("readDate", "2026-04-01 07:00:00");
        // The info area of a row, not the row itself, opens the detail.
        row(list, 0).findViewById(R.id.layoutInfo).performClick();
        SchoolNotifyViewActivity view = next(screen, SchoolNotifyViewActivity.class);
        settle();
        // The read count is 1 because only one push row has a readDate.
        assertEquals("春游通知 周五去植物园 1", text(view, R.id.txtTitle) + " " + text(view, R.id.txtContents) + " "
                + text(view, R.id.txtReadQty));
        RecyclerView group = view.findViewById(R.id.recycler_view);
        assertEquals(2, pictures(group).getChildCount());
        // Tapping the second picture starts the picture preview activity.
        pictures(group).getChildAt(1).performClick();
        Intent preview = shadowOf(view).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview's path list keeps the order of the stored URLs, so index 1 matches.
        assertEquals(notify.str("imageUrls").split(";")[1], preview.getStringArrayListExtra("com.luck.picture.lib.paths").get(1));
        tap(view, "已读");
        SchoolNotifyViewLogActivity log = next(view, SchoolNotifyViewLogActivity.class);
        settle();
        assertEquals("1", text(log, R.id.txtReadQty));
        View reader = row(log.findViewById(R.id.recyclerView), 0);
        // A parent row with flag 1 is shown with the "妈妈" label after the student's name.
        assertEquals("小明 妈妈", text(reader, R.id.txtStudName) + " " + text(reader, R.id.txtStudentParentName));

        // Deleting from the list goes through a confirm dialog.
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals(0, count(list));
        // Removing the notice also removes all its push rows.
        assertTrue(server.store.find("schoolNotifyPush", p -> true).isEmpty());
    }

    @Test
    public void dailyFoodWithAPictureIsAddedViewedAndDeleted() throws Exception {
        EverydayFoodActivity screen = open("每日食谱", EverydayFoodActivity.class);
        settle();
        tapLater(screen, "添加");
        EverydayFoodFormActivity form = next(screen, EverydayFoodFormActivity.class);
        ((MultiLineEditText) form.findViewById(R.id.edtContents)).setContentText("午餐：番茄炒蛋");
        // A single picture, picked the same way as in the notice form.
        pickPictures(form, 1, () -> row(form.findViewById(R.id.recycler_view), 0).performClick());
        tapLater(form, "提交");
        settle();
        assertTrue(form.isFinishing());
        Rec food = server.store.of("everydayFood", tenantId).get(0);
        // fileOf maps the stored URL to the file on the server, proving the upload arrived.
        assertTrue(server.fileOf(food.str("imageUrls")).exists());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The row shows the text and the createDate the server assigned.
        assertEquals("午餐：番茄炒蛋 " + food.str("createDate"), text(row(list, 0), R.id.txtContents) + " "
                + text(row(list, 0), R.id.txtCreateDate));

        row(list, 0).findViewById(R.id.layoutInfo).performClick();
        EverydayFoodViewActivity view = next(screen, EverydayFoodViewActivity.class);
        settle();
        assertEquals("午餐：番茄炒蛋", text(view, R.id.txtContents));
        RecyclerView group = view.findViewById(R.id.recycler_view);
        // In the food detail, the picture group's heading reads "饮食图片".
        assertEquals("饮食图片", ((TextView) ((ViewGroup) row(group, 0)).getChildAt(0)).getText().toString());
        assertEquals(1, pictures(group).getChildCount());

        row(list, 0).findViewById(R.id.btnDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals(0, count(list));
        // Deletion clears the school's food records in the store.
        assertTrue(server.store.of("everydayFood", tenantId).isEmpty());
    }
}
