/*
 * Drives an infrared remote screen for a device of the brand passed in the brandId extra: it loads
 * that brand's model list, fetches each key's code from the server and sends it through
 * ConsumerIrManager at 38000 Hz. request() feeds onXinghaoSuccess, which puts the id of
 * dataList[dataIndex] into mKfid; every key then calls requestData with an action code, and
 * onOtherSuccess parses the reply into pattern and sends it once isStart is true. Until the user
 * confirms a model through the power key's dialog, the other keys only show a prompt, and
 * answering "no" moves on to the next model. A failed model request fetches the MAC when none is
 * set, and onMacSuccess then asks for the models again.
 */
package com.Telvotor.remote.control.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.ad.util.Constants;
import com.Telvotor.remote.control.ad.util.Logger;
import com.Telvotor.remote.control.db.RemoteDb;
import com.Telvotor.remote.control.entity.OtherDevice;
import com.Telvotor.remote.control.entity.Remote;
import com.Telvotor.remote.control.entity.RemoteXinghao;
import com.Telvotor.remote.control.https.RequestManager;
import com.Telvotor.remote.control.listener.OnMacListener;
import com.Telvotor.remote.control.listener.OnOtherDeviceListener;
import com.Telvotor.remote.control.listener.OnRemoteXinghaoListener;
import com.Telvotor.remote.control.ui.dialog.HongwaiDialog;
import com.Telvotor.remote.control.ui.dialog.IsCorrectDialog;
import com.Telvotor.remote.control.ui.dialog.ShutDownDialog;
import com.Telvotor.remote.control.ui.event.RemoteEvent;
import com.Telvotor.remote.control.view.RoundMenuView;
import com.by.zhangying.adhelper.ADHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.shape.CircleLightShape;

/**
 * Acts as the listener for three kinds of network reply, and hands itself to RequestManager for
 * each request.
 */
public class SoundActivity extends AppCompatActivity implements OnMacListener, OnOtherDeviceListener, OnRemoteXinghaoListener {

