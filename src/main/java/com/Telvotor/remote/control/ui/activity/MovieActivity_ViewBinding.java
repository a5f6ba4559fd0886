/*
 * Connects MovieActivity to its layout. The constructor looks up each annotated view by id, stores
 * it in the matching activity field, and installs a debouncing click listener on the twelve
 * clickable views, each of which forwards to onViewClicked. The one-argument constructor searches
 * the window's decor view. unbind reverses all of this: it clears the activity's view fields,
 * detaches the listeners and drops its own references, and it works only once.
 */
package com.Telvotor.remote.control.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.view.RoundMenuView;

/**
 * The binding only writes to the activity's package-visible fields and calls its onViewClicked; it
 * keeps no other state besides the clickable views.
 */
public class MovieActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind is detected.
   */
  private MovieActivity target;

  /**
   * Kept only so unbind can detach these listeners later; the activity has no fields for these
   * views.
   */
  private View rlPowerView;
  private View rlAvView;
  private View tvReduceView;
  private View tvAddView;
  private View rlJingyinView;
  private View rl123View;
  private View rlCloseView;
  private View rl0View;
  private View rlClearView;
  private View rlBackView;
  private View tvVolumeAddView;
  private View tvVolumeReduceView;

  @UiThread
  public MovieActivity_ViewBinding(MovieActivity target) {
    // Uses the whole window content as the search root, so every bound id must be somewhere in
    // activity_movie.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieActivity_ViewBinding(final MovieActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing or its view has a different type, this throws IllegalStateException, and
    // the description string names the field in the message.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.roundView, "field 'roundMenuView'", RoundMenuView.class);
    target.mRlVisible = Utils.findRequiredViewAsType(source, R.id.rl_visible, "field 'mRlVisible'", LinearLayout.class);
    target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView'", RecyclerView.class);
    target.mRlShuzi = Utils.findRequiredViewAsType(source, R.id.rl_shuzi, "field 'mRlShuzi'", ScrollView.class);
    target.tvAv = Utils.findRequiredViewAsType(source, R.id.tv_av, "field 'tvAv'", TextView.class);
    target.mTvJingyin = Utils.findRequiredViewAsType(source, R.id.tv_jingyin, "field 'mTvJingyin'", TextView.class);
    // The description names the target method, so a missing clickable view is reported against
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_power, "method 'onViewClicked'");
    rlPowerView = view;
    // The debouncing listener drops rapid repeat clicks before doClick; the clicked view is passed
    // on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_av, "method 'onViewClicked'");
    rlAvView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_jingyin, "method 'onViewClicked'");
    rlJingyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_123, "method 'onViewClicked'");
    rl123View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onViewClicked'");
    rlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_0, "method 'onViewClicked'");
    rl0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear, "method 'onViewClicked'");
    rlClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_volume_add, "method 'onViewClicked'");
    tvVolumeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_volume_reduce, "method 'onViewClicked'");
    tvVolumeReduceView = view;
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
    MovieActivity target = this.target;
    // A second call throws rather than silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields leaves it holding no view references after unbind.
    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.roundMenuView = null;
    target.mRlVisible = null;
    target.RecyclerView = null;
    target.mRlShuzi = null;
    target.tvAv = null;
    target.mTvJingyin = null;

    // Each listener is removed before its reference is dropped, so a retained view can no longer
    // call back into the activity.
    rlPowerView.setOnClickListener(null);
    rlPowerView = null;
    rlAvView.setOnClickListener(null);
    rlAvView = null;
    tvReduceView.setOnClickListener(null);
    tvReduceView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    rlJingyinView.setOnClickListener(null);
    rlJingyinView = null;
    rl123View.setOnClickListener(null);
    rl123View = null;
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
    rl0View.setOnClickListener(null);
    rl0View = null;
    rlClearView.setOnClickListener(null);
    rlClearView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvVolumeAddView.setOnClickListener(null);
    tvVolumeAddView = null;
    tvVolumeReduceView.setOnClickListener(null);
    tvVolumeReduceView = null;
  }
}
