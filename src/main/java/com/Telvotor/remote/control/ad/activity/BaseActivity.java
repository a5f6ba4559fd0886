/*
 * Gives every subclass the same creation order, so views bound by ButterKnife are already set when
 * initView and initListener run.
 */
package com.Telvotor.remote.control.ad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the subclass's layout and binds its views, then runs initView() and initListener(), in
 * that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // Needs the layout set just above, since binding looks the annotated views up in it; a
        // required view absent from that layout makes bind throw.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    /**
     * Read inside super.onCreate, so a subclass field assigned later in its own onCreate is not
     * yet set when this is called.
     */
    protected abstract int getContentId();

    /**
     * View setup hook; subclasses call super first.
     */
    protected void initView() {
    }

    /**
     * Listener and data hook, after initView(); subclasses call super first.
     */
    protected void initListener() {
    }
}
