package com.by.zhangying.adhelper.https;

import com.Telvotor.remote.control.ServerRule;
import com.by.zhangying.adhelper.https.entity.News;
import com.by.zhangying.adhelper.https.listener.OnADListener;
import com.by.zhangying.adhelper.https.listener.OnNewsListener;
import com.by.zhangying.adhelper.https.listener.OnOFFListener;
import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.Telvotor.remote.control.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ad helper's switch and news calls against the IR-code server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ADRequestManagerTest implements OnOFFListener, OnADListener, OnTencentOFFListener, OnNewsListener {

    @Rule
    public ServerRule server = new ServerRule();

    private final List<String> mEvents = new ArrayList<>();

    @Test
    public void switchesAnswerThroughTheirListeners() {
        ADRequestManager.getInstance().requestOFF(this, "test-app");
        ADRequestManager.getInstance().requestAD(this, "test-app");
        ADRequestManager.getInstance().requestTencentOFF(this, "test-app");
        assertTrue(waitFor(() -> mEvents.size() == 3));
        Collections.sort(mEvents);
        assertEquals(Arrays.asList("off:1", "off:1", "tencent:1"), mEvents);
    }

    @Test
    public void newsArrivesAndNoNewsOrABadKeyFails() {
        ADRequestManager.getInstance().requestNews("top", this);
        assertTrue(waitFor(() -> mEvents.contains("news:红外遥控省电小窍门")));
        // a type without news (stat 0, an empty list) fails too
        ADRequestManager.getInstance().requestNews("nosuch", this);
        assertTrue(waitFor(() -> mEvents.contains("newsFail")));
        mEvents.clear();
        String key = Urls.Key_NEWS;
        Urls.Key_NEWS = "wrong";
        try {
            ADRequestManager.getInstance().requestNews("top", this);
            assertTrue(waitFor(() -> mEvents.contains("newsFail")));
        } finally {
            Urls.Key_NEWS = key;
        }
    }

    @Override
    public void onOffSuccess(int key) {
        mEvents.add("off:" + key);
    }

    @Override
    public void onOffFail(int key, String message) {
        mEvents.add("offFail");
    }

    @Override
    public void onTencentOffSuccess(int key) {
        mEvents.add("tencent:" + key);
    }

    @Override
    public void onTencentOffFail(int key, String message) {
        mEvents.add("tencentFail");
    }

    @Override
    public void onNewsSuccess(List<News.ResultBean.Data> list) {
        mEvents.add("news:" + list.get(0).getTitle());
    }

    @Override
    public void onNewsFail(int key, String message) {
        mEvents.add("newsFail");
    }
}
