/*
 * Runs an infrared remote screen for one brand: it loads the brand's candidate models, lets the
 * user test each model's power code until one is confirmed, and then sends key codes through the
 * phone's IR emitter. request() fetches the model list into onXinghaoSuccess, which picks
 * dataList[dataIndex], stores its id in mKfid and prefetches key "1". Every requestData call comes
 * back through onOtherSuccess, which decodes the reply into pattern and transmits it only while
 * isStart is true. The power button sets or clears isStart through the confirm and shutdown
 * dialogs, and most other keys are refused until it is set. A failed model load with no MAC yet
 * calls requestMAC, whose success reruns request().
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.Telvotor.remote.control.ui.adapter.ShuziAdapter;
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
 * Implements the three listener interfaces so RequestManager can hand model lists, key codes and
 * MAC registration results straight back to this activity.
 */
public class MovieActivity extends AppCompatActivity implements OnMacListener, OnOtherDeviceListener,
        OnRemoteXinghaoListener {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.roundView)
    RoundMenuView roundMenuView;
    @BindView(R.id.rl_visible)
    LinearLayout mRlVisible;
    @BindView(R.id.RecyclerView)
    RecyclerView RecyclerView;
    @BindView(R.id.rl_shuzi)
    ScrollView mRlShuzi;
    @BindView(R.id.tv_av)
    TextView tvAv;
    @BindView(R.id.tv_jingyin)
    TextView mTvJingyin;

    /**
     * Every transmit goes through this manager inside a try/catch, so a failure there only prints
     * a stack trace.
     */
    private ConsumerIrManager Ir;
    /**
     * True from confirming a model's power code until shutdown; it gates the keys and decides
     * whether onOtherSuccess transmits.
     */
    private boolean isStart = false;
    private String brandId;
    /**
     * Holds the most recent code decoded by onOtherSuccess, whichever key asked for it; it stays
     * null until the first reply.
     */
    private int[] pattern;
    private int[] powerPattern;//确认型号的电源码
    /**
     * Makes the remote go into RemoteDb at most once per activity instance, even if the user
     * confirms again.
     */
    private boolean isSaved = false;
    /**
     * Index into dataList of the model under test; onNoClick advances it and onXinghaoSuccess
     * resets it when it falls out of range.
     */
    private int dataIndex = 0;
    private List<RemoteXinghao> dataList = new ArrayList<>();
    private boolean isJingyin = false;
    /**
     * Id of the model under test; every requestData call sends it, so keys always target this
     * model. It is null until a non-empty list arrives.
     */
    private String mKfid;
    private ShuziAdapter shuziAdapter;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);
        // Must run before the init calls below, which all touch the bound views.
        ButterKnife.bind(this);

        // Paired with the unregister in onDestroy; without that, the event bus would keep
        // delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        Ir = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        // Starts the model-list load; its result arrives in onXinghaoSuccess or onXinghaoFail.
        request();
        ininToolbar();
        initAdapter();
        initRoundView();
    }

    /**
     * Asks for the code of key id for model mKfid; the reply comes back in onOtherSuccess or
     * onOtherFail.
     */
    public void requestData(String id) {
        RequestManager.getInstance().requestOtherDevice(id, mKfid, this);
    }

    public void request() {
        // Requests the candidate models for brandId; the leading 2 is passed through as is.
        RequestManager.getInstance().requestXinghao(2, brandId, this);
    }

    public void ininToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarSetting.setImageResource(R.mipmap.icon_more);
        // An explicit "title" extra wins; otherwise the "name" extra plus a fixed suffix is shown.
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("name") + "电视");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }

        // Hands the title currently shown, not the original extra, to editActivity together with
        // brandId.
        toolBarSetting.setOnClickListener((v) -> {
            Intent intent = new Intent(this, editActivity.class);
            intent.putExtra("title", toolBarTitle.getText());
            intent.putExtra("brandId", brandId);
            startActivity(intent);
        });
        // The back icon is replaced by an add icon and opens AddListActivity instead of finishing.
        toolBarOnBack.setOnClickListener((v) -> {
            Intent intent = new Intent(this, AddListActivity.class);
            startActivity(intent);
        });
    }

    //初始化圆形菜单栏
    public void initRoundView() {
        //方向键
        RoundMenuView.RoundMenu topMenu = new RoundMenuView.RoundMenu();
        topMenu.selectSolidColor = R.color.gray;
        topMenu.strokeColor = R.color.gray;
        // The cast requires the drawable to be a BitmapDrawable, otherwise it throws
        // ClassCastException; the one bitmap is shared by all four direction menus.
        Drawable pointDrawable = getResources().getDrawable(R.drawable.icon_point);
        Bitmap pointIcon = ((BitmapDrawable) pointDrawable).getBitmap();
        topMenu.icon = pointIcon;
        // Each direction sends its own fixed key id, and only after power has been confirmed.
        topMenu.onClickListener = (v) -> {
            if (isStart) {
                requestData("12");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };

        RoundMenuView.RoundMenu rightMenu = new RoundMenuView.RoundMenu();
        rightMenu.selectSolidColor = R.color.gray;
        rightMenu.strokeColor = R.color.gray;
        rightMenu.icon = pointIcon;
        rightMenu.onClickListener = (v) -> {
            if (isStart) {
                requestData("13");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };

        RoundMenuView.RoundMenu leftMenu = new RoundMenuView.RoundMenu();
        leftMenu.selectSolidColor = R.color.gray;
        leftMenu.strokeColor = R.color.gray;
        leftMenu.icon = pointIcon;
        leftMenu.onClickListener = (v) -> {
            if (isStart) {
                requestData("11");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };

        RoundMenuView.RoundMenu bottomMenu = new RoundMenuView.RoundMenu();
        bottomMenu.selectSolidColor = R.color.gray;
        bottomMenu.strokeColor = R.color.gray;
        bottomMenu.icon = pointIcon;
        bottomMenu.onClickListener = (v) -> {
            if (isStart) {
                requestData("14");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };

        roundMenuView.addRoundMenu(topMenu);
        roundMenuView.addRoundMenu(rightMenu);
        roundMenuView.addRoundMenu(bottomMenu);
        roundMenuView.addRoundMenu(leftMenu);

        //确认键
        Drawable okDrawable = getResources().getDrawable(R.drawable.icon_ok);
        Bitmap okIcon = ((BitmapDrawable) okDrawable).getBitmap();
        // The centre key uses the same gate as the directions.
        roundMenuView.setCoreMenu(0, 0, 0, 1, 0.43, okIcon, (v) -> {
            if (isStart) {
                requestData("15");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void initAdapter() {
        // Three-column grid for the number pad.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        RecyclerView.setLayoutManager(manager);
        shuziAdapter = new ShuziAdapter(this);
        RecyclerView.setAdapter(shuziAdapter);
        // Grid position maps to key ids starting at 16: position 0 sends "16" and position 8 sends
        // "24". This path does not check isStart.
        shuziAdapter.setOnListener((position) -> {
            requestData(String.valueOf(position + 16));
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.rl_power, R.id.rl_av, R.id.tv_reduce, R.id.tv_add, R.id.rl_jingyin,
            R.id.rl_123, R.id.rl_close, R.id.rl_0, R.id.rl_clear, R.id.rl_back, R.id.tv_volume_add,
            R.id.tv_volume_reduce})
    public void onViewClicked(View view) {
        // Every case except rl_power and rl_close needs isStart and shows a HongwaiDialog prompt
        // otherwise.
        switch (view.getId()) {
            case R.id.rl_power:
                if (isStart) {
                    // Shutting down sends the confirmed model's power code (the cache may hold
                    // the last key's by now) and then clears isStart. The power-code response
                    // arriving afterwards therefore only updates the cache and does not transmit
                    // again.
                    ShutDownDialog dialog = new ShutDownDialog(this, () -> {
                        requestData("1");
                        try {
                            Ir.transmit(38000, powerPattern);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isStart = false;
                    });
                    dialog.show();
                } else {
                    // onXinghaoSuccess and onNoClick both prefetch key "1" for the current model,
                    // so by the time power is pressed, pattern normally already holds that model's
                    // power code. The transmit uses pattern as it stands, and the dialog asks
                    // whether the set reacted.
                    requestData("1");
                    try {
                        Ir.transmit(38000, pattern);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    IsCorrectDialog dialog = new IsCorrectDialog(this, new IsCorrectDialog
                            .OnClickListener() {
                        @Override
                        public void onYesClick() {
                            // Points the user at the add icon once a model works.
                            showAddKnownTipView(toolBarOnBack);
                            isStart = true;
                            // onOtherSuccess always builds a new array, so this reference keeps
                            // the confirmed code even after later keys replace pattern.
                            powerPattern = pattern;
                            // The remote is saved with type 1 only when the activity was opened
                            // with a "name" extra, once.
                            if (getIntent().getStringExtra("name") != null && !isSaved) {
                                toolBarTitle.setText(getIntent().getStringExtra("name") + "电视");
                                Remote remote = new Remote();
                                remote.setType(1);
                                remote.setTitle(getIntent().getStringExtra("name") + "电视");
                                remote.setBrandId(brandId);
                                RemoteDb.getInstance(MovieActivity.this).insert(remote);
                                isSaved = true;
                            }
                        }

                        @Override
                        public void onNoClick() {
                            showKnownTipView(view);
                            // Advance to the next candidate model, wrapping to 0 after the last
                            // one. With 3 models, dataIndex goes 2 -> 3 -> 0.
                            dataIndex++;
                            if (dataIndex == dataList.size()) {
                                dataIndex = 0;
                            }
                            // With an empty list, dataIndex never wraps to 0, and this guard keeps
                            // dataList.get from being reached.
                            if (dataList.size() > 0) {
                                if (getIntent().getStringExtra("title") == null) {
                                    // The title shows the 1-based position, so dataIndex = 2 of 5
                                    // reads "(3/5)".
                                    toolBarTitle.setText(getIntent().getStringExtra("name") + "电视" +
                                            "(" + (dataIndex + 1) + "/" + dataList.size() + ")");
                                } else {
                                    toolBarTitle.setText(getIntent().getStringExtra("title"));
                                }
                                // Switching mKfid before requestData("1") makes the prefetched
                                // power code belong to the new model, ready for the next power
                                // press.
                                mKfid = dataList.get(dataIndex).getId();
                                Logger.outPut("kd", "型号id=" + mKfid + "   名称=" + dataList.get(dataIndex).getBn());
                                requestData("1");

                            }
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.rl_av:
                if (isStart) {
                    requestData("3");
                } else {
                    HongwaiDialog dialog = new HongwaiDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.tv_reduce:
                if (isStart) {
                    requestData("10");
                } else {
                    HongwaiDialog dialog = new HongwaiDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.tv_add:
                if (isStart) {
                    requestData("9");
                } else {
                    HongwaiDialog dialog = new HongwaiDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.rl_jingyin:
                if (isStart) {
                    // The same key id is sent on every press; the icon follows the local isJingyin
                    // flag alone, not any reply.
                    requestData("6");
                    if (isJingyin) {
                        mTvJingyin.setBackgroundResource(R.drawable.icon_jingyin);
                        isJingyin = false;
                    } else {
                        mTvJingyin.setBackgroundResource(R.drawable.icon_jingyin_default);
                        isJingyin = true;
                    }
                } else {
                    HongwaiDialog dialog = new HongwaiDialog(this, "请先开启遥控器");
                    dialog.show();
                }

                break;
            case R.id.rl_123:
                if (isStart) {
                    // Swaps the main key panel for the number panel; rl_close swaps them back
                    // without needing isStart.
                    mRlVisible.setVisibility(View.GONE);
                    mRlShuzi.setVisibility(View.VISIBLE);
                } else {
                    HongwaiDialog dialog = new HongwaiDialog(this, "请先开启遥控器");
                    dialog.show();
                }

                break;
            case R.id.rl_close:
                mRlVisible.setVisibility(View.VISIBLE);
                mRlShuzi.setVisibility(View.GONE);
                break;
            case R.id.rl_0:
                if (isStart) {
                    requestData("25");
                } else {
                    HongwaiDialog dialog = new HongwaiDialog(this, "请先开启遥控器");
                    dialog.show();
                }

                break;
            case R.id.rl_clear:
                if (isStart) {
                    requestData("32");
                } else {
                    HongwaiDialog dialog = new HongwaiDialog(this, "请先开启遥控器");
                    dialog.show();
                }

                break;
            case R.id.rl_back:
                if (isStart) {
                    requestData("4");
                } else {
                    HongwaiDialog dialog = new HongwaiDialog(this, "请先开启遥控器");
                    dialog.show();
                }

                break;
            case R.id.tv_volume_add:
                if (isStart) {
                    requestData("7");
                } else {
                    HongwaiDialog dialog = new HongwaiDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.tv_volume_reduce:
                if (isStart) {
                    requestData("8");
                } else {
                    HongwaiDialog dialog = new HongwaiDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
        }
    }

    //引导提示
    private HighLight mHightLight;

    /**
     * autoRemove(false) keeps the highlight on screen until clickKnown or remove dismisses it.
     */
    public void showAddKnownTipView(View view) {
        mHightLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_add_known, new OnRightPosCallback(30), new CircleLightShape());
        mHightLight.show();
    }

    public void showKnownTipView(View view) {
        mHightLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_known, new OnRightPosCallback(30), new CircleLightShape());
        mHightLight.show();
    }

    /**
     * Assumes one of the show methods has already set mHightLight; it steps to the next highlight
     * if there is one, otherwise it removes the overlay.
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
        // Undoes the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RemoteEvent event) {
        if (event.getType() == 1) {
            toolBarTitle.setText(event.getTitle());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {
        // The reply is a comma-separated list whose first entry is dropped and the rest parsed as
        // ints: "7,100,200" gives {100, 200}. An empty string leaves an empty pattern, and a
        // non-integer entry throws NumberFormatException out of this callback.
        String data = otherDevice.getIrdata();
        List<String> list = Arrays.asList(data.split(","));
        // Arrays.asList returns a fixed-size list whose remove throws
        // UnsupportedOperationException, hence the ArrayList copy.
        List<String> newList = new ArrayList<String>(list);

        newList.remove(0);
        pattern = new int[newList.size()];
        for (int i = 0; i < newList.size(); i++) {
            pattern[i] = Integer.parseInt(newList.get(i));
        }

        // While testing (isStart false), replies only refresh the cache; the power button does the
        // sending. The first argument of transmit is the carrier frequency in hertz.
        if (isStart) {
            try {
                Ir.transmit(38000, pattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOtherFail(int res, String message) {
        // Only a toast; pattern keeps its previous value, so a later power press resends the old
        // code.
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> data) {
        dataList = data;
        // The current index is kept across reloads and reset when it is past the end of the new
        // list.
        if (dataIndex >= data.size()) {
            dataIndex = 0;
        }
        // An empty list leaves mKfid and the title untouched and requests nothing.
        if (data.size() > 0) {
            if (getIntent().getStringExtra("title") == null) {
                toolBarTitle.setText(getIntent().getStringExtra("name") + "电视" + "(" + (dataIndex + 1)
                        + "/" + data.size() + ")");
            } else {
                toolBarTitle.setText(getIntent().getStringExtra("title"));
            }
            mKfid = data.get(dataIndex).getId();
            Logger.outPut("kd", "型号id=" + mKfid + "   名称=" + data.get(dataIndex).getBn());
            // Prefetches the power code of the selected model for the first power press.
            requestData("1");
        }
    }

    @Override
    public void onXinghaoFail(int res, String message) {
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        // Not registered yet (a saved remote opened in a new process): register, then ask again.
        if (Constants.mac == null) {
            RequestManager.getInstance().requestMAC(this, this);
        }
    }

    @Override
    public void onMacSuccess() {
        // Retries the model-list load after registration, which closes the onXinghaoFail loop.
        request();
    }

}
