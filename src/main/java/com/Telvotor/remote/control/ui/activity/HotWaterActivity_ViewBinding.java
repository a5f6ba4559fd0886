/*
 * Connects HotWaterActivity to its layout by looking up eleven views by id into the activity's
 * fields and attaching click listeners to nine views, all forwarding to onViewClicked. Every
 * lookup is required and throws when an id is missing, so binding must follow setContentView.
 * unbind reverses all of it and may run only once.
 */
package com.Telvotor.remote.control.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telvotor.remote.control.R;

public class HotWaterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as released.
   */
  private HotWaterActivity target;

  /**
   * Views given listeners are kept so unbind can detach them; rl_power and the other buttons have
   * no field in the activity.
   */
  private View toolBarOnBackView;
  private View toolBarSettingView;
  private View rlPowerView;
  private View rlModelView;
  private View rlWaterView;
  private View rlXunhuanView;
  private View rlWarmView;
  private View tvReduceView;
  private View tvAddView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's view tree can be found.
   */
  @UiThread
  public HotWaterActivity_ViewBinding(HotWaterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotWaterActivity_ViewBinding(final HotWaterActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.toolBar_onBack, "field 'toolBarOnBack' and method 'onViewClicked'");
    // castView checks the type and names the field in its error if the view is not an ImageView.
    target.toolBarOnBack = Utils.castView(view, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    toolBarOnBackView = view;
    // Debounced: a repeat click that comes before the main thread runs again is dropped, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolBar_setting, "field 'toolBarSetting' and method 'onViewClicked'");
    target.toolBarSetting = Utils.castView(view, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    toolBarSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.mTvSheshidu = Utils.findRequiredViewAsType(source, R.id.tv_sheshidu, "field 'mTvSheshidu'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvXunhuan = Utils.findRequiredViewAsType(source, R.id.tv_xunhuan, "field 'mTvXunhuan'", TextView.class);
    target.mTvWater = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'mTvWater'", TextView.class);
    target.mLlSheshidu = Utils.findRequiredViewAsType(source, R.id.ll_sheshidu, "field 'mLlSheshidu'", LinearLayout.class);
    target.ivWarm = Utils.findRequiredViewAsType(source, R.id.iv_warm, "field 'ivWarm'", ImageView.class);
    target.tvBaowen = Utils.findRequiredViewAsType(source, R.id.tv_baowen, "field 'tvBaowen'", TextView.class);
    // Only a listener is attached here; the activity keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.rl_power, "method 'onViewClicked'");
    rlPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_model, "method 'onViewClicked'");
    rlModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_water, "method 'onViewClicked'");
    rlWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xunhuan, "method 'onViewClicked'");
    rlXunhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_warm, "method 'onViewClicked'");
    rlWarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reduce, "method 'onViewClicked'");
    tvReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is cleared on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotWaterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so later code touching them fails.
    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.mTvSheshidu = null;
    target.mTvModel = null;
    target.mTvXunhuan = null;
    target.mTvWater = null;
    target.mLlSheshidu = null;
    target.ivWarm = null;
    target.tvBaowen = null;

    // setOnClickListener(null) removes whatever listener the view holds, including ones the
    // activity set after binding.
    toolBarOnBackView.setOnClickListener(null);
    toolBarOnBackView = null;
    toolBarSettingView.setOnClickListener(null);
    toolBarSettingView = null;
    rlPowerView.setOnClickListener(null);
    rlPowerView = null;
    rlModelView.setOnClickListener(null);
    rlModelView = null;
    rlWaterView.setOnClickListener(null);
    rlWaterView = null;
    rlXunhuanView.setOnClickListener(null);
    rlXunhuanView = null;
    rlWarmView.setOnClickListener(null);
    rlWarmView = null;
    tvReduceView.setOnClickListener(null);
    tvReduceView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
