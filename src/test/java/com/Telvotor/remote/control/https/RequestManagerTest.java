/*
 * Calls RequestManager the way the screens do and checks what reaches the listener callbacks, with
 * the test itself acting as every listener. Each callback only records what it got: failures and
 * one-off results go into mEvents as short strings, IR code strings go into mCodes, and brand and
 * model lists go into mBrands and mModels. Replies come back asynchronously, so every step polls
 * with waitFor until the expected record appears. A request that depends on an earlier result,
 * such as models needing a brand id or codes needing a model id, is made only after that wait
 * succeeds.
 */
package com.Telvotor.remote.control.https;

import com.Telvotor.remote.control.ServerRule;
import com.Telvotor.remote.control.ad.util.Constants;
import com.Telvotor.remote.control.entity.OtherDevice;
import com.Telvotor.remote.control.entity.RemoteData;
import com.Telvotor.remote.control.entity.RemotePinpai;
import com.Telvotor.remote.control.entity.RemoteXinghao;
import com.Telvotor.remote.control.listener.OnMacListener;
import com.Telvotor.remote.control.listener.OnOFFListener;
import com.Telvotor.remote.control.listener.OnOtherDeviceListener;
import com.Telvotor.remote.control.listener.OnRemoteDataListener;
import com.Telvotor.remote.control.listener.OnRemotePinpaiListener;
import com.Telvotor.remote.control.listener.OnRemoteXinghaoListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import static com.Telvotor.remote.control.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** RequestManager's calls, made as the screens make them, against the IR-code server replacement. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest implements OnRemotePinpaiListener, OnRemoteXinghaoListener, OnRemoteDataListener,
        OnOtherDeviceListener, OnMacListener, OnOFFListener {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Event strings written by the callbacks, such as "off:1" or "offFail:0:token error". Tests
     * only poll it with contains, so order and duplicates don't matter.
     */
    private final List<String> mEvents = new ArrayList<>();
    /**
     * Filled by both onDataSuccess and onOtherSuccess, so one count covers air states and
     * other-device keys alike.
     */
    private final List<String> mCodes = new ArrayList<>();
    /**
     * Null until onPinpaiSuccess runs, which is what the waits test for; a failed request leaves
     * it null.
     */
    private List<RemotePinpai> mBrands;
    private List<RemoteXinghao> mModels;

    @Test
    public void unregisteredMacFailsUntilRequestMacRegistersIt() {
        // A MAC the server holds no registration for, so the first brand request ends in
        // onPinpaiFail rather than a list.
        Constants.mac = "0A1B2C3D4E5F";
        RequestManager.getInstance().requestPinpai(1, this);
        assertTrue(waitFor(() -> mEvents.contains("pinpaiFail")));
        // AddRemoteActivity's retry: register the MAC, then ask again
        register();
        RequestManager.getInstance().requestPinpai(1, this);
        // mBrands is still null after the failed attempt, so this waits only on the second
        // request.
        assertTrue(waitFor(() -> mBrands != null));
        List<String> names = new ArrayList<>();
        for (RemotePinpai brand : mBrands) {
            names.add(brand.getBn());
        }
        // containsAll, so the server may list more brands than these, in any order.
        assertTrue(names.containsAll(Arrays.asList("格力", "美的", "海尔", "奥克斯", "志高", "TCL", "海信", "康佳", "科龙")));
    }

    @Test
    public void modelsAndIrCodesArriveInTheListeners() {
        register();
        RequestManager.getInstance().requestPinpai(2, this);
        assertTrue(waitFor(() -> mBrands != null));
        // The first brand's id selects the models, with the same first argument, 2, as the brand
        // request.
        RequestManager.getInstance().requestXinghao(2, mBrands.get(0).getId(), this);
        assertTrue(waitFor(() -> mModels != null));
        assertEquals(3, mModels.size());
        // two TV keys on model 1, a key on model 2, two air states of 格力's first model (101)
        RequestManager.getInstance().requestOtherDevice("1", mModels.get(0).getId(), this);
        RequestManager.getInstance().requestOtherDevice("12", mModels.get(0).getId(), this);
        RequestManager.getInstance().requestOtherDevice("1", mModels.get(1).getId(), this);
        RequestManager.getInstance().requestData("0-1-10-0-0-X", "101", this);
        RequestManager.getInstance().requestData("1-1-10-0-0-X", "101", this);
        // The five requests go out without waiting on each other, so replies may arrive in any
        // order; only their count is awaited.
        assertTrue(waitFor(() -> mCodes.size() == 5));
        // A set of size five built from five codes shows every request got a different code.
        assertEquals(5, new HashSet<>(mCodes).size());
        for (String code : mCodes) {
            assertTrue(code, code.startsWith("38000,9000,4500,"));
        }
    }

    @Test
    public void offSwitchChecksTheToken() {
        // No register() call first: the off switch is expected to answer with key 1 regardless.
        RequestManager.getInstance().requestOFF(this);
        assertTrue(waitFor(() -> mEvents.contains("off:1")));
        // a phone whose date is not the server's makes a token the server refuses
        TimeZone old = TimeZone.getDefault();
        String today = LocalDate.now().toString();
        try {
            // Etc/GMT+12 is UTC−12 and Etc/GMT-14 is UTC+14, because Etc signs are inverted. At
            // any instant these two zones have different dates, so today's local date differs from
            // at least one of them. The default zone therefore always moves to a date that is not
            // today's; if both differ, the later zone wins.
            for (String zone : new String[]{"Etc/GMT+12", "Etc/GMT-14"}) {
                if (!LocalDate.now(ZoneId.of(zone)).toString().equals(today)) {
                    TimeZone.setDefault(TimeZone.getTimeZone(zone));
                }
            }
            RequestManager.getInstance().requestOFF(this);
            assertTrue(waitFor(() -> mEvents.contains("offFail:0:token error")));
        } finally {
            // The default zone is JVM-wide, and restoring it in finally keeps a failed assertion
            // from leaving later tests on a shifted date.
            TimeZone.setDefault(old);
        }
    }

    /**
     * Registers the application's MAC and blocks until onMacSuccess records "mac"; any request
     * that needs a registered MAC calls this first.
     */
    private void register() {
        RequestManager.getInstance().requestMAC(RuntimeEnvironment.getApplication(), this);
        assertTrue(waitFor(() -> mEvents.contains("mac")));
    }

    @Override
    public void onMacSuccess() {
        mEvents.add("mac");
    }

    @Override
    public void onPinpaiSuccess(List<RemotePinpai> list) {
        mBrands = list;
    }

    @Override
    public void onPinpaiFail(int key, String message) {
        mEvents.add("pinpaiFail");
    }

    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> list) {
        mModels = list;
    }

    @Override
    public void onXinghaoFail(int key, String message) {
        mEvents.add("xinghaoFail");
    }

    @Override
    public void onDataSuccess(RemoteData remoteData) {
        mCodes.add(remoteData.getIrdata());
    }

    @Override
    public void onDataFail(int key, String message) {
        mEvents.add("dataFail");
    }

    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {
        mCodes.add(otherDevice.getIrdata());
    }

    @Override
    public void onOtherFail(int key, String message) {
        mEvents.add("otherFail");
    }

    @Override
    public void onOffSuccess(int key) {
        mEvents.add("off:" + key);
    }

    @Override
    public void onOffFail(int key, String message) {
        mEvents.add("offFail:" + key + ":" + message);
    }
}
