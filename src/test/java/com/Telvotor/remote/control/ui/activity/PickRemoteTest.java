/*
 * Follows the path from the device-type tiles on ChooseActivity to the brand list in
 * AddRemoteActivity, and on to a remote screen. A tile tap needs READ_PHONE_STATE, then leaves a
 * 32-character identifier in Constants.mac. Only after that does it start the picker, with the
 * tile's index as its "type" extra. The picker fetches that type's brands, lists them in pinyin
 * order with a hot-brand row above, and a brand tap starts the matching screen with the brand's
 * name and id. The parallel arrays hold, per type index, the tile, the screen it must reach and
 * what the server's catalogue contains.
 */
package com.Telvotor.remote.control.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.ServerRule;
import com.Telvotor.remote.control.ad.util.Constants;
import com.Telvotor.remote.control.bean.HaoHan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.Telvotor.remote.control.ServerRule.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ChooseActivity's tiles and AddRemoteActivity's brand picker against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PickRemoteTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Index i of every array below stands for the same type, the number the picker receives as
     * "type". Reordering one array without the others breaks the loop in the first test.
     */
    private static final int[] TILES = {R.id.iv_air, R.id.ll_movie, R.id.rl_hotwater, R.id.rl_sound,
            R.id.rl_projector, R.id.rl_fun};
    private static final Class<?>[] SCREENS = {AirActivity.class, MovieActivity.class,
            HotWaterActivity.class, SoundActivity.class, ProjctorActivity.class, FunActivity.class};
    // per type: brands the server holds, the first hot brand and its id (stubs/irserver/catalogue.txt)
    private static final int[] COUNTS = {11, 9, 6, 4, 7, 8};
    private static final String[] HOT = {"格力", "创维", "澳柯玛", "漫步者", "爱普生", "美的"};
    private static final String[] HOT_IDS = {"1", "20", "30", "40", "50", "60"};

    /**
     * Waits for the brand reply to set an adapter; before that the list has none and its count
     * says nothing.
     */
    private static ListView filledList(AddRemoteActivity picker) {
        ListView list = picker.findViewById(R.id.listview);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        return list;
    }

    @Test
    public void everyTileRegistersAndOpensAFilledPickerWhoseHotBrandOpensItsScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        ShadowActivity shadowChoose = shadowOf(choose);
        for (int type = 0; type < TILES.length; type++) {
            choose.findViewById(TILES[type]).performClick();
            // A one-slot array lets the lambda, which may only capture effectively final locals,
            // hand out the intent it polled.
            Intent[] started = new Intent[1];
            // The picker starts only after the asynchronous registration finishes, hence polling
            // rather than reading right after the click. getNextStartedActivity removes what it
            // returns, so each pass sees only its own tile's intent.
            assertTrue(waitFor(() -> (started[0] = shadowChoose.getNextStartedActivity()) != null));
            // with Wi-Fi on the phone hides its MAC: the OAID without its dashes
            assertEquals(32, Constants.mac.length());
            assertEquals(AddRemoteActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals(type, started[0].getIntExtra("type", -1));

            AddRemoteActivity picker = Robolectric.buildActivity(AddRemoteActivity.class, started[0]).setup().get();
            ListView list = filledList(picker);
            assertEquals(COUNTS[type], list.getCount());
            // Each name's pinyin must not sort after the next one's under String.compareTo, so the
            // list is ascending.
            for (int i = 1; i < list.getCount(); i++) {
                String before = ((HaoHan) list.getItemAtPosition(i - 1)).pinyin;
                assertTrue(before.compareTo(((HaoHan) list.getItemAtPosition(i)).pinyin) <= 0);
            }
            RecyclerView hot = picker.findViewById(R.id.RecyclerView);
            assertEquals(View.VISIBLE, hot.getVisibility());
            // Without a measure and layout pass the RecyclerView creates no child views, and
            // getChildAt(0) would be null. The 1000 by 1000 box gives the first hot tile room.
            hot.measure(0, 0);
            hot.layout(0, 0, 1000, 1000);
            hot.getChildAt(0).performClick();
            Intent screen = shadowOf(picker).getNextStartedActivity();
            assertEquals(SCREENS[type].getName(), screen.getComponent().getClassName());
            assertEquals(HOT[type], screen.getStringExtra("name"));
            assertEquals(HOT_IDS[type], screen.getStringExtra("brandId"));
        }
    }

    @Test
    public void withWifiOffTheOaidRegistersAndATileOpensAFilledPicker() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Covers registration with Wi-Fi switched off; the identifier is still expected to be 32
        // characters.
        wifi.setWifiEnabled(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        choose.findViewById(R.id.ll_movie).performClick();
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(choose).getNextStartedActivity()) != null));
        // the OAID without its dashes
        assertEquals(32, Constants.mac.length());
        AddRemoteActivity picker = Robolectric.buildActivity(AddRemoteActivity.class, started[0]).setup().get();
        // ll_movie is TILES[1], so the movie type's brand count applies.
        assertEquals(COUNTS[1], filledList(picker).getCount());
    }

    @Test
    public void withoutPermissionATapOnlyAsksForIt() {
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        choose.findViewById(R.id.ll_movie).performClick();
        // a MAC request would answer within this time
        SystemClock.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(choose).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        assertEquals(1, request.requestCode);
        // Relies on Constants.mac being null when the test starts, so a null here means no
        // registration ran.
        assertNull(Constants.mac);
        // the system's permission screen, and no picker after it
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(choose).getNextStartedActivity().getAction());
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    @Test
    public void failedRequestRegistersAndRetriesThenLetterAndRowPick() {
        // a MAC the server never registered: the first brand request fails
        Constants.mac = "0A1B2C3D4E5F";
        // Built directly with type 0, so the picker loads the air brands without going through
        // ChooseActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRemoteActivity.class).putExtra("type", 0);
        AddRemoteActivity picker = Robolectric.buildActivity(AddRemoteActivity.class, intent).setup().get();
        ListView list = filledList(picker);
        // The toast shows that the first request failed. filledList returning shows that the retry
        // after registering still filled the list.
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        // Registration replaced the unregistered MAC with another value.
        assertFalse("0A1B2C3D4E5F".equals(Constants.mac));

        // K on the bar: 康佳 (KANGJIA) comes before 科龙 (KELONG)
        View bar = picker.findViewById(R.id.quickindexbar);
        long now = SystemClock.uptimeMillis();
        // With 26 equal letter bands, 10.5/26 of the height is the middle of the eleventh band,
        // which the hint below confirms is K.
        float y = bar.getHeight() * 10.5f / 26;
        // DOWN alone shows the letter hint and moves the list's selection to the first row under
        // that letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        TextView hint = picker.findViewById(R.id.tv_hint);
        assertEquals("K", hint.getText().toString());
        int selected = list.getSelectedItemPosition();
        assertEquals("康佳", ((HaoHan) list.getItemAtPosition(selected)).name);
        assertEquals("科龙", ((HaoHan) list.getItemAtPosition(selected + 1)).name);
        // Lifting the finger hides the hint again.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, hint.getVisibility());

        // 大金 (DAJIN): after 奥克斯 only
        list.performItemClick(null, 1, 1);
        Intent screen = shadowOf(picker).getNextStartedActivity();
        assertEquals(AirActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("大金", screen.getStringExtra("name"));
        // Type 0 leads to the air screen, and the brand id travels as a string.
        assertEquals("10", screen.getStringExtra("brandId"));
    }
}
