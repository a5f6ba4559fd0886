/*
 * Shows the home screen: a horizontal, card-scaled carousel of three banners, an add shortcut
 * whose visibility and label depend on whether any remote is stored, and buttons that open other
 * screens. onCreate binds views first, may start an update request, shows a policy dialog while a
 * stored first-start flag is false, toggles ivXuanfu by Tool.isDatePass, and then builds the
 * carousel. onRestart repeats the stored-remote check, so the shortcut is refreshed whenever the
 * activity comes back after being stopped. Back presses are checked against a two-second window
 * before an exit dialog is shown.
 */
package com.Telvotor.remote.control.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import com.Telvotor.remote.control.ad.dialog.UserPolicyDialog;
import com.Telvotor.remote.control.ad.util.Constants;
import com.Telvotor.remote.control.ad.util.SharedPreUtils;
import com.Telvotor.remote.control.ad.util.Tool;
import com.Telvotor.remote.control.db.RemoteDb;
import com.Telvotor.remote.control.https.RequestManager;
import com.Telvotor.remote.control.ui.adapter.MyAdapter;
import com.Telvotor.remote.control.ui.dialog.ExitDialog;
import com.Telvotor.remote.control.ui.fragment.SettingsActivity;
import com.Telvotor.remote.control.ui.recyclerviewhelper.CardScaleHelper;
import com.Telvotor.remote.control.view.SpeedRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity {
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private CardScaleHelper mCardScaleHelper;
    /**
     * One banner per card. The array length also sizes the RecyclerView's item view cache.
     */
    private int[] mPics = new int[]{R.drawable.banner1, R.drawable.banner2, R.drawable.banner3
    };

    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.recyclerview)
    SpeedRecyclerView recyclerview;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_xuanfu)
    GifImageView ivXuanfu;
    /**
     * Time of the last counted back press in milliseconds. It starts at 0, so the first press
     * always falls outside the two-second window.
     */
    private long mExitTime;//退出时间间隔

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout and the fields are used right below.
        ButterKnife.bind(this);

        if (Constants.isUpdate) {
            RequestManager.getInstance().requestApk(this, this);
        }

        // The flag defaults to false and this activity never sets it, so the dialog is shown on
        // every create until the flag is stored as true.
        if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false)) {
            UserPolicyDialog dialog = new UserPolicyDialog(MainActivity.this, null);
            dialog.show();
        }
        if (Tool.isDatePass()) {
            ivXuanfu.setVisibility(View.VISIBLE);
        } else ivXuanfu.setVisibility(View.GONE);
        // searAll() loads every stored remote only to test for emptiness. With at least one
        // remote, the add icon shows and the label switches; otherwise the icon is INVISIBLE,
        // which keeps its layout space.
        if (RemoteDb.getInstance(this).searAll().size() > 0) {
            ivAdd.setVisibility(View.VISIBLE);
            tvAdd.setText(R.string.add_havaRemote);
        } else {
            ivAdd.setVisibility(View.INVISIBLE);
            tvAdd.setText(R.string.add_noRemote);
        }

        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        // Repeats the onCreate check, because remotes may have been added or removed while another
        // screen was in front.
        if (RemoteDb.getInstance(this).searAll().size() > 0) {
            ivAdd.setVisibility(View.VISIBLE);
            tvAdd.setText(R.string.add_havaRemote);
        } else {
            ivAdd.setVisibility(View.INVISIBLE);
            tvAdd.setText(R.string.add_noRemote);
        }
        super.onRestart();

    }


    // 初始化RecyclerView
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(new MyAdapter(this, mPics));
        // Caches as many item views as there are banners (3), so every card can stay built while
        // scrolling.
        recyclerview.setItemViewCacheSize(mPics.length);

        // mRecyclerView绑定scale效果
        mCardScaleHelper = new CardScaleHelper();
        // Starts on the second of the three cards (index 1), which leaves one card on either side.
        mCardScaleHelper.setCurrentItemPos(1);
        mCardScaleHelper.attachToRecyclerView(recyclerview);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: the first press at t=10000 with mExitTime 0 gives 10000 > 2000, so a toast
            // is shown and mExitTime becomes 10000. A second press at t=11500 gives 1500, so
            // ExitDialog opens instead. Both branches consume the key, so the default back
            // handling never runs.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {//如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();//更新mExitTime
            } else {
                ExitDialog exitDialog = new ExitDialog(MainActivity.this);
                exitDialog.show();
                return true;
            }
            return true;
        }
        // Only BACK is intercepted; every other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_add, R.id.iv_setting, R.id.iv_addRemote, R.id.iv_xuanfu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                startActivity(new Intent(this, AddListActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.iv_addRemote:
                startActivity(new Intent(this, ChooseActivity.class));
                break;
            case R.id.iv_xuanfu:
                startActivity(new Intent(this, TuiaActivity.class));
                break;
        }
    }

}
