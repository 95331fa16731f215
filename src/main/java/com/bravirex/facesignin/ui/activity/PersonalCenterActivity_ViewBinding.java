/*
 * Connects PersonalCenterActivity to its layout. The constructor finds six required views,
 * including a title bar, three text labels, a rounded image and a group list, and assigns them to
 * the activity's fields. No click listeners are attached here. unbind nulls the same six fields
 * and may run only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Searches from the window's decor view, so the content view must already be set or a required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.txtTenName = Utils.findRequiredViewAsType(source, R.id.txtTenName, "field 'txtTenName'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtLoginName = Utils.findRequiredViewAsType(source, R.id.txtLoginName, "field 'txtLoginName'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", RadiusImageView.class);
    // The field name and the layout id differ here. The id about_list fills mAboutGroupListView.
    target.mAboutGroupListView = Utils.findRequiredViewAsType(source, R.id.about_list, "field 'mAboutGroupListView'", XUIGroupListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // Guards against a second unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txtTenName = null;
    target.txtUserName = null;
    target.txtLoginName = null;
    target.imageView = null;
    target.mAboutGroupListView = null;
  }
}
