/*
 * Wires FunActivity to its layout. Each bound field gets the view with its id, checked for
 * presence and type, and six ids get a click listener that calls onViewClicked. The one-argument
 * constructor searches the activity window's decor view, so it must run after setContentView, as
 * it does when onCreate calls ButterKnife.bind. unbind clears the fields and listeners and may be
 * called only once.
 */
package com.Telvotor.remote.control.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telvotor.remote.control.R;

/**
 * Keeps the activity and every view that got a listener, so that unbind can clear both.
 */
public class FunActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private FunActivity target;

  /**
   * Each of these fields keeps one view that got a click listener, in the order the constructor
   * sets them, so unbind can remove that listener.
   */
  private View view2131231034;

  private View view2131230945;

  private View view2131230944;

  private View view2131230954;

  private View view2131230950;

  private View view2131230956;

  @UiThread
  public FunActivity_ViewBinding(FunActivity target) {
    // Uses the decor view as the search root, which covers the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunActivity_ViewBinding(final FunActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is missing, and
    // castView does the same if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.toolBar_onBack, "field 'toolBarOnBack' and method 'onViewClicked'");
    target.toolBarOnBack = Utils.castView(view, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    view2131231034 = view;
    // The debouncing listener ignores clicks that come before it re-enables after a click, then
    // hands the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and type-checked in one call.
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_power, "field 'mRlPower' and method 'onViewClicked'");
    target.mRlPower = Utils.castView(view, R.id.rl_power, "field 'mRlPower'", RelativeLayout.class);
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_model, "field 'mRlModel' and method 'onViewClicked'");
    target.mRlModel = Utils.castView(view, R.id.rl_model, "field 'mRlModel'", RelativeLayout.class);
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'mTvPower'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'mTvWind'", TextView.class);
    target.mTvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'mTvTiming'", TextView.class);
    target.mLlSheshidu = Utils.findRequiredViewAsType(source, R.id.ll_sheshidu, "field 'mLlSheshidu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_wind, "field 'mRlWind' and method 'onViewClicked'");
    target.mRlWind = Utils.castView(view, R.id.rl_wind, "field 'mRlWind'", RelativeLayout.class);
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_timing, "field 'mRlTiming' and method 'onViewClicked'");
    target.mRlTiming = Utils.castView(view, R.id.rl_timing, "field 'mRlTiming'", RelativeLayout.class);
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    target.ivWind1 = Utils.findRequiredViewAsType(source, R.id.iv_wind1, "field 'ivWind1'", ImageView.class);
    target.ivWind2 = Utils.findRequiredViewAsType(source, R.id.iv_wind2, "field 'ivWind2'", ImageView.class);
    target.ivWind3 = Utils.findRequiredViewAsType(source, R.id.iv_wind3, "field 'ivWind3'", ImageView.class);
    target.ivTiming = Utils.findRequiredViewAsType(source, R.id.iv_timing, "field 'ivTiming'", ImageView.class);
    target.tvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tv_windSpeed, "field 'tvWindSpeed'", TextView.class);
    target.ivWindSpeed = Utils.findRequiredViewAsType(source, R.id.iv_windSpeed, "field 'ivWindSpeed'", ImageView.class);
    target.llWind = Utils.findRequiredViewAsType(source, R.id.ll_wind, "field 'llWind'", LinearLayout.class);
    target.frameAd = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'frameAd'", FrameLayout.class);
    // rl_windclass has a click binding but no field in the activity, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.rl_windclass, "method 'onViewClicked'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in FunActivity sees null.
    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBar = null;
    target.mRlPower = null;
    target.mRlModel = null;
    target.mTvPower = null;
    target.mTvModel = null;
    target.mTvWind = null;
    target.mTvTiming = null;
    target.mLlSheshidu = null;
    target.mRlWind = null;
    target.mRlTiming = null;
    target.toolBarSetting = null;
    target.ivWind1 = null;
    target.ivWind2 = null;
    target.ivWind3 = null;
    target.ivTiming = null;
    target.tvWindSpeed = null;
    target.ivWindSpeed = null;
    target.llWind = null;
    target.frameAd = null;

    // Removing the listeners stops clicks from reaching onViewClicked once the bindings are gone.
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
  }
}
