package com.Telvotor.remote.control.ad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the subclass's layout and binds its views, then runs c() (view setup) and b() (listeners
 * and data), in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        ButterKnife.bind(this);
        c();
        b();
    }

    protected abstract int getContentId();

    /**
     * View setup hook; subclasses call super first.
     */
    protected void c() {
    }

    /**
     * Listener and data hook, after c(); subclasses call super first.
     */
    protected void b() {
    }
}
