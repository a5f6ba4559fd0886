/*
 * Drives an infrared projector remote. It downloads the candidate models for the brand in the
 * "brandId" extra, then fetches each key's IR pattern from the server through RequestManager and
 * sends it with ConsumerIrManager. Until the user confirms a model, only the power button acts: it
 * sends the current candidate's power pattern, asks whether the device reacted, and steps to the
 * next model on "no". After confirmation isStart is true, and every other key press first requests
 * that key's pattern for mKfid, which onOtherSuccess sends when it arrives. The callbacks share
 * pattern, dataIndex, dataList and mKfid, so each request uses whichever model is current when it
 * is made.
 */
package com.Telvotor.remote.control.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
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
 * @detail 投影仪
 */
public class ProjctorActivity extends AppCompatActivity implements OnMacListener, OnOtherDeviceListener, OnRemoteXinghaoListener{

    @BindView(R.id.roundView)
    RoundMenuView roundMenuView;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;

    /**
     * Tip overlay from the latest showAddKnownTipView or showKnownTipView call; clickKnown and
     * remove act on this instance.
     */
    private HighLight mHightLight;
    private ConsumerIrManager consumerIr;
    /**
     * The most recently downloaded key pattern. It is replaced by each onOtherSuccess and sent by
     * the power button while no model is confirmed, so it belongs to whichever key was requested
     * last.
     */
    private int[] pattern;
    /**
     * The power code of the confirmed model, sent by the ShutDownDialog.
     */
    private int[] powerPattern;
    /**
     * Set once a Remote has been stored, so confirming again in the same activity does not insert
     * a second record.
     */
    private boolean isSaved = false;
    /**
     * True after the user confirms a model; it gates every key but power and makes onOtherSuccess
     * transmit a downloaded pattern at once instead of only keeping it.
     */
    private boolean isStart = false;
    /**
     * Position of the current candidate in dataList, shown one-based in the title.
     */
    private int dataIndex = 0;
    /**
     * Model id that requestData asks key patterns for; it changes only when onXinghaoSuccess or a
     * "no" answer selects a model.
     */
    private String mKfid;
    private List<RemoteXinghao> dataList = new ArrayList<>();
    private String brandId;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projctor);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; while registered, onGetMessage receives
        // RemoteEvent posts.
        EventBus.getDefault().register(this);
        consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        // Starts the model-list download; onXinghaoSuccess then selects a model and fetches its
        // power pattern, so the power button has something to send.
        request();
        initToolbar();
        initRoundView();
    }

    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {
        // Turns the comma-separated irdata into the pattern, dropping the first field:
        // "100,9000,4500,560" gives {9000, 4500, 560}. A non-numeric field makes parseInt throw,
        // which is not caught here, and an empty irdata yields an empty pattern.
        String irdata = otherDevice.getIrdata();
        List<String> valueList = Arrays.asList(irdata.split(","));
        List<String> newList = new ArrayList<>(valueList);
        newList.remove(0);
        pattern = new int[newList.size()];
        for (int i = 0; i < newList.size(); i ++) {
            pattern[i] = Integer.parseInt(newList.get(i));
        }
        // Before confirmation the pattern is only kept for the power button; afterwards the key
        // just requested is sent as soon as its data arrives. transmit takes the carrier frequency
        // in hertz and alternating on/off durations in microseconds, and any exception it throws
        // is only printed.
        if (isStart) {
            try {
                consumerIr.transmit(38000, pattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * A failed download leaves pattern holding the previous key's data.
     */
    @Override
    public void onOtherFail(int code, String desc) {

    }

    /**
     * Replaces the candidate list and titles the screen with the one-based position unless a
     * "title" extra was given, e.g. name X, index 0 and five models give "X投影仪(1/5)". It then
     * requests key "1" of the selected model. An empty list only replaces dataList.
     */
    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> data) {
        dataList = data;
        // Wraps a stale index from an earlier list when it is past the end of this one.
        if (dataIndex >= data.size()) {
            dataIndex = 0;
        }
        if (data.size() > 0) {
            if (getIntent().getStringExtra("title") == null) {
                toolBarTitle.setText(getIntent().getStringExtra("name") + "投影仪(" + (dataIndex + 1) + "/" + data.size() + ")");
            } else {
                toolBarTitle.setText(getIntent().getStringExtra("title"));
            }
            mKfid = data.get(dataIndex).getId();
            Logger.outPut("kd", "型号id=" + mKfid + "   名称=" + data.get(dataIndex).getBn());
            requestData("1");
        }
    }

    @Override
    public void onXinghaoFail(int code, String desc) {
        // Not registered yet (a saved remote opened in a new process): register, then ask again.
        if (Constants.mac == null) {
            RequestManager.getInstance().requestMAC(this, this);
        }
    }

    @Override
    public void onMacSuccess() {
        request();
    }
    /**
     * Requests the IR data of key valueId for model mKfid; the answer comes back through
     * onOtherSuccess or onOtherFail. The buttons use 1 power, 2 model, 3 back, 5 top, 6 right, 4
     * bottom, 7 left, 8 centre, 9 and 10 volume add and reduce, 11 and 12 add and reduce.
     */
    public void requestData(String valueId) {
        RequestManager.getInstance().requestOtherDevice(valueId, mKfid, this);
    }

    /**
     * Fetches the brand's model list; the result arrives in onXinghaoSuccess or onXinghaoFail.
     */
    public void request() {
        RequestManager.getInstance().requestXinghao(8, brandId, this);
    }

    /**
     * Because onCreate calls this after ButterKnife.bind, the two listeners set here replace the
     * ones the binding put on toolBar_setting and toolBar_onBack.
     */
    public void initToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarSetting.setImageResource(R.mipmap.icon_more);
        // Without a "title" extra the title is the brand name plus 投影仪, with no counter until the
        // model list arrives.
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("name") + "投影仪");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }
        toolBarSetting.setOnClickListener(v -> {
            Intent intent = new Intent(ProjctorActivity.this,editActivity.class);
            intent.putExtra("title",toolBarTitle.getText());
            intent.putExtra("brandId",brandId);
            startActivity(intent);
        });
        toolBarOnBack.setOnClickListener(v -> {
            Intent intent = new Intent(ProjctorActivity.this, AddListActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Builds four direction items sharing one point icon, plus a centre item with the OK icon.
     * Each only requests its key after a model is confirmed; before that it shows a toast asking
     * to turn the remote on first.
     */
    public void initRoundView() {
        RoundMenuView.RoundMenu topMenu = new RoundMenuView.RoundMenu();
        topMenu.selectSolidColor = R.color.gray;
        topMenu.strokeColor = R.color.gray;
        Bitmap pointIcon = ((BitmapDrawable)getResources().getDrawable(R.drawable.icon_point)).getBitmap();
        topMenu.icon = pointIcon;
        topMenu.onClickListener = v -> {
            if (isStart) {
                requestData("5");
            } else {
                Toast.makeText(ProjctorActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }

        };
        RoundMenuView.RoundMenu rightMenu = new RoundMenuView.RoundMenu();
        rightMenu.selectSolidColor = R.color.gray;
        rightMenu.strokeColor = R.color.gray;
        rightMenu.icon = pointIcon;
        rightMenu.onClickListener = v -> {
            if (isStart) {
                requestData("6");
            } else {
                Toast.makeText(ProjctorActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }

        };
        RoundMenuView.RoundMenu bottomMenu = new RoundMenuView.RoundMenu();
        bottomMenu.selectSolidColor = R.color.gray;
        bottomMenu.strokeColor = R.color.gray;
        bottomMenu.icon = pointIcon;
        bottomMenu.onClickListener = v -> {
            if (isStart) {
                requestData("4");
            } else {
                Toast.makeText(ProjctorActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }

        };
        RoundMenuView.RoundMenu leftMenu = new RoundMenuView.RoundMenu();
        leftMenu.selectSolidColor = R.color.gray;
        leftMenu.strokeColor = R.color.gray;
        leftMenu.icon = pointIcon;
        leftMenu.onClickListener = v -> {
            if (isStart) {
                requestData("7");
            } else {
                Toast.makeText(ProjctorActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }

        };
        roundMenuView.addRoundMenu(topMenu);
        roundMenuView.addRoundMenu(rightMenu);
        roundMenuView.addRoundMenu(bottomMenu);
        roundMenuView.addRoundMenu(leftMenu);
        Bitmap okIcon = ((BitmapDrawable)getResources().getDrawable(R.drawable.icon_ok)).getBitmap();
        roundMenuView.setCoreMenu(0,0,0,1, 0.43,okIcon, v -> {
            if (isStart) {
                requestData("8");
            } else {
                Toast.makeText(ProjctorActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Handles the buttons bound in ProjctorActivity_ViewBinding. Apart from power and the two
     * toolbar icons, a key only requests its pattern, which onOtherSuccess sends; before
     * confirmation a dialog asks the user to turn the remote on instead.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.rl_back, R.id.rl_model, R.id.rl_power, R.id.tv_add, R.id.tv_reduce, R.id.tv_volume_add, R.id.tv_volume_reduce, R.id.toolBar_onBack, R.id.toolBar_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Started: confirming the dialog sends the confirmed model's power code once, and
            // requestData("1") fetches it again for the next press (only kept, as isStart is false
            // by then). Not started: the candidate model's pattern is sent and the user is asked
            // whether the device reacted.
            case R.id.rl_power:
                if (isStart) {
                    new ShutDownDialog(ProjctorActivity.this, () -> {
                        try {
                            consumerIr.transmit(38000, powerPattern);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isStart = false;
                        requestData("1");
                    }).show();
                } else {
                    try {
                        consumerIr.transmit(38000, pattern);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Shown after the send so the user can judge whether the projector reacted to
                    // this candidate's code.
                    new IsCorrectDialog(ProjctorActivity.this, new IsCorrectDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            showAddKnownTipView(toolBarOnBack);
                            isStart = true;
                            // Keeps the confirmed array: each download assigns a new array to
                            // pattern, so this one stays the power code after other keys are
                            // fetched.
                            powerPattern = pattern;
                            // Only a screen opened with a "name" extra stores a Remote, and
                            // isSaved limits this to one insert per activity; type 4 is also the
                            // value onGetMessage listens for.
                            if (getIntent().getStringExtra("name") != null && !isSaved) {
                                toolBarTitle.setText(getIntent().getStringExtra("name") + "投影仪");
                                Remote remote = new Remote();
                                remote.setType(4);
                                remote.setTitle(getIntent().getStringExtra("name") + "投影仪");
                                remote.setBrandId(brandId);
                                RemoteDb.getInstance(ProjctorActivity.this).insert(remote);
                                isSaved = true;
                            }
                        }

                        @Override
                        public void onNoClick() {
                            showKnownTipView(view);
                            // Steps to the next candidate and wraps, so with three models index 2
                            // becomes 0. The new model's power pattern is then fetched, and the
                            // next power press tries it.
                            dataIndex++;
                            if (dataIndex == dataList.size()) {
                                dataIndex = 0;
                            }
                            if (dataList.size() > 0) {
                                if (getIntent().getStringExtra("title") == null) {
                                    toolBarTitle.setText(getIntent().getStringExtra("name") + "投影仪(" + (dataIndex + 1) + "/" + dataList.size() + ")");
                                } else {
                                    toolBarTitle.setText(getIntent().getStringExtra("title"));
                                }
                                mKfid = dataList.get(dataIndex).getId();
                                Logger.outPut("kd", "型号id=" + mKfid + "   名称=" + dataList.get(dataIndex).getBn());
                                requestData("1");
                            }
                        }
                    }).show();
                }
                break;
            case R.id.rl_model:
                if (isStart) {
                    requestData("2");
                } else {
                    new HongwaiDialog(ProjctorActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_add:
                if (isStart) {
                    requestData("11");
                } else {
                    new HongwaiDialog(ProjctorActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_reduce:
                if (isStart) {
                    requestData("12");
                } else {
                    new HongwaiDialog(ProjctorActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_volume_add:
                if (isStart) {
                    requestData("9");
                } else {
                    new HongwaiDialog(ProjctorActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_volume_reduce:
                if (isStart) {
                    requestData("10");
                } else {
                    new HongwaiDialog(ProjctorActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_back:
                if (isStart) {
                    requestData("3");
                } else {
                    new HongwaiDialog(ProjctorActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.toolBar_setting:
                Intent intent = new Intent(ProjctorActivity.this,editActivity.class);
                intent.putExtra("title",toolBarTitle.getText());
                Logger.outPut("kd","title="+toolBarTitle.getText());
                intent.putExtra("brandId",brandId);
                startActivity(intent);
                break;
            case R.id.toolBar_onBack:
                startActivity(new Intent(ProjctorActivity.this,AddListActivity.class));
                finish();
                break;
            default:

                break;
        }
    }
    /**
     * Shows a tip layout beside the given view with a circular highlight; autoRemove(false) keeps
     * it until clickKnown or remove takes it away.
     */
    public void showAddKnownTipView(View view) {
        mHightLight = new HighLight(ProjctorActivity.this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_add_known,  new OnRightPosCallback(30), new CircleLightShape());
        mHightLight.show();
    }
    public void showKnownTipView(View view) {
        mHightLight = new HighLight(ProjctorActivity.this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_known,  new OnRightPosCallback(30), new CircleLightShape());
        mHightLight.show();
    }
    /**
     * Advances to the next queued highlight, otherwise removes the overlay; a tip must have been
     * shown first, since mHightLight starts out null.
     */
    public void clickKnown(View view) {
        if (mHightLight.isShowing() && mHightLight.isNext()) {
            mHightLight.next();
        } else {
            remove(null);
        }
    }
    public void remove(View view) {
        mHightLight.remove();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread, so the title view can be set directly; only type 4, the type
     * this screen saves its Remote under, changes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RemoteEvent event) {
        if (event.getType() == 4) {
            toolBarTitle.setText(event.getTitle());
        }
    }
}
