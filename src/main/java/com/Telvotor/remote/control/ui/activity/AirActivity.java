/*
 * Drives an air-conditioner remote screen that sends infrared codes through ConsumerIrManager. On
 * start it fetches the list of models for the brandId extra, takes the model at dataIndex and
 * keeps its id in mKfid. If the user says the power code did not work, dataIndex advances and the
 * list is fetched again. Button handlers change the STATE_* fields and call requestData, which
 * asks the server for the code that matches the current power, mode, temperature, wind speed and
 * wind direction; onDataSuccess turns the reply into a pulse pattern and transmits it. Buttons
 * other than power act only while isStart is true, and isStart is set once the user confirms that
 * the power code worked.
 */
package com.Telvotor.remote.control.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.Telvotor.remote.control.entity.Remote;
import com.Telvotor.remote.control.entity.RemoteData;
import com.Telvotor.remote.control.entity.RemoteXinghao;
import com.Telvotor.remote.control.https.RequestManager;
import com.Telvotor.remote.control.listener.OnMacListener;
import com.Telvotor.remote.control.listener.OnRemoteDataListener;
import com.Telvotor.remote.control.listener.OnRemoteXinghaoListener;
import com.Telvotor.remote.control.ui.dialog.HongwaiDialog;
import com.Telvotor.remote.control.ui.dialog.IsCorrectDialog;
import com.Telvotor.remote.control.ui.dialog.ShutDownDialog;
import com.Telvotor.remote.control.ui.event.RemoteEvent;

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
 * 空调界面
 */
public class AirActivity  extends AppCompatActivity implements OnMacListener, OnRemoteDataListener, OnRemoteXinghaoListener {

