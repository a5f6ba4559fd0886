/*
 * Connects AirActivity to its layout. The constructor looks up each view by id, stores it in the
 * matching activity field and forwards clicks on the six command buttons to onViewClicked; unbind
 * reverses all of this. The one-argument constructor searches from the window's decor view, so it
 * needs the content view to be set first. The six click views are kept in fields of their own so
 * unbind can detach their listeners after the activity fields are cleared.
 */
package com.Telvotor.remote.control.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telvotor.remote.control.R;

public class AirActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private AirActivity target;

  private View rlPowerClick;
  private View rlModelClick;
  private View reduceClick;
  private View addClick;
  private View windClick;
  private View windSpeedClick;

  @UiThread
  public AirActivity_ViewBinding(AirActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirActivity_ViewBinding(final AirActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // A view that is both a field and a click target is looked up once, then cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.rl_power, "field 'rlPower' and method 'onViewClicked'");
    target.rlPower = Utils.castView(view, R.id.rl_power, "field 'rlPower'", RelativeLayout.class);
    rlPowerClick = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one is
    // handled, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_model, "field 'rlModel' and method 'onViewClicked'");
    target.rlModel = Utils.castView(view, R.id.rl_model, "field 'rlModel'", RelativeLayout.class);
    rlModelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSheshidu = Utils.findRequiredViewAsType(source, R.id.tv_sheshidu, "field 'tvSheshidu'", TextView.class);
    target.llSheshidu = Utils.findRequiredViewAsType(source, R.id.ll_sheshidu, "field 'llSheshidu'", LinearLayout.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'mTvWind'", TextView.class);
    target.mTvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tv_windSpeed, "field 'mTvWindSpeed'", TextView.class);
    target.mIvWindSpeed = Utils.findRequiredViewAsType(source, R.id.iv_windSpeed, "field 'mIvWindSpeed'", ImageView.class);
    target.mIvWind1 = Utils.findRequiredViewAsType(source, R.id.iv_wind1, "field 'mIvWind1'", ImageView.class);
    target.mIvWind2 = Utils.findRequiredViewAsType(source, R.id.iv_wind2, "field 'mIvWind2'", ImageView.class);
    target.mIvWind3 = Utils.findRequiredViewAsType(source, R.id.iv_wind3, "field 'mIvWind3'", ImageView.class);
    target.mIvModel = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'mIvModel'", ImageView.class);
    target.mIvWind = Utils.findRequiredViewAsType(source, R.id.iv_wind, "field 'mIvWind'", ImageView.class);
    // tv_reduce, tv_add, rl_wind and rl_windSpeed have no activity field, only a click handler, so
    // they are kept only in the click fields.
    view = Utils.findRequiredView(source, R.id.tv_reduce, "method 'onViewClicked'");
    reduceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    addClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wind, "method 'onViewClicked'");
    windClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_windSpeed, "method 'onViewClicked'");
    windSpeedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AirActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding on to views after unbinding.
    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.rlPower = null;
    target.rlModel = null;
    target.tvSheshidu = null;
    target.llSheshidu = null;
    target.mTvModel = null;
    target.mTvWind = null;
    target.mTvWindSpeed = null;
    target.mIvWindSpeed = null;
    target.mIvWind1 = null;
    target.mIvWind2 = null;
    target.mIvWind3 = null;
    target.mIvModel = null;
    target.mIvWind = null;

    // Removing the listeners stops these views from calling into the activity once it is unbound.
    rlPowerClick.setOnClickListener(null);
    rlPowerClick = null;
    rlModelClick.setOnClickListener(null);
    rlModelClick = null;
    reduceClick.setOnClickListener(null);
    reduceClick = null;
    addClick.setOnClickListener(null);
    addClick = null;
    windClick.setOnClickListener(null);
    windClick = null;
    windSpeedClick.setOnClickListener(null);
    windSpeedClick = null;
  }
}
