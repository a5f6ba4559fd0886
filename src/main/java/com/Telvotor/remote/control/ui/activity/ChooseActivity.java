/*
 * Shows the home screen for choosing an appliance category and sends each tap to the next screen.
 * onCreate binds the views, styles the toolbar and decides which optional controls show. A
 * category tap first checks the phone-state permission. When it is granted, the tap asks
 * RequestManager for the MAC with this activity as listener and records a category code in type,
 * which onMacSuccess later forwards to AddRemoteActivity. The back key uses mExitTime for a
 * two-press pattern that ends in an exit dialog.
 */
package com.Telvotor.remote.control.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.ad.activity.TuiaActivity;
import com.Telvotor.remote.control.ad.util.Constants;
import com.Telvotor.remote.control.ad.util.Tool;
import com.Telvotor.remote.control.db.RemoteDb;
import com.Telvotor.remote.control.https.RequestManager;
import com.Telvotor.remote.control.listener.OnMacListener;
import com.Telvotor.remote.control.ui.dialog.ExitDialog;
import com.Telvotor.remote.control.ui.fragment.SettingsActivity;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as the OnMacListener passed to requestMAC, so a successful MAC request comes back here
 * through onMacSuccess.
 */
public class ChooseActivity extends AppCompatActivity implements OnMacListener {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.iv_xuanfu)
    GifImageView ivXuanfu;
    /**
     * Time in milliseconds of the last back press that showed the hint toast. It starts at 0, so
     * the first press always counts as the first of a pair.
     */
    private long mExitTime;
    /**
     * Category code of the last tapped tile: 0 air, 3 sound, 5 fun, 1 movie, 2 hotwater, 4
     * projector, matching the view ids handled in onViewClicked.
     */
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        // Binding must come before initToolbar and initVisilibity, because both use the bound
        // fields.
        ButterKnife.bind(this);
        initToolbar();
        initVisilibity();
    }

    public void initVisilibity() {

        // When the flag is set, starts an APK request with this activity as both context and
        // listener.
        if (Constants.isUpdate) {
            RequestManager.getInstance().requestApk(this, this);
        }
        if (Tool.isDatePass()) {
            ivXuanfu.setVisibility(View.VISIBLE);
        } else {
            ivXuanfu.setVisibility(View.GONE);
        }
        // The add button shows only when the remote store holds at least one entry. INVISIBLE
        // rather than GONE keeps its space in the toolbar layout.
        if (RemoteDb.getInstance(this).searAll().size() > 0) {
            toolBarOnBack.setVisibility(View.VISIBLE);
        } else {
            toolBarOnBack.setVisibility(View.INVISIBLE);
        }
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.colorWhite);
        toolBarTitle.setText(R.string.app_name);
        toolBarTitle.setTextColor(Color.BLACK);
        // The back slot is reused as an add button, which onViewClicked sends to AddListActivity.
        toolBarOnBack.setImageResource(R.drawable.icon_add_black);
        toolBarSetting.setImageResource(R.drawable.icon_settings);
    }

    @OnClick({R.id.toolBar_onBack, R.id.iv_air, R.id.rl_sound, R.id.rl_fun,
            R.id.ll_movie, R.id.rl_hotwater, R.id.rl_projector, R.id.toolBar_setting,R.id.iv_xuanfu})
    public void onViewClicked(View view) {
        // The category tiles all follow one pattern and differ only in the code stored in type.
        // The toolbar buttons and the floating GIF open other screens directly.
        switch (view.getId()) {
            case R.id.toolBar_onBack:
                Intent intent = new Intent(ChooseActivity.this, AddListActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_air:
                if (isPermission()) {
                    RequestManager.getInstance().requestMAC(this, this);
                    type = 0;
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.rl_sound:
                if (isPermission()) {
                    RequestManager.getInstance().requestMAC(this, this);
                    type = 3;
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.rl_fun:
                if (isPermission()) {
                    RequestManager.getInstance().requestMAC(this, this);
                    type = 5;
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.ll_movie:
                if (isPermission()) {
                    RequestManager.getInstance().requestMAC(this, this);
                    type = 1;
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.rl_hotwater:
                if (isPermission()) {
                    RequestManager.getInstance().requestMAC(this, this);
                    type = 2;
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.rl_projector:
                if (isPermission()) {
                    RequestManager.getInstance().requestMAC(this, this);
                    type = 4;
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.toolBar_setting:
                startActivity(new Intent(ChooseActivity.this, SettingsActivity.class));
                break;
            case R.id.iv_xuanfu:
                startActivity(new Intent(this, TuiaActivity.class));
                break;
        }
    }


    /**
     * Returns true when READ_PHONE_STATE is granted, checking at runtime on API 23 and later.
     */
    public boolean isPermission() {
        // Before API 23 permissions are granted at install, so no runtime check applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int is = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            if (is == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Example: a press at time t shows the toast and stores t. A second press at t+1500
            // opens the dialog, while one at t+2500 shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                ExitDialog dialog = new ExitDialog(this);
                dialog.show();
            }
            // Returning true consumes the back key in both branches, so the default back handling
            // never runs here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMacSuccess() {
        Intent intent = new Intent(ChooseActivity.this, AddRemoteActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
