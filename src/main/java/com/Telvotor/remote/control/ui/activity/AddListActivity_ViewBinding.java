/*
 * Connects AddListActivity's four view fields to the views with matching ids and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one accepts any root. findRequiredViewAsType fails when an id is absent or the view
 * has another type, so the layout must contain all four. unbind nulls target first, so a second
 * call finds it null and throws.
 */
package com.Telvotor.remote.control.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telvotor.remote.control.R;

public class AddListActivity_ViewBinding implements Unbinder {
  private AddListActivity target;

  @UiThread
  public AddListActivity_ViewBinding(AddListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddListActivity_ViewBinding(AddListActivity target, View source) {
    this.target = target;

    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBar = null;
    target.RecyclerView = null;
  }
}
