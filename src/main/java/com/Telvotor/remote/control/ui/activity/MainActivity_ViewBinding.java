/*
 * Connects MainActivity's bound fields and click handler to views found under a root, and undoes
 * that in unbind. ivAdd, ivSetting and ivXuanfu are both fields and click sources, recyclerview
 * and tvAdd are fields only, and iv_addRemote is a click source only. Every click goes through a
 * debouncing listener to target.onViewClicked. The four clickable views are kept so unbind can
 * detach their listeners after nulling the fields.
 */
package com.Telvotor.remote.control.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.view.SpeedRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131230852;

  private View view2131230862;

  private View view2131230871;

  private View view2131230853;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, views are searched from the window's decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view2131230862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are looked up and cast in one call. A missing view or a view of
    // the wrong type throws, and the message uses the quoted field description.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", SpeedRecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xuanfu, "field 'ivXuanfu' and method 'onViewClicked'");
    target.ivXuanfu = Utils.castView(view, R.id.iv_xuanfu, "field 'ivXuanfu'", GifImageView.class);
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // iv_addRemote has no field on the activity, so only its view is stored, for use in unbind.
    view = Utils.findRequiredView(source, R.id.iv_addRemote, "method 'onViewClicked'");
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target serves as the bound flag and is nulled just below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
    target.ivSetting = null;
    target.recyclerview = null;
    target.tvAdd = null;
    target.ivXuanfu = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
  }
}
