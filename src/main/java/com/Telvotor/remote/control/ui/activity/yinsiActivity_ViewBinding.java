/*
 * Fills yinsiActivity's four text-view fields from a root view and clears them again in unbind. No
 * listeners are installed, so unbind only nulls fields. Because target is cleared first, a second
 * unbind throws IllegalStateException.
 */
package com.Telvotor.remote.control.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telvotor.remote.control.R;

public class yinsiActivity_ViewBinding implements Unbinder {
  private yinsiActivity target;

  @UiThread
  public yinsiActivity_ViewBinding(yinsiActivity target) {
    // The decor view is the lookup root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public yinsiActivity_ViewBinding(yinsiActivity target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView raises an exception naming the quoted field.
    target.mTvYinsiTitle = Utils.findRequiredViewAsType(source, R.id.tv_yinsi_title, "field 'mTvYinsiTitle'", TextView.class);
    target.mTvYinsi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'mTvYinsi'", TextView.class);
    target.mTvYonghu = Utils.findRequiredViewAsType(source, R.id.tv_yonghu, "field 'mTvYonghu'", TextView.class);
    target.tvCaozuo = Utils.findRequiredViewAsType(source, R.id.tv_caozuo, "field 'tvCaozuo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    yinsiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated call fails at the check above
    // rather than clearing twice.
    this.target = null;

    target.mTvYinsiTitle = null;
    target.mTvYinsi = null;
    target.mTvYonghu = null;
    target.tvCaozuo = null;
  }
}
