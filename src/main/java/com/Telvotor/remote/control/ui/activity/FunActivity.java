/*
 * Drives an infrared fan remote. It fetches the candidate models for the brand given in the
 * intent, fetches the code for each key from the server and sends it through ConsumerIrManager.
 * request() leads to onXinghaoSuccess, which picks the model at dataIndex and calls requestData;
 * that reply lands in onOtherSuccess and becomes pattern. Pressing power tests the current model:
 * confirming in IsCorrectDialog sets isStart and keeps the code as powerPattern, while declining
 * moves to the next model and fetches its power code. Every other key works only once isStart is
 * true, and each press asks for that key's code, which onOtherSuccess transmits on arrival.
 */
package com.Telvotor.remote.control.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
 * Receives the MAC, key-code and model-list replies itself, so the click handler and those
 * callbacks share the fields below as the remote's state.
 */
public class FunActivity extends AppCompatActivity implements OnMacListener, OnOtherDeviceListener, OnRemoteXinghaoListener {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rl_power)
    RelativeLayout mRlPower;
    @BindView(R.id.rl_model)
    RelativeLayout mRlModel;
    @BindView(R.id.tv_power)
    TextView mTvPower;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_wind)
    TextView mTvWind;
    @BindView(R.id.tv_timing)
    TextView mTvTiming;
    @BindView(R.id.ll_sheshidu)
    LinearLayout mLlSheshidu;
    @BindView(R.id.rl_wind)
    RelativeLayout mRlWind;
    @BindView(R.id.rl_timing)
    RelativeLayout mRlTiming;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.iv_wind1)
    ImageView ivWind1;
    @BindView(R.id.iv_wind2)
    ImageView ivWind2;
    @BindView(R.id.iv_wind3)
    ImageView ivWind3;
    @BindView(R.id.iv_timing)
    ImageView ivTiming;
    @BindView(R.id.tv_windSpeed)
    TextView tvWindSpeed;
    @BindView(R.id.iv_windSpeed)
    ImageView ivWindSpeed;
    @BindView(R.id.ll_wind)
    LinearLayout llWind;
    @BindView(R.id.frame_ad)
    FrameLayout frameAd;
    /**
     * Brand id from the "brandId" extra; it is sent with every model-list request and stored on
     * the saved Remote.
     */
    private String brandId;
    private boolean isStart = false;    //用于判断电源键是否开启
    /**
     * Id of the model under test or confirmed, taken from dataList at dataIndex; every key-code
     * request is made for this id, and it stays null until the first model list arrives.
     */
    private String mKfid;
    /**
     * Position in dataList of the model in use; the title shows it one-based, so index 0 of 3
     * reads (1/3).
     */
    private int dataIndex = 0;
    private List<RemoteXinghao> dataList = new ArrayList<>();
    /**
     * Press counters for the wind, wind-class and timing keys; each cycles through its cases in
     * onViewClicked to pick the next label or icon, and none depends on a reply.
     */
    private int type_wind = 0;
    private int type_windclass = 0;
    private int type_timing = 0;
    /**
     * Latest code parsed by onOtherSuccess; every reply overwrites it, whichever key asked for it.
     */
    private int[] pattern;
    private int[] powerPattern;    //确认型号的电源码,关机时发送
    private boolean isSaved = false;    //本次已保存到本地
    /**
     * Looked up once in onCreate; every transmit goes through it inside a try block that prints
     * and swallows exceptions.
     */
    private ConsumerIrManager Ir;
    /**
     * Most recent guide overlay; clickKnown and remove act on it, so one of the show methods must
     * have run first.
     */
    private HighLight mHightLight;//引导


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, onGetMessage receives posted
        // RemoteEvents.
        EventBus.getDefault().register(this);//注册EventBus
        Ir = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        // Read before request(), which sends it; a missing extra is passed on as null.
        brandId = getIntent().getStringExtra("brandId");
        // Starts the chain: model list first, then the power code of the chosen model.
        request();
        ininToolbar();
        ADHelper.createPageFactory(this).showBannerAD(this, frameAd);//banner广告
    }


    /**
     * Asks for the code of one key of model mKfid; the reply comes back to onOtherSuccess or
     * onOtherFail. Power uses "1", timing "2", model "3", wind "4" and wind class "5".
     */
    public void requestData(String type) {
        RequestManager.getInstance().requestOtherDevice(type, mKfid, this);
    }

    public void request() {
        // Asks for the model list of device type 5 for brandId; the same 5 is stored on the saved
        // Remote and checked in onGetMessage.
        RequestManager.getInstance().requestXinghao(5, brandId, this);
    }


    /**
     * A "title" extra takes priority over the "name" extra plus the fan suffix, both here and
     * wherever the title is rebuilt below.
     */
    public void ininToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarSetting.setImageResource(R.mipmap.icon_more);
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("name") + "风扇");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }
        //更多设置
        toolBarSetting.setOnClickListener((view) -> {
            // Passes the title text as shown at that moment, including any (n/size) suffix, along
            // with brandId.
            Intent intent=new Intent(this,editActivity.class);
            intent.putExtra("title",toolBarTitle.getText());
            intent.putExtra("brandId",brandId);
            startActivity(intent);
        });
        //加号添加
        toolBarOnBack.setOnClickListener((view) -> startActivity(new Intent(this, AddListActivity.class)));
    }


    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.toolBar_onBack, R.id.rl_power, R.id.rl_model, R.id.rl_wind, R.id.rl_timing,R.id.rl_windclass})
    public void onViewClicked(View view) {
        // Every key except power and the add button first checks isStart; while it is false, the
        // key only shows a dialog asking to turn the remote on.
        switch (view.getId()) {
            //点击启动主键
            case R.id.rl_power:
                if (isStart) {
                    new ShutDownDialog(this, () -> {
                        // Refreshes pattern with the power code; if the reply arrives after
                        // isStart is cleared below, onOtherSuccess only stores it.
                        requestData("1");
                        try {
                            // 38000 is the carrier frequency in Hz. powerPattern holds the on/off
                            // durations in microseconds, as ConsumerIrManager expects; pattern may
                            // hold the last key's code by now.
                            Ir.transmit(38000, powerPattern);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isStart = false;
                        mTvPower.setTextColor(getResources().getColor(R.color.text_color));
                        mTvPower.setText("OFF");
                        llWind.setVisibility(View.INVISIBLE);
                        mLlSheshidu.setVisibility(View.INVISIBLE);
                    }).show();
                } else {
                    // Off: fetches the power code again and sends what pattern holds now, which is
                    // the current model's power code once the earlier request has been answered.
                    requestData("1");
                    try {
                        Ir.transmit(38000, pattern);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //弹出提示框
                    new IsCorrectDialog(this, new IsCorrectDialog.OnClickListener() {
                        @SuppressLint("ResourceAsColor")
                        @Override
                        public void onYesClick() {//确定添加
                            showAddKnownTipView(toolBarOnBack);
                            llWind.setVisibility(View.VISIBLE);
                            mLlSheshidu.setVisibility(View.VISIBLE);
                            mTvPower.setTextColor(getResources().getColor(R.color.blue1));
                            mTvPower.setText("ON");
                            isStart = true;
                            // Keeps this model's power code for shutdown, since later key presses
                            // overwrite pattern.
                            powerPattern = pattern;
                            //添加数据并且保存记录到本地
                            if (getIntent().getStringExtra("name") != null && !isSaved) {
                                toolBarTitle.setText(getIntent().getStringExtra("name") + "风扇");
                                Remote remote = new Remote();
                                remote.setType(5);
                                remote.setTitle(getIntent().getStringExtra("name") + "风扇");
                                remote.setBrandId(brandId);
                                RemoteDb.getInstance(FunActivity.this).insert(remote);
                                isSaved = true;

                            }

                        }

                        @Override
                        public void onNoClick() {
                            showKnownTipView(view);
                            // This tries the next model in turn and wraps around at the end. With
                            // 3 models, dataIndex goes 0→1→2→0, and the title shows
                            // (dataIndex+1)/3.
                            dataIndex++;
                            if (dataIndex == dataList.size()) {
                                dataIndex = 0;
                            }
                            if (dataList.size() > 0) {
                                if (getIntent().getStringExtra("title") == null) {
                                    toolBarTitle.setText(getIntent().getStringExtra("name") + "风扇(" + (dataIndex + 1) + "/" + dataList.size() + ")");
                                } else {
                                    toolBarTitle.setText(getIntent().getStringExtra("title"));
                                }
                                // Switching mKfid before requestData ties the fetched power code
                                // to the new model; it is only stored, because isStart is still
                                // false, and the next power press sends it.
                                mKfid = dataList.get(dataIndex).getId();
                                Logger.outPut("kd", "型号id=" + mKfid+"   名称="+ dataList.get(dataIndex).getBn());
                                requestData("1");//获取第一条红外信号
                            }
                        }
                    }).show();
                }
                break;

            //模式键
            case R.id.rl_model:
                if (isStart) {
                    requestData("3");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            //定时键
            case R.id.rl_timing:
                if (isStart) {
                    // Each press sends the same timing key; only the label changes. From
                    // type_timing 0, presses show 2, 3, 4, 1 while the counter goes 1, 2, 3, 0.
                    switch (type_timing) {
                        case 0:
                            requestData("2");
                            type_timing++;
                            mTvTiming.setText("2");
                            break;
                        case 1:
                            requestData("2");
                            type_timing++;
                            mTvTiming.setText("3");
                            break;
                        case 2:
                            requestData("2");
                            type_timing++;
                            mTvTiming.setText("4");
                            break;
                        case 3:
                            requestData("2");
                            type_timing = 0;
                            mTvTiming.setText("1");
                            break;
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            //风力
            case R.id.rl_wind:
                if (isStart) {
                    // Presses one to three each reveal one more wind icon, and the first also
                    // hides the plain speed icon; the fourth restores it and hides all three. Key
                    // "4" is sent every time.
                    switch (type_wind) {
                        case 0:
                            type_wind++;
                            requestData("4");
                            ivWindSpeed.setVisibility(View.GONE);
                            ivWind1.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            type_wind++;
                            requestData("4");
                            ivWind2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            type_wind++;
                            requestData("4");
                            ivWind3.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            type_wind = 0;
                            requestData("4");
                            ivWindSpeed.setVisibility(View.VISIBLE);
                            ivWind1.setVisibility(View.INVISIBLE);
                            ivWind2.setVisibility(View.INVISIBLE);
                            ivWind3.setVisibility(View.INVISIBLE);
                            break;
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            //切换风模式(强风/自然风/柔风)
            case R.id.rl_windclass:
                if (isStart) {
                    // Cycles the wind label's background through three icons as type_windclass
                    // runs 0, 1, 2 and back to 0, sending key "5" on each press.
                    switch (type_windclass) {
                        case 0:
                            type_windclass++;
                            requestData("5");
                            mTvWind.setBackgroundResource(R.mipmap.icon_roufeng);
                            break;
                        case 1:
                            type_windclass++;
                            requestData("5");
                            mTvWind.setBackgroundResource(R.mipmap.icon_ziranfeng);
                            break;
                        case 2:
                            type_windclass = 0;
                            requestData("5");
                            mTvWind.setBackgroundResource(R.mipmap.icon_qiangfeng);
                            break;

                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.toolBar_onBack:
                startActivity(new Intent(this, AddListActivity.class));
                break;
        }
    }


    /**
     * Shows a guide layout to the right of the view with a circular highlight; autoRemove(false)
     * leaves removal to clickKnown or remove.
     */
    public void showAddKnownTipView(View view) {
        mHightLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_add_known, new OnRightPosCallback(30), new CircleLightShape());//参数二是引导提示的布局文件,参数三是引导提示在目标view的位置,参数四是高亮形状
        mHightLight.show();

    }

    /**
     * Same guide with the info_known layout, anchored on the power key after a model is rejected.
     */
    public void showKnownTipView(View view) {
        mHightLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_known, new OnRightPosCallback(30), new CircleLightShape());
        mHightLight.show();
    }

    public void clickKnown(View view) {
        // Moves to the next highlight if the guide has one, otherwise removes the overlay.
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
        // Stops EventBus from holding the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RemoteEvent event) {
        if (event.getType() == 5) {
            toolBarTitle.setText(event.getTitle());
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {
        String[] data_st;
        String data = otherDevice.getIrdata();
        // Splits irdata on commas and drops the first field, so "7,100,200,300" becomes {100, 200,
        // 300}.
        data_st = data.split(",");
        List<String> list1 = Arrays.asList(data_st);
        List<String> list = new ArrayList<>(list1);
        list.remove(0);
        pattern = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            pattern[i] = Integer.parseInt(list.get(i));
        }
        // Sends at once only while the remote is on; before that, the code is only kept for the
        // power key to send.
        if (isStart) {
            try {
                Ir.transmit(38000, pattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A failed fetch leaves pattern as it was.
     */
    @Override
    public void onOtherFail(int stateCode, String error) {

    }

    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> remoteXinghaoList) {
        // dataIndex is kept across replies, so the retry after onMacSuccess resumes at the same
        // model when it still fits.
        dataList = remoteXinghaoList;
        // This keeps dataIndex in range if a reply arrives with dataIndex or fewer entries. For
        // example, with size 3 and dataIndex 3, dataIndex resets to 0.
        if (dataIndex >= remoteXinghaoList.size()) {
            dataIndex = 0;
        }
        if (remoteXinghaoList.size() > 0) {
            if (getIntent().getStringExtra("title") == null) {
                toolBarTitle.setText(getIntent().getStringExtra("name") + "风扇(" + (dataIndex + 1) + "/" + remoteXinghaoList.size() + ")");
            } else {
                toolBarTitle.setText(getIntent().getStringExtra("title"));
            }
            mKfid = remoteXinghaoList.get(dataIndex).getId();
            Logger.outPut("kd", "型号id=" + mKfid+"   名称="+ remoteXinghaoList.get(dataIndex).getBn());
            // Fetches the chosen model's power code, which the power key will send.
            requestData("1");
        }
    }

    @Override
    public void onXinghaoFail(int stateCode, String error) {
        // Not registered yet (a saved remote opened in a new process): register, then ask again.
        if (Constants.mac == null) {
            // On success, onMacSuccess repeats request(); when mac is already set, the failure is
            // dropped and nothing is retried.
            RequestManager.getInstance().requestMAC(this, this);
        }
    }

    @Override
    public void onMacSuccess() {
        // Retries the model list now that requestMAC has succeeded.
        request();
    }
}
