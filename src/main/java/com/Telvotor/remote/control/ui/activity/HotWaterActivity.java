/*
 * Remote-control screen for a water heater of one brand. It fetches the brand's candidate models
 * and lets the user try each model's power code on the phone's infrared emitter, then sends key
 * codes for the model the user confirms. Each key press asks the server for that key's code under
 * the current model id mKfid. onOtherSuccess parses the reply into pattern and transmits it only
 * while isStart is true. isStart turns true when the user says in IsCorrectDialog that the power
 * code worked, and powerPattern keeps that code for switching off. Rejecting a model moves
 * dataIndex to the next entry of dataList and fetches that model's power code.
 */
package com.Telvotor.remote.control.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.shape.CircleLightShape;

public class HotWaterActivity extends AppCompatActivity implements OnMacListener, OnOtherDeviceListener, OnRemoteXinghaoListener {


    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_sheshidu)
    TextView mTvSheshidu;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_xunhuan)
    TextView mTvXunhuan;
    @BindView(R.id.tv_water)
    TextView mTvWater;
    @BindView(R.id.ll_sheshidu)
    LinearLayout mLlSheshidu;
    @BindView(R.id.iv_warm)
    ImageView ivWarm;
    @BindView(R.id.tv_baowen)
    TextView tvBaowen;
    /**
     * Obtained in onCreate, and each transmit call on it is wrapped in try/catch with a 38000 Hz
     * carrier.
     */
    private ConsumerIrManager Ir;
    /**
     * Last code fetched, for whichever key was requested most recently; onOtherSuccess replaces it
     * with a new array on each reply.
     */
    private int[] pattern;
    /**
     * The power code of the confirmed model, kept for switching off.
     */
    private int[] powerPattern;
    /**
     * Guards the single database insert made by one activity instance.
     */
    private boolean isSaved = false;
    /**
     * True from a confirmed model until switched off; it gates every non-power key and the
     * transmit in onOtherSuccess.
     */
    private boolean isStart = false;
    /**
     * Assigned only by the two show methods, so clickKnown and remove expect a tip to have been
     * shown first.
     */
    private HighLight mHightLight ;
    private String brandId;
    /**
     * Id of the model at dataIndex, sent with every key request.
     */
    private String mKfid ;
    /**
     * Position in dataList of the model under test; onNoClick advances it and onXinghaoSuccess
     * pulls it back to 0 when out of range.
     */
    private int dataIndex =0;
    /**
     * Candidate models, empty until the first fetch and then replaced, not appended, by each
     * fetch.
     */
    private List<RemoteXinghao> dataList = new ArrayList<>();
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_water);
        // Paired with the unregister in onDestroy, so title events reach only a live activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        Ir = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        // Starts the model fetch. onXinghaoSuccess then picks model dataIndex and fetches key "1"
        // for it.
        request();
        ininToolbar();

    }

    /**
     * Asks for key kzid's code under the current model; nothing is sent from here, the reply goes
     * to onOtherSuccess or onOtherFail.
     */
    public void requestData(String kzid){
        RequestManager.getInstance().requestOtherDevice(kzid,mKfid,this);
    }
    /**
     * Fetches the brand's model list; the answer lands in onXinghaoSuccess or onXinghaoFail.
     */
    public void request(){
        RequestManager.getInstance().requestXinghao(10,brandId,this);
    }

    public void ininToolbar(){
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarSetting.setImageResource(R.mipmap.icon_more);
        // A "title" extra wins; otherwise the name extra gets the suffix appended.
        if (getIntent().getStringExtra("title") == null){
            toolBarTitle.setText(getIntent().getStringExtra("name") + "热水器");
        }else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }
        // Set after ButterKnife.bind in onCreate, so this listener and the one below take the
        // place of those the binding attached to these two views.
        toolBarSetting.setOnClickListener(view -> {
            Intent intent = new Intent(this, editActivity.class);
            intent.putExtra("title", toolBarTitle.getText());
            intent.putExtra("brandId", brandId);
            startActivity(intent);
        });
        toolBarOnBack.setOnClickListener(view -> {
            startActivity(new Intent(this, AddListActivity.class));
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.toolBar_onBack, R.id.toolBar_setting, R.id.rl_power,R.id.rl_model,R.id.rl_water,R.id.rl_xunhuan,R.id.rl_warm,R.id.tv_reduce,R.id.tv_add})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.toolBar_onBack:
                startActivity(new Intent(this , AddListActivity.class));
                break;
            case R.id.toolBar_setting:
                Intent intent = new Intent(this, editActivity.class);
                intent.putExtra("title", toolBarTitle.getText());
                intent.putExtra("brandId" , brandId);
                startActivity(intent);
                break;
            case R.id.rl_power:
                // Switching off needs confirmation in ShutDownDialog first.
                if (isStart) {
                    new ShutDownDialog(this, () -> {
                        requestData("1");
                        // Sends the confirmed model's power code; pattern may hold another key's by
                        // now. The fetch above is only kept for the next power press, because
                        // isStart is false by the time it arrives.
                        try {
                            Ir.transmit(38000, powerPattern);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isStart = false;
                        mTvSheshidu.setTextColor(Color.BLACK);
                        mTvSheshidu.setText("OFF");


                    }).show();
                }else {
                    // Off: sends the key-1 code fetched earlier and asks whether the device
                    // reacted; this new fetch refreshes pattern before the next press.
                    requestData("1");
                    // Any exception from transmit is printed and swallowed, so the dialog below
                    // still shows.
                    try {
                        Ir.transmit(38000, pattern);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new IsCorrectDialog(this, new IsCorrectDialog.OnClickListener() {
                        @SuppressLint("ResourceAsColor")
                        @Override
                        public void onYesClick() {
                            // Confirmed model: mark the remote on. Save it with type 2 only when a
                            // "name" extra exists, once.
                            showAddKnownTipView(toolBarOnBack);
                            mTvSheshidu.setTextColor(ContextCompat.getColor(HotWaterActivity.this, R.color.blue1));
                            mTvSheshidu.setText("ON");
                            isStart =true;
                            // Keeps the array reference; onOtherSuccess builds a new array for
                            // each reply, so later key fetches leave powerPattern unchanged.
                            powerPattern = pattern;
                            if (getIntent().getStringExtra("name") != null && !isSaved){
                                toolBarTitle.setText(getIntent().getStringExtra("name") + "热水器");
                                Remote remote = new Remote();
                                remote.setType(2);
                                remote.setTitle(getIntent().getStringExtra("name")+ "热水器");
                                remote.setBrandId(brandId);
                                RemoteDb.getInstance(HotWaterActivity.this).insert(remote);
                                isSaved = true;
                            }


                        }

                        @Override
                        public void onNoClick() {
                            // Rejected model: advance to the next candidate, wrapping. With 3
                            // models, dataIndex=2 becomes 3 and resets to 0, and the title shows
                            // "(1/3)".
                            // An empty list still increments dataIndex but fetches nothing.
                            showKnownTipView(view);
                            dataIndex = dataIndex +1;
                            if (dataIndex == dataList.size()){
                                dataIndex = 0;
                            }
                            if (dataList.size()>0){
                                if (getIntent().getStringExtra("title") == null){
                                    toolBarTitle.setText(getIntent().getStringExtra("name") + "热水器(" + (dataIndex+1) +"/"+dataList.size()+")");
                                }else {
                                    toolBarTitle.setText(getIntent().getStringExtra("title"));
                                }
                                mKfid = dataList.get(dataIndex).getId();
                                Logger.outPut("kd" , "型号id=" + mKfid + "   名称=" + dataList.get(dataIndex).getBn());
                                requestData("1");

                            }




                        }
                    }).show();
                }
                break;
            case R.id.rl_model:
                if (isStart) {

                    // The code goes out from onOtherSuccess when it arrives; the label flips at
                    // once, whether or not the fetch succeeds.
                    requestData("2");
                    if (mTvModel.getText().equals("即热模式")){
                        mTvModel.setText("储水模式");
                    }else {
                        mTvModel.setText("即热模式");
                    }
                }else {
                    new HongwaiDialog(this,"请先开启遥控器").show();
                }

                break;
            // The remaining keys map to fixed key ids: water 3, warm 8, reduce 6, add 5.
            case R.id.rl_water:
                if (isStart) {

                    requestData("3");
                }else {
                    new HongwaiDialog(this,"请先开启遥控器").show();
                }

                break;
            case R.id.rl_xunhuan:
                if (isStart) {

                    requestData("4");
                    // Flips both labels together so the two views always show the same text.
                    if (mTvXunhuan.getText().equals("中温")){
                        mTvXunhuan.setText("保温");
                        tvBaowen.setText("保温");
                    }else {
                        mTvXunhuan.setText("中温");
                        tvBaowen.setText("中温");
                    }
                }else {
                    new HongwaiDialog(this,"请先开启遥控器").show();
                }

                break;
            case R.id.rl_warm:
                if (isStart) {

                    requestData("8");
                }else {
                    new HongwaiDialog(this,"请先开启遥控器").show();
                }

                break;
            case R.id.tv_reduce:
                if (isStart) {

                    requestData("6");
                }else {
                    new HongwaiDialog(this,"请先开启遥控器").show();
                }

                break;
            case R.id.tv_add:
                if (isStart) {

                    requestData("5");
                }else {
                    new HongwaiDialog(this,"请先开启遥控器").show();
                }

                break;


        }
    }
    /**
     * Shows a tip overlay beside the given view with a circular highlight; autoRemove(false) keeps
     * it until clickKnown or remove closes it.
     */
    public void showAddKnownTipView(View view) {
        mHightLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_add_known, new OnRightPosCallback(30), new CircleLightShape());
        mHightLight.show();
    }
    /**
     * Same overlay with the other tip layout, shown after a model is rejected.
     */
    public void showKnownTipView(View view) {
        mHightLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_known, new OnRightPosCallback(30), new CircleLightShape());
        mHightLight.show();
    }
    /**
     * Steps to the next highlight if one remains, otherwise removes the overlay.
     */
    public void clickKnown(View view){
        if(mHightLight.isShowing() && mHightLight.isNext()){
            mHightLight.next();
        }else{
            remove(null);
        }

    }
    public void remove(View view){
        mHightLight.remove();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread, so it may touch the toolbar; only type 2 events, the type this
     * screen saves, change the title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RemoteEvent event){
        if (event.getType() == 2 ){
            toolBarTitle.setText(event.getTitle());
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {
        // Example: irdata "7,100,200,300" splits into four strings, the first is dropped, and
        // pattern becomes {100,200,300}.
        List<String> list = Arrays.asList( otherDevice.getIrdata().split ( "," ) );
        // Arrays.asList is fixed-size and its remove throws, hence the copy into an ArrayList.
        List<String> list1 = new ArrayList<String>(list);
        list1.remove(0);
        pattern = new int[list1.size()];
        for (int i = 0; i < list1.size(); i++) {
            // A field that is not a plain integer, spaces included, makes parseInt throw
            // NumberFormatException, which nothing here catches.
            pattern[i]=Integer.parseInt(list1.get(i));
        }
        // While off, the code is only stored; the power branch sends it on the next press.
        if (isStart){
            try {
                Ir.transmit(38000, pattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Failures are ignored, so pattern keeps its previous value.
     */
    @Override
    public void onOtherFail(int code, String msg) {

    }


    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> remoteXinghaos) {
            // Replaces the list. The current index dataIndex is kept if it is still in range.
            dataList = remoteXinghaos;
          // Resets when dataIndex is past the end of the new list.
          if (dataIndex >= remoteXinghaos.size()){
              dataIndex = 0 ;
          }
           // An empty list leaves mKfid and pattern as they were and fetches no code.
           if (remoteXinghaos.size()>0){
               if (getIntent().getStringExtra("title") == null){
                   toolBarTitle.setText(getIntent().getStringExtra("name") + "热水器(" + (dataIndex+1) +"/"+remoteXinghaos.size()+")");
               }else {
                   toolBarTitle.setText(getIntent().getStringExtra("title"));
               }
                mKfid = remoteXinghaos.get(dataIndex).getId();
               Logger.outPut("kd" , "型号id=" + mKfid + "   名称=" + remoteXinghaos.get(dataIndex).getBn());
               requestData("1");

            }


    }

    @Override
    public void onXinghaoFail(int code, String msg) {
        // Not registered yet (a saved remote opened in a new process): register, then ask again.
        if (Constants.mac == null) {
            RequestManager.getInstance().requestMAC(this, this);
        }
    }

    /**
     * Retries the model fetch, which restarts the chain at onXinghaoSuccess.
     */
    @Override
    public void onMacSuccess() {
        request();
    }
}
