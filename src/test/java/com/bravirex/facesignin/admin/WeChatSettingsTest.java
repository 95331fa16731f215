/*
 * Robolectric tests of the school settings screen: the principal picks a banner through the
 * document picker, rotates, crops and uploads it, and a role without edit rights is stopped before
 * the picture form opens. Success is checked on the tenant's imageUrl and on the uploaded file
 * held by the server.
 */
package com.bravirex.facesignin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.ui.activity.WeChatSettingsActivity;
import com.bravirex.facesignin.ui.activity.WeChatSettingsFormActivity;
import com.bravirex.facesignin.util.Md5Util;
import com.luck.picture.lib.PicturePreviewActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import backend.Rec;

/** Job 3: the school's details and its banner picture. */
public class WeChatSettingsTest extends AdminTestBase {

    @Test
    public void principalUploadsTheSchoolPicture() {
        HomeActivity home = principal();
        click(home, "学校设置");
        ActivityController<WeChatSettingsActivity> settings = open(home, WeChatSettingsActivity.class);
        WeChatSettingsActivity screen = settings.get();
        waitUntil(() -> "阳光学校".equals(text(screen.getWindow().getDecorView(), R.id.edtTenName)));
        assertEquals(SCHOOL_PHONE, text(screen.getWindow().getDecorView(), R.id.edtPhone));
        tap(screen, "选择图片");
        WeChatSettingsFormActivity form = next(screen, WeChatSettingsFormActivity.class);
        // The form asks for a document and the test answers that request with a file Uri, as the
        // picker would.
        Intent picker = forResult(form);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("banner.jpg"))));
        tap(form, "旋转");
        tap(form, "裁剪上传");
        waitUntil(form::isFinishing);
        // The upload updates the tenant's imageUrl, and the server holds a file under that URL.
        String url = server.store.get("tenant", school.lng("id")).str("imageUrl");
        assertNotNull(server.fileOf(url));

        back(settings);
        // After the settings screen resumes and reloads, tapping the picture opens the preview.
        waitForReply();
        screen.findViewById(R.id.imageView).performClick();
        assertNotNull(started(screen, PicturePreviewActivity.class));
    }

    @Test
    public void aRoleWithoutEditRightsCannotChangeThePicture() {
        principal();
        Rec role = server.store.insert("role", new Rec().with("tenantId", school.lng("id")).with("roleName", "文员").with("kind", 1));
        // Menu 12 with auth1 on and auth2 off lets this role open the screen but not change the
        // picture.
        server.store.insert("roleMenu", new Rec().with("roleId", role.lng("id")).with("menuId", 12L).with("auth1", true).with("auth2", false));
        server.store.insert("user", new Rec().with("tenantId", school.lng("id")).with("loginName", "13900000002")
                .with("userName", "文员").with("password", Md5Util.getMD5("111111")).with("flag", 0).with("kind", role.lng("id")));
        WeChatSettingsActivity screen = openMenu(relogin("13900000002", "111111"), "学校设置", WeChatSettingsActivity.class);
        tap(screen, "选择图片");
        assertEquals("没有操作权限", toast());
        // Looking up the started form must fail, showing the form never opened.
        assertThrows(AssertionError.class, () -> started(screen, WeChatSettingsFormActivity.class));
    }
}
