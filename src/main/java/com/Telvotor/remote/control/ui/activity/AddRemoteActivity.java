/*
 * Lets the user pick a brand for one of six device kinds and opens that kind's control screen with
 * the brand's name and id. The int "type" extra sets the title, a fixed popular-name grid and the
 * category sent with requestPinpai. onPinpaiSuccess then fills parallel name and id lists and
 * builds a sorted full list with a letter index bar. A tap in either the grid or the list looks
 * the name up in those lists to set brandId, then initOnClick starts the next activity. A failed
 * brand request triggers a MAC request, whose success repeats the brand request.
 */
package com.Telvotor.remote.control.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.ad.util.Logger;
import com.Telvotor.remote.control.bean.HaoHan;
import com.Telvotor.remote.control.entity.RemotePinpai;
import com.Telvotor.remote.control.https.RequestManager;
import com.Telvotor.remote.control.listener.OnMacListener;
import com.Telvotor.remote.control.listener.OnRemotePinpaiListener;
import com.Telvotor.remote.control.ui.adapter.MainListViewAdapter;
import com.Telvotor.remote.control.ui.adapter.RemenSearchAdapter;
import com.Telvotor.remote.control.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddRemoteActivity extends AppCompatActivity implements OnMacListener, OnRemotePinpaiListener {
    private ImageView mIv_back;
    private TextView mTv_title, tvHint;
    private RecyclerView recyclerView;
    private QuickIndexBar quickIndexBar;
    private ListView mListView;
    private RemenSearchAdapter hotAdapter;
    /**
     * Entries built from brand names and then sorted; list positions and letter jumps both index
     * into it, and initHHListData appends to it without clearing it.
     */
    private List<HaoHan> hhList = new ArrayList<>();
    private String[] brandNames;
    private List<String[]> mList = new ArrayList<>();
    private List<String> mHotList = new ArrayList<>();
    /**
     * Device kind 0 to 5, chosen by the caller; it drives the title, the category requested and
     * the target activity.
     */
    private int type;
    private String mRemote_name = null;
    /**
     * Null until the first onPinpaiSuccess, which replaces it with a fresh list.
     */
    private List<String> brandNameList;
    /**
     * brandNameList and IdList are parallel: index i of each belongs to the same brand.
     */
    private List<String> IdList = new ArrayList<>();
    /**
     * Sent as the "brandId" extra; from the grid it stays null when no server name equals the
     * tapped popular name.
     */
    private String brandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remote);
        // Views are found before initData because initData sets mTv_title, and its brand callback
        // uses recyclerView and mListView.
        tvHint = findViewById(R.id.tv_hint);
        mListView = findViewById(R.id.listview);
        quickIndexBar = findViewById(R.id.quickindexbar);
        mIv_back = findViewById(R.id.iv_back);
        mTv_title = findViewById(R.id.tv_addremote_title);
        recyclerView=findViewById(R.id.RecyclerView);
        mIv_back.setOnClickListener(v -> {
            finish();
        });
        initData();
        initHotAdapter();
    }

    private void initData() {
        // A missing extra falls back to 0, so the screen acts as the AirActivity picker; a value
        // outside 0 to 5 sets no title and sends no request.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                mTv_title.setText("选择空调品牌");
                mHotList.add("格力");
                mHotList.add("美的");
                mHotList.add("海尔");
                mHotList.add("奥克斯");
                mHotList.add("志高");
                mHotList.add("TCL");
                mHotList.add("海信");
                mHotList.add("康佳");
                mHotList.add("科龙");
                // Category ids per type are 1, 2, 10, 9, 8 and 5; onMacSuccess repeats them in its
                // array, so the two must change together.
                RequestManager.getInstance().requestPinpai(1,this);
                break;
            case 1:
                mTv_title.setText("选择电视品牌");
                mHotList.add("创维");
                mHotList.add("索尼");
                mHotList.add("小米");
                mHotList.add("长虹");
                mHotList.add("海信");
                mHotList.add("康佳");
                mHotList.add("三星");
                RequestManager.getInstance().requestPinpai(2,this);
                break;
            case 2:
                mTv_title.setText("选择热水器品牌");
                mHotList.add("澳柯玛");
                mHotList.add("西门子");
                mHotList.add("海尔");
                mHotList.add("美的");
                mHotList.add("阿里斯顿");
                RequestManager.getInstance().requestPinpai(10,this);
                break;
            case 3:
                mTv_title.setText("选择音响品牌");
                mHotList.add("漫步者");
                mHotList.add("惠威");
                mHotList.add("山水");
                RequestManager.getInstance().requestPinpai(9,this);
                break;
            case 4:
                mTv_title.setText("选择投影仪品牌");
                mHotList.add("爱普生");
                mHotList.add("坚果");
                mHotList.add("极米");
                mHotList.add("明基");
                mHotList.add("优派");
                mHotList.add("奥图码");
                RequestManager.getInstance().requestPinpai(8,this);
                break;
            case 5:
                mTv_title.setText("选择风扇品牌");
                mHotList.add("美的");
                mHotList.add("艾美特");
                mHotList.add("奥克斯");
                mHotList.add("格力");
                mHotList.add("赛亿");
                mHotList.add("澳柯玛");
                mHotList.add("美菱");
                RequestManager.getInstance().requestPinpai(5,this);
                break;
        }

    }

    public void initHotAdapter() {
        // Three popular names per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        hotAdapter = new RemenSearchAdapter(this, mHotList);
        recyclerView.setAdapter(hotAdapter);
        // Requires onPinpaiSuccess to have filled brandNameList. Popular names are matched to
        // server names by exact text. If none matches, brandId is null, not an earlier pick's.
        hotAdapter.setOnListener(index -> {
            mRemote_name = mHotList.get(index);
            brandId = null;
            // For brandNameList [A, B, C] and IdList [id1, id2, id3], tapping a popular name equal
            // to B stops at i = 1 and sets brandId to id2.
            for (int i = 0; i < brandNameList.size(); i++) {
                if (mRemote_name.equals(brandNameList.get(i))) {
                    brandId = IdList.get(i);
                    break;
                }
            }
            initOnClick();
        });
    }

    /**
     * Only case 0 leaves this screen open, so returning from AirActivity comes back here; the
     * other cases finish it. A type outside 0 to 5 starts nothing.
     */
    public void initOnClick() {
        switch (type) {
            case 0:
                Intent intent0 = new Intent(this, AirActivity.class);
                intent0.putExtra("name", mRemote_name);
                intent0.putExtra("brandId", brandId);
                startActivity(intent0);
                break;
            case 1:
                Intent intent1 = new Intent(this, MovieActivity.class);
                intent1.putExtra("name", mRemote_name);
                intent1.putExtra("brandId", brandId);
                startActivity(intent1);
                finish();
                break;
            case 2:
                Intent intent2 = new Intent(this, HotWaterActivity.class);
                intent2.putExtra("name", mRemote_name);
                intent2.putExtra("brandId", brandId);
                startActivity(intent2);
                finish();
                break;
            case 3:
                Intent intent3 = new Intent(this, SoundActivity.class);
                intent3.putExtra("name", mRemote_name);
                intent3.putExtra("brandId", brandId);
                startActivity(intent3);
                finish();
                break;
            case 4:
                Intent intent4 = new Intent(this, ProjctorActivity.class);
                intent4.putExtra("name", mRemote_name);
                intent4.putExtra("brandId", brandId);
                startActivity(intent4);
                finish();
                break;
            case 5:
                Intent intent5 = new Intent(this, FunActivity.class);
                intent5.putExtra("name", mRemote_name);
                intent5.putExtra("brandId", brandId);
                startActivity(intent5);
                finish();
                break;
        }
    }

    private void initHHListData() {
        // mList holds brandNames as its only element, and only index 0 is read.
        mList = new ArrayList<>();
        mList.add(brandNames);
        for (int i = 0; i < mList.get(0).length; i++) {
            HaoHan hhEntity = new HaoHan(mList.get(0)[i]);
            hhList.add(hhEntity);
        }
        // Sorting happens before the adapter and listeners are attached, so clicked positions and
        // setSelection indexes refer to the sorted order.
        Collections.sort(hhList);
        mListView.setAdapter(new MainListViewAdapter(this, hhList));

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            mRemote_name = hhList.get(position).name;
            // Unlike the grid handler, this does not clear brandId first, so a name with no match
            // keeps the previous value; with duplicate names the first index wins.
            for (int i = 0; i < brandNameList.size(); i++) {
                if (mRemote_name != null && mRemote_name.equals(brandNameList.get(i))) {
                    brandId = IdList.get(i);
                    break;
                }
            }
            initOnClick();
        });
        quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListen() {
            @Override
            public void onLetterChange(String word) {
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText(word);
                // Jumps to the first entry whose pinyin starts with the touched letter; for "B"
                // the first entry with pinyin beginning "B" is selected. With no such entry the
                // hint still shows but the position stays.
                for (int i = 0; i < hhList.size(); i++) {
                    if (("" + hhList.get(i).pinyin.charAt(0)).equals(word)) {
                        mListView.setSelection(i);
                        break;
                    }
                }
            }

            @Override
            public void onResert() {
                tvHint.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onMacSuccess() {
        // brand category ids requested in initData, indexed by type
        int[] categories = {1, 2, 10, 9, 8, 5};
        // For type 3 this requests category 9, matching initData's case 3; an out-of-range type
        // sends nothing.
        if (type >= 0 && type < categories.length) {
            RequestManager.getInstance().requestPinpai(categories[type],this);
        }
    }

    @Override
    public void onPinpaiSuccess(List<RemotePinpai> list) {
        Logger.outPut("kd","list.size="+list.size());
       // The grid is shown once brand data exists, since its clicks read brandNameList.
       recyclerView .setVisibility(View.VISIBLE);
         brandNameList = new ArrayList<>();
        // Names and ids are added in the same step, so index i of both lists refers to entry i of
        // the response.
        for (int i = 0; i < list.size(); i++) {
            brandNameList.add(list.get(i).getBn());
            IdList.add(list.get(i).getId());
        }
        // toArray into an array of exact size fills that array in place. For 3 brands, brandNames
        // has length 3.
        brandNames = new String[brandNameList.size()];
        brandNameList.toArray(brandNames);
        // initHHListData reads brandNames, so it must run after the copy above.
        initHHListData();
    }

    @Override
    public void onPinpaiFail(int key, String message) {
        // Each failure shows a toast and asks for a MAC with this activity as listener.
        // onMacSuccess then requests brands again, so repeated failures repeat the cycle.
        RequestManager.getInstance().requestMAC(this,this);
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }
}