    @BindView(R.id.roundView)
    RoundMenuView roundMenuView;
    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar_ll)
    LinearLayout toolBarLl;
    @BindView(R.id.rl_power)
    RelativeLayout rlPower;
    @BindView(R.id.rl_jingyin)
    RelativeLayout rlJingyin;
    @BindView(R.id.rl_xinhao)
    RelativeLayout rlXinhao;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_jingyin)
    TextView tvJingyin;
    /**
     * Obtained once in onCreate; each transmit through it sits in a try block that prints any
     * exception and carries on.
     */
    private ConsumerIrManager consumerIrManager;
    /**
     * Brand id from the launching intent; it is sent with the model request and forwarded to the
     * edit screen.
     */
    private String brandId;
    /**
     * Set only when the user confirms a model. It unlocks every key except power, and switching
     * off clears it again.
     */
    private boolean isStart = false;
    /**
     * Latest code parsed by onOtherSuccess, whichever key it answered; null until the first reply
     * arrives.
     */
    private int[] pattern;
    /**
     * The power code of the confirmed model, sent when switching off.
     */
    private int[] powerPattern;
    /**
     * Keeps the confirmed remote from being inserted into RemoteDb more than once per activity
     * instance.
     */
    private boolean isSaved = false;
    /**
     * Position in dataList of the model being tried; the title shows it one-based.
     */
    private int dataIndex = 0;
    /**
     * Model list from onXinghaoSuccess. Each reply replaces it whole, and it is empty until the
     * first one.
     */
    private List<RemoteXinghao> dataList = new ArrayList<>();
    /**
     * Id of the selected model, sent with every key request; null until a model list with at least
     * one entry arrives.
     */
    private String mKfid;
    /**
     * Current help overlay; each show method replaces it, and clickKnown and remove act on it.
     */
    private HighLight mHightLight;
    /**
     * Tracks which mute icon is shown; each mute press flips it locally, whatever the server
     * replies.
     */
    private boolean isJingyin = false;
    @BindView(R.id.frame_ad)
    FrameLayout frameAd;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound);
        // Binding must come before initRoundView and initToolbar, because both read the bound
        // views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onGetMessage receives RemoteEvents
        // only while this screen exists.
        EventBus.getDefault().register(this);
        consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        // The model list comes back through onXinghaoSuccess or onXinghaoFail.
        request();
        initRoundView();
        initToolbar();
        ADHelper.createPageFactory(this).showBannerAD(this, frameAd);
    }

    // 获取其他型号遥控器信息
    public void requestData(String action) {
        // Asks for the code of one key (the action) on model mKfid; the reply lands in
        // onOtherSuccess, which sends it only when isStart is set.
        RequestManager.getInstance().requestOtherDevice(action, mKfid, this);
    }


    // 获取遥控器型号信息
    public void request() {
        // Requests the model list with the fixed value 9 and this brand.
        RequestManager.getInstance().requestXinghao(9, brandId, this);

    }

    // 初始化标题栏
    public void initToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarSetting.setImageResource(R.mipmap.icon_more);
        // A "title" extra wins. Otherwise the title is the "name" extra plus a fixed suffix, so a
        // missing name shows as "null" followed by the suffix.
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("name") + "音响");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }

        // Passes the title currently shown and brandId to editActivity.
        toolBarSetting.setOnClickListener(v -> {
            Intent intent = new Intent(this, editActivity.class);
            intent.putExtra("title", toolBarTitle.getText());
            intent.putExtra("brandId", brandId);
            startActivity(intent);
        });

        // The back slot shows an add icon and opens AddListActivity; it does not finish this
        // screen.
        toolBarOnBack.setOnClickListener(v1 -> startActivity(new Intent(this, AddListActivity.class)));
    }


    /**
     * Builds the four direction keys and the centre key. Each sends its own action code once a
     * model is confirmed and shows a toast before that. The codes are top 5, right 6, bottom 4,
     * left 7 and centre 8.
     */
    public void initRoundView() {
        RoundMenuView.RoundMenu topMenu = new RoundMenuView.RoundMenu();
        topMenu.selectSolidColor = R.color.gray;
        topMenu.strokeColor = R.color.gray;
        Drawable pointDrawable = getResources().getDrawable(R.drawable.icon_point);
        // The cast requires icon_point to be a bitmap drawable; any other drawable type throws
        // ClassCastException here. All four direction keys share this one bitmap.
        Bitmap pointIcon = ((BitmapDrawable) pointDrawable).getBitmap();
        topMenu.icon = pointIcon;
        topMenu.onClickListener = (v) -> {
            if (isStart) {
                requestData("5");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        // 按键2
        RoundMenuView.RoundMenu rightMenu = new RoundMenuView.RoundMenu();
        rightMenu.selectSolidColor = R.color.gray;
        rightMenu.strokeColor = R.color.gray;
        rightMenu.icon = pointIcon;
        rightMenu.onClickListener = (v) -> {
            if (isStart) {
                requestData("6");

            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        // 按键3
        RoundMenuView.RoundMenu bottomMenu = new RoundMenuView.RoundMenu();
        bottomMenu.selectSolidColor = R.color.gray;
        bottomMenu.strokeColor = R.color.gray;
        bottomMenu.icon = pointIcon;
        bottomMenu.onClickListener = (v) -> {
            if (isStart) {
                requestData("4");

            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        // 按键4
        RoundMenuView.RoundMenu leftMenu = new RoundMenuView.RoundMenu();
        leftMenu.selectSolidColor = R.color.gray;
        leftMenu.strokeColor = R.color.gray;
        leftMenu.icon = pointIcon;
        leftMenu.onClickListener = (v) -> {
            if (isStart) {
                requestData("7");

            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };

        // Added in the order top, right, bottom, left, matching the action codes 5, 6, 4 and 7 set
        // above.
        roundMenuView.addRoundMenu(topMenu);
        roundMenuView.addRoundMenu(rightMenu);
        roundMenuView.addRoundMenu(bottomMenu);
        roundMenuView.addRoundMenu(leftMenu);
        // icon_ok must be a bitmap drawable too, for the same cast.
        Drawable okDrawable = getResources().getDrawable(R.drawable.icon_ok);
        Bitmap okIcon = ((BitmapDrawable) okDrawable).getBitmap();
        roundMenuView.setCoreMenu(0, 0, 0, 1, 0.43, okIcon, (v) -> {
            if (isStart) {
                requestData("8");

            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Handles the five bound views. Power either runs the confirm-model flow or switches off.
     * Mute, xinhao, tv_add and tv_reduce send actions 3, 2, 9 and 10 once a model is confirmed,
     * and show a HongwaiDialog before that.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.rl_power, R.id.rl_jingyin, R.id.rl_xinhao, R.id.tv_reduce, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_power:
                if (isStart) {
                    // Switching off runs only from the ShutDownDialog callback, so dismissing the
                    // dialog leaves isStart set.
                    new ShutDownDialog(this, () -> {
                        requestData("1");
                        try {
                            // 38000 is the carrier frequency in Hz, and powerPattern holds
                            // alternating on/off durations in microseconds (pattern may hold the
                            // last key's). Because isStart is cleared right after, the reply to
                            // requestData is only stored for the next power press.
                            consumerIrManager.transmit(38000, powerPattern);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isStart = false;
                    }).show();


                } else {
                    // The transmit below sends whatever pattern holds at this moment.
                    // onOtherSuccess does not send while isStart is false, so that line is the
                    // only send on this path.
                    requestData("1");
                    try {
                        consumerIrManager.transmit(38000, pattern);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The user reports whether the device reacted, and the answer either confirms
                    // this model or moves on to the next one.
                    new IsCorrectDialog(this, new IsCorrectDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            // 显示帮助布局
                            showAddKnownTipView(toolBarOnBack);
                            // Unlocks the other keys. The model is saved to RemoteDb as type 3
                            // only when a "name" extra was passed, once.
                            isStart = true;
                            // Keeps the confirmed code for switching off, because every later key
                            // reply overwrites pattern.
                            powerPattern = pattern;
                            if (getIntent().getStringExtra("name") != null && !isSaved) {
                                // Once a model is confirmed, the title drops the (n/total)
                                // counter.
                                toolBarTitle.setText(getIntent().getStringExtra("name") + "音响");
                                // 把遥控器型号一添加到收藏列表里
                                Remote remote = new Remote();
                                remote.setType(3);
                                remote.setTitle(getIntent().getStringExtra("name") + "音响");
                                remote.setBrandId(brandId);
                                RemoteDb.getInstance(SoundActivity.this).insert(remote);
                                isSaved = true;
                            }

                        }

                        @Override
                        public void onNoClick() {
                            showKnownTipView(view);
                            // Tries the next model in a cycle: with 3 models, dataIndex goes 0, 1,
                            // 2, 0. At dataIndex = 1 the title shows "(2/3)". With an empty list,
                            // dataIndex still increments but nothing else changes.
                            dataIndex++;
                            if (dataIndex == dataList.size()) {
                                dataIndex = 0;
                            }
                            if (dataList.size() > 0) {
                                if (getIntent().getStringExtra("title") == null) {
                                    toolBarTitle.setText(
                                            getIntent().getStringExtra("name") + "音响" + "(" + (dataIndex + 1) + "/" + dataList.size() + ")");
                                } else {
                                    toolBarTitle.setText(getIntent().getStringExtra("title"));
                                }
                                mKfid = dataList.get(dataIndex).getId();
                                // Fetches the next model's power code, which the next power press
                                // then sends.
                                requestData("1");

                            }
                        }
                    }).show();


                }
                break;
            case R.id.rl_jingyin:
                if (isStart) {
                    // The request goes out before the icon flips, and the icon flips whether or
                    // not a reply comes back.
                    requestData("3");
                    if (isJingyin) {
                        tvJingyin.setBackgroundResource(R.drawable.icon_jingyin);
                        isJingyin = false;
                    } else {
                        tvJingyin.setBackgroundResource(R.drawable.icon_jingyin_default);
                        isJingyin = true;
                    }

                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }

                break;
            case R.id.rl_xinhao:
                if (isStart) {
                    requestData("2");

                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_reduce:
                if (isStart) {
                    requestData("10");

                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_add:
                if (isStart) {
                    requestData("9");

                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
        }
    }

    /**
     * Shows a highlight with the info_add_known layout next to the given view, 30 to its right.
     * autoRemove is off, so it stays until clickKnown or remove runs.
     */
    public void showAddKnownTipView(View view) {

        mHightLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_add_known, new OnRightPosCallback(30), new CircleLightShape()
                );
        mHightLight.show();

    }

    /**
     * Same kind of overlay as showAddKnownTipView, but with the info_known layout; onNoClick
     * points it at the power key.
     */
    public void showKnownTipView(View view) {

        mHightLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_known, new OnRightPosCallback(30), new CircleLightShape()
                );
        mHightLight.show();

    }

    /**
     * Moves to the overlay's next highlight while more remain and removes the overlay otherwise. A
     * hidden overlay is removed at once. mHightLight must already have been set by one of the show
     * methods.
     */
    public void clickKnown(View view) {
        if (mHightLight.isShowing()) {
            if (mHightLight.isNext()) {
                mHightLight.next();
            } else {
                remove(null);
            }

        } else {
            remove(null);
        }
    }

    /**
     * The view argument is ignored, which lets clickKnown pass null.
     */
    public void remove(View view) {
        mHightLight.remove();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RemoteEvent event) {
        // Only type 3 events change the title; this screen also saves its remotes as type 3.
        // Events of any other type are ignored.
        if (event.getType() == 3) {
            toolBarTitle.setText(event.getTitle());
            return;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {
        // Splits irdata on commas, drops the first field and parses the rest. For example,
        // "1,9000,4500,560" gives pattern {9000, 4500, 560}. Every field after the first must
        // parse with Integer.parseInt, so a space or an empty field throws.
        String[] split = otherDevice.getIrdata().split(",");
        List<String> strings = Arrays.asList(split);
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, so
        // remove(0) on it would throw.
        List<String> list = new ArrayList<>(strings);
        list.remove(0);
        pattern = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            pattern[i] = Integer.parseInt(list.get(i));
        }
        // Sends only after confirmation; before that, the power key sends pattern itself.
        if (isStart) {
            try {
                consumerIrManager.transmit(38000, pattern);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onOtherFail(int loadType, String error) {

    }

    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> dataList) {
        this.dataList = dataList;
        // The current index is kept when still in range, and reset to 0 when it is past the end
        // of the new list.
        if (dataIndex >= dataList.size()) {
            dataIndex = 0;
        }
        // An empty list leaves mKfid and the title unchanged and sends no request.
        if (dataList.size() > 0) {
            if (getIntent().getStringExtra("title") == null) {
                toolBarTitle.setText(
                        getIntent().getStringExtra("name") + "音响" + "(" + (dataIndex + 1) + "/" + dataList.size() + ")");
            } else {
                toolBarTitle.setText(getIntent().getStringExtra("title"));
            }
            mKfid = dataList.get(dataIndex).getId();
            Logger.outPut("kd", "型号id=" + mKfid + "   " + "名称=" + dataList.get(dataIndex).getBn());
            // Fetches the selected model's power code so that a power press can send it.
            requestData("1");
        }
    }

    @Override
    public void onXinghaoFail(int loadType, String error) {
        // A toast is shown; dataList and the index stay as they were.
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        // Not registered yet (a saved remote opened in a new process): register, then ask again.
        if (Constants.mac == null) {
            RequestManager.getInstance().requestMAC(this, this);
        }
    }

    @Override
    public void onMacSuccess() {
        // Repeats the model request now that the MAC is set; another failure asks for the MAC
        // again only if it is still null.
        request();
    }
}