    /**
     * These view fields have package access, not private, because AirActivity_ViewBinding assigns
     * them directly and clears them again in unbind.
     */
    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rl_power)
    RelativeLayout rlPower;
    @BindView(R.id.rl_model)
    RelativeLayout rlModel;
    @BindView(R.id.tv_sheshidu)
    TextView tvSheshidu;
    @BindView(R.id.ll_sheshidu)
    LinearLayout llSheshidu;


    /**
     * Obtained in onCreate; onDataSuccess transmits every received code through it.
     */
    private ConsumerIrManager consumerIr;
    /**
     * Holds the overlay last shown; clickKnown and remove use it, so one of the two show methods
     * must have run before either of them.
     */
    private HighLight mHightLight;                   //新手演示
    private String brand_id;      //设备型号id
    /**
     * Rebuilt from scratch by each onDataSuccess call.
     */
    private int[] pattern;//获取红外线指令数组
    /**
     * Set by onXinghaoSuccess from the model at dataIndex and sent with every requestData call.
     */
    private String mKfid;//获取指令码id
    /**
     * Gates the mode, wind, speed and temperature buttons; true only after a confirmed power-on,
     * false again after a confirmed power-off.
     */
    private boolean isStart = false; //是否开启
    /**
     * Stops a second insert into RemoteDb when the user confirms the power code again on the same
     * screen.
     */
    private boolean isSaved = false; //是否已保存
    /**
     * Kept between 16 and 30 by the add and reduce buttons, and moved in step with STATE_T.
     */
    private int sheshidu = 26;//默认温度


    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_wind)
    TextView mTvWind;
    @BindView(R.id.tv_windSpeed)
    TextView mTvWindSpeed;
    @BindView(R.id.iv_windSpeed)
    ImageView mIvWindSpeed;
    @BindView(R.id.iv_wind1)
    ImageView mIvWind1;
    @BindView(R.id.iv_wind2)
    ImageView mIvWind2;
    @BindView(R.id.iv_wind3)
    ImageView mIvWind3;
    @BindView(R.id.iv_model)
    ImageView mIvModel;
    @BindView(R.id.iv_wind)
    ImageView mIvWind;


    private int type_model = 0;//设置模式的初始值
    private int type_wind = 0;//设置风向的初始值
    private int type_windSpeed = 0;//设置风速的初始值

    /**
     * Advanced when the user rejects the power code. onXinghaoSuccess wraps it to 0 once it
     * reaches the list size, so with 3 models it goes 0, 1, 2, 0.
     */
    private int dataIndex = 0;//当前型号的索引值


    /**
     * requestData joins these five values into the command key; their starting values give the
     * first key "0-1-10-0-0-X".
     */
    private int STATE_POWER = 0;//电源状态（0开，1关）

    private int STATE_MODEL = 1;//模式参数

    /**
     * Equals sheshidu minus 16 as long as both move together: 26 gives 10, so the range 16 to 30
     * maps to 0 to 14.
     */
    private int STATE_T =10;//温度参数

    private int STATE_WINDSPEED = 0;//风速参数

    private int STATE_WIND = 0;//风向参数



    /**
     * Views must be bound before ininToolbar touches them, and brand_id must be read before
     * request uses it. KITKAT is the level that introduced ConsumerIrManager.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onGetMessage receives events only
        // while this screen exists.
        EventBus.getDefault().register(this);
        consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        /**
         *获取型号id
         */
        brand_id = getIntent().getStringExtra("brandId");
        //标题栏
        ininToolbar();
        //获取型号
        request();
    }

    /**
     * 标题栏
     */
    public void ininToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarSetting.setImageResource(R.mipmap.icon_more);

        // The settings icon opens editActivity with the current title and brand_id.
        toolBarSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AirActivity.this, editActivity.class);
                intent.putExtra("title", toolBarTitle.getText());
                intent.putExtra("brandId", brand_id);
                startActivity(intent);
            }
        });

        // The left toolbar icon shows icon_add and opens AddListActivity instead of going back.
        toolBarOnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AirActivity.this, AddListActivity.class);
                startActivity(intent);

            }
        });
    }


    /**
     * 获取空调型号
     */
    public void request() {
        // The reply arrives in onXinghaoSuccess or onXinghaoFail on this activity.
        RequestManager.getInstance().requestXinghao(1, brand_id, this);
    }

    /**
     * 请求指令
     */
    public void requestData() {
        // Builds the key as power-mode-temperature-speed-direction-X and fetches the code for
        // model mKfid. For example, power on, mode 2, sheshidu 24 (STATE_T 8), speed 1 and wind 0
        // give "0-2-8-1-0-X".
        RequestManager.getInstance().requestData(STATE_POWER + "-"+STATE_MODEL+"-" + STATE_T + "-" + STATE_WINDSPEED+"-"+STATE_WIND+"-" + "X", mKfid, this);
    }



    /**
     * Handles the six buttons wired in AirActivity_ViewBinding. Each branch changes its state
     * field before calling requestData, so the key that is sent already carries the new value.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.rl_power, R.id.rl_model, R.id.tv_reduce, R.id.tv_add, R.id.rl_wind, R.id.rl_windSpeed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_power://电源
                // When the remote is on, the off code is sent only after the user confirms in
                // ShutDownDialog.
                if (isStart) {
                    new ShutDownDialog(AirActivity.this, new ShutDownDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            STATE_POWER = 1;
                            requestData();
                            llSheshidu.setVisibility(View.INVISIBLE);
                            isStart = false;
                        }
                    }).show();
                } else {
                    // When the remote is off, the on code is sent at once, and IsCorrectDialog
                    // asks whether the air conditioner reacted; only a yes marks the remote as
                    // started.
                    STATE_POWER = 0;
                    requestData();
                    new IsCorrectDialog(this, new IsCorrectDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {//正确指令码
                            // The tip points at the icon_add button in the toolbar.
                            showAddKnownTipView(toolBarOnBack);
                            isStart = true;
                            llSheshidu.setVisibility(View.VISIBLE);
                            // Saved to RemoteDb only when the activity was opened with a "name"
                            // extra. Only the first confirmation inserts a Remote of type 0.
                            if (getIntent().getStringExtra("name") != null && !isSaved) {
                                toolBarTitle.setText(getIntent().getStringExtra("name") + "空调");
                                Remote remote = new Remote();
                                remote.setType(0);
                                remote.setTitle(getIntent().getStringExtra("name") + "空调");
                                remote.setBrandId(brand_id);
                                RemoteDb.getInstance(AirActivity.this).insert(remote);
                                isSaved = true;
                            }
                        }

                        @Override
                        public void onNoClick() {//错误指令码
                            showKnownTipView(view);
                            // Moves to the next model and reloads the list. Nothing is transmitted
                            // here, so the user must press power again to try the new model.
                            dataIndex++;
                            request();
                        }
                    }).show();
                }
                break;
            case R.id.rl_model:
                if (isStart) {
                    // type_model steps 0..4 and wraps. STATE_MODEL starts at 1 and sends 2, 3, 4,
                    // 5 on the first four presses, then 0 on the fifth, in every round.
                    switch (type_model) {
                        case 0:
                            mTvModel.setText("制冷");
                            mIvModel.setImageResource(R.drawable.icon_cold);
                            ++type_model;
                            STATE_MODEL = 2;
                            requestData();
                            break;
                        case 1:
                            mIvModel.setImageResource(R.drawable.icon_chushi);
                            mTvModel.setText("除湿");
                            ++type_model;
                            STATE_MODEL++;
                            requestData();
                            break;
                        case 2:
                            mIvModel.setImageResource(R.drawable.icon_songfeng);
                            mTvModel.setText("送风");
                            ++type_model;
                            STATE_MODEL++;
                            requestData();
                            break;
                        case 3:
                            mIvModel.setImageResource(R.drawable.icon_hot);
                            mTvModel.setText("制热");
                            ++type_model;
                            STATE_MODEL++;
                            requestData();
                            break;
                        case 4:
                            mIvModel.setImageResource(R.drawable.icon_zidong);
                            mTvModel.setText("自动");
                            type_model = 0;
                            STATE_MODEL = 0;
                            requestData();
                            break;
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_wind:
                if (isStart) {
                    // type_wind steps 0..4 and wraps. STATE_WIND sends 1, 2, 3 and 4 on the first
                    // four presses and 0 on the fifth. The icon alternates between two images and
                    // shows icon_zidong at 0.
                    switch (type_wind) {
                        case 0:
                            mIvWind.setImageResource(R.drawable.icon_shangxia);
                            STATE_WIND++;
                            ++type_wind;
                            requestData();
                            break;
                        case 1:
                            mIvWind.setImageResource(R.drawable.icon_zuoyou);
                            STATE_WIND++;
                            ++type_wind;
                            requestData();
                            break;
                        case 2:
                            mIvWind.setImageResource(R.drawable.icon_shangxia);
                            STATE_WIND++;
                            ++type_wind;
                            requestData();
                            break;
                        case 3:
                            mIvWind.setImageResource(R.drawable.icon_zuoyou);
                            STATE_WIND++;
                            ++type_wind;
                            requestData();
                            break;
                        case 4:
                            mIvWind.setImageResource(R.drawable.icon_zidong);
                            type_wind = 0;
                            STATE_WIND = 0;
                            requestData();
                            break;
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_windSpeed:
                if (isStart) {
                    // type_windSpeed steps 0..3. STATE_WINDSPEED sends 1, 2 and 3, then 0. Each
                    // step reveals one more level image; the fourth press hides all three and
                    // shows mIvWindSpeed again.
                    switch (type_windSpeed) {
                        case 0:
                            mIvWindSpeed.setVisibility(View.GONE);
                            mIvWind1.setVisibility(View.VISIBLE);
                            STATE_WINDSPEED++;
                            ++type_windSpeed;
                            requestData();
                            break;
                        case 1:
                            mIvWind2.setVisibility(View.VISIBLE);
                            STATE_WINDSPEED++;
                            ++type_windSpeed;
                            requestData();
                            break;
                        case 2:
                            mIvWind3.setVisibility(View.VISIBLE);
                            STATE_WINDSPEED++;
                            ++type_windSpeed;
                            requestData();
                            break;
                        case 3:
                            mIvWindSpeed.setVisibility(View.VISIBLE);
                            mIvWind1.setVisibility(View.INVISIBLE);
                            mIvWind2.setVisibility(View.INVISIBLE);
                            mIvWind3.setVisibility(View.INVISIBLE);
                            type_windSpeed = 0;
                            STATE_WINDSPEED = 0;
                            requestData();
                            break;
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_add:
                if (isStart) {
                    // The limit is checked before anything changes, so at 30 no code is sent and
                    // STATE_T stays at 14.
                    if (sheshidu == 30){
                        Toast.makeText(this,"已经是最高温度了",Toast.LENGTH_SHORT).show();
                    }else{
                        sheshidu += 1;
                        STATE_T++;
                        requestData();
                        tvSheshidu.setText(sheshidu+"");
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_reduce:
                if (isStart) {
                    // At 16, STATE_T is 0, and the press only shows a toast.
                    if (sheshidu == 16){
                        Toast.makeText(this,"已经是最低温度了",Toast.LENGTH_SHORT).show();
                    }else {
                        sheshidu -= 1;
                        STATE_T--;
                        requestData();
                        tvSheshidu.setText(sheshidu+"");
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
        }
    }

    /**
     * 新手引导提示
     */
    public void showAddKnownTipView(View view) {
        // autoRemove(false) keeps the overlay up until clickKnown or remove runs. It circles the
        // given view and places info_add_known beside it through OnRightPosCallback.
        mHightLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_add_known, new OnRightPosCallback(30.0f), new CircleLightShape());
        mHightLight.show();
    }

    public void showKnownTipView(View view) {
        // Builds the same kind of overlay with info_known; onNoClick shows it on the power button
        // after a rejected code.
        mHightLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_known, new OnRightPosCallback(30.0f), new CircleLightShape());
        mHightLight.show();
    }

    /**
     * 新手引导点击
     */
    public void clickKnown(View v) {
        // 判断下一个是否存在
        if (mHightLight.isShowing() && mHightLight.isNext()) {
            //  显示下一个引导层
            mHightLight.next();
        } else {//最后一个时, 移除
            // remove does not use its View argument, so null is passed.
            remove(null);
        }
    }

    /**
     * 移除引导层
     */
    public void remove(View v) {
        // Needs an overlay to exist, because mHightLight is set only by the two show methods.
        mHightLight.remove();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RemoteEvent event) {
        // Type 0 is the type this screen stores for its Remote, so only those events change the
        // title.
        if (event.getType() == 0) {
            toolBarTitle.setText(event.getTitle());
        }
    }

    /**
     * 获取指令码成功
     *
     * @param remoteData
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onDataSuccess(RemoteData remoteData) {
        // irdata is comma-separated. The first item is dropped and the rest are parsed as
        // integers, so "1,9000,4500,560" becomes {9000, 4500, 560}.
        List<String> items = Arrays.asList(remoteData.getIrdata().split(","));
        List<String> list = new ArrayList<String>(items);
        list.remove(0);
        pattern = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            pattern[i] = Integer.parseInt(list.get(i));
        }
        try {//拿到指令码
            // ConsumerIrManager.transmit takes the carrier frequency in hertz and a pattern of
            // alternating on and off durations in microseconds. Exceptions from the IR hardware
            // are only printed.
            consumerIr.transmit(38000, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取指令码失败
     *
     * @param code
     * @param message
     */
    @Override
    public void onDataFail(int code, String message) {

    }


    /**
     * 获取空调型号指令成功
     *
     * @param remoteXinghaos
     */
    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> remoteXinghaos) {
        // Wraps the index after the last model has been rejected, or when it is past the end of a
        // new list. For an empty list, dataIndex becomes 0 and mKfid keeps its previous value.
        if (dataIndex >= remoteXinghaos.size()) {
            dataIndex = 0;
        }
        if (remoteXinghaos.size()>0) {
            if (getIntent().getStringExtra("title") == null) {
                // Without a "title" extra, the title shows which model is being tried; the second
                // of five gives the name followed by "空调(2/5)".
                toolBarTitle.setText(getIntent().getStringExtra("name") + "空调" + "(" + (dataIndex + 1) + "/" + remoteXinghaos.size() + ")");
            } else {
                toolBarTitle.setText(getIntent().getStringExtra("title"));
            }
            // Only mKfid changes here, so the next requestData call uses the new model.
            mKfid = remoteXinghaos.get(dataIndex).getId();
        }
    }

    /**
     * 获取空调型号失败
     *
     * @param code
     * @param message
     */
    @Override
    public void onXinghaoFail(int code, String message) {
        Logger.outPut("kd", "onXinghaoFail");
        // Not registered yet (a saved remote opened in a new process): register, then ask again.
        if (Constants.mac == null) {
            RequestManager.getInstance().requestMAC(this, this);
        }
    }

    @Override
    public void onMacSuccess() {
        // Retries the model request now that registration has succeeded; the list comes back
        // through onXinghaoSuccess.
        request();
    }


}
