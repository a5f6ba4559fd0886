/*
 * Wires ChooseActivity's layout views into its fields and click handler, and undoes that wiring on
 * unbind. The constructor looks up each required view in the source hierarchy and casts the ones
 * the activity keeps as fields. It then attaches a debouncing listener that forwards every click
 * to onViewClicked. Each clickable view is also held here so unbind can detach its listener.
 * unbind nulls the activity's fields and may be called only once.
 */
package com.Telvotor.remote.control.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telvotor.remote.control.R;

import pl.droidsonroids.gif.GifImageView;

public class ChooseActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is null after unbind, which is how a second unbind is detected.
     */
    private ChooseActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners. Six of them are bound for
     * clicks alone and are never stored on the activity.
     */
    private View viewToolBarOnBack;
    private View viewToolBarSetting;
    private View viewIvXuanfu;
    private View viewIvAir;
    private View viewRlSound;
    private View viewRlFun;
    private View viewLlMovie;
    private View viewRlHotwater;
    private View viewRlProjector;

    @UiThread
    public ChooseActivity_ViewBinding(ChooseActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseActivity_ViewBinding(final ChooseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout. The quoted description
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.toolBar_onBack, "field 'toolBarOnBack' and method 'onViewClicked'");
        target.toolBarOnBack = Utils.castView(view, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
        viewToolBarOnBack = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
        // onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Title and toolbar have no click handler, so findRequiredViewAsType finds and casts them
        // in one step without keeping a local reference.
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.toolBar_setting, "field 'toolBarSetting' and method 'onViewClicked'");
        target.toolBarSetting = Utils.castView(view, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
        viewToolBarSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_xuanfu, "field 'ivXuanfu' and method 'onViewClicked'");
        target.ivXuanfu = Utils.castView(view, R.id.iv_xuanfu, "field 'ivXuanfu'", GifImageView.class);
        viewIvXuanfu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here the views are bound for clicks only, and no activity field receives them.
        view = Utils.findRequiredView(source, R.id.iv_air, "method 'onViewClicked'");
        viewIvAir = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sound, "method 'onViewClicked'");
        viewRlSound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fun, "method 'onViewClicked'");
        viewRlFun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_movie, "method 'onViewClicked'");
        viewLlMovie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_hotwater, "method 'onViewClicked'");
        viewRlHotwater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_projector, "method 'onViewClicked'");
        viewRlProjector = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseActivity target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released before the fields are nulled.
        this.target = null;

        target.toolBarOnBack = null;
        target.toolBarTitle = null;
        target.toolBar = null;
        target.toolBarSetting = null;
        target.ivXuanfu = null;

        // Detaching each listener drops the anonymous listener's reference to the activity, so the
        // views no longer keep it reachable.
        viewToolBarOnBack.setOnClickListener(null);
        viewToolBarOnBack = null;
        viewToolBarSetting.setOnClickListener(null);
        viewToolBarSetting = null;
        viewIvXuanfu.setOnClickListener(null);
        viewIvXuanfu = null;
        viewIvAir.setOnClickListener(null);
        viewIvAir = null;
        viewRlSound.setOnClickListener(null);
        viewRlSound = null;
        viewRlFun.setOnClickListener(null);
        viewRlFun = null;
        viewLlMovie.setOnClickListener(null);
        viewLlMovie = null;
        viewRlHotwater.setOnClickListener(null);
        viewRlHotwater = null;
        viewRlProjector.setOnClickListener(null);
        viewRlProjector = null;
    }
}
