/*
 * Opens the layout screens from a principal's home. Poster design copies its shown address to the
 * clipboard; point management and my orders are checked only to open with their titles.
 */
package com.bravirex.facesignin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.ui.activity.MyOrderActivity;
import com.bravirex.facesignin.ui.activity.PersonalCenterActivity;
import com.bravirex.facesignin.ui.activity.PointManageActivity;
import com.bravirex.facesignin.ui.activity.PostDesignActivity;

import org.junit.Test;

/** Job 10: post design, point management and my orders. */
public class LayoutScreensTest extends AdminTestBase {

    @Test
    public void postDesignCopiesItsAddressAndTheLayoutScreensOpen() {
        HomeActivity home = principal();
        PostDesignActivity post = openMenu(home, "海报设计", PostDesignActivity.class);
        String url = text(post.getWindow().getDecorView(), R.id.txtUrl);
        tap(post, "复制地址");
        ClipboardManager clip = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds exactly the text shown in txtUrl.
        assertEquals(url, String.valueOf(clip.getPrimaryClip().getItemAt(0).getText()));
        assertEquals("复制成功", toast());

        assertNotNull(find(openMenu(home, "积分管理", PointManageActivity.class).getWindow().getDecorView(), "积分管理"));
        tap(home, "我的");
        PersonalCenterActivity me = next(home, PersonalCenterActivity.class);
        // click() walks up from the label to the nearest view with a click listener.
        click(me, "我的订单");
        assertNotNull(find(next(me, MyOrderActivity.class).getWindow().getDecorView(), "我的订单"));
    }
}
