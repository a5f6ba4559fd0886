/*
 * Robolectric tests of the home screens' back-key handling and of the update check. ServerRule
 * starts a local server for each test and points the app's URLs at it, so the update check
 * downloads from there. waitFor then idles the main looper until the download is queued.
 */
package com.Telvotor.remote.control;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.view.KeyEvent;

import com.Telvotor.remote.control.ad.util.Constants;
import com.Telvotor.remote.control.ui.activity.ChooseActivity;
import com.Telvotor.remote.control.ui.activity.MainActivity;
import com.Telvotor.remote.control.ui.dialog.ExitDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import static com.Telvotor.remote.control.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home-side jobs: Back twice offers to quit; the update check downloads a newer version. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule and a fresh
     * server.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void backTwiceOpensExitDialogOnMainAndChoose() {
        for (Class<? extends Activity> type : new Class[]{MainActivity.class, ChooseActivity.class}) {
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // The shadows are reset after setup, so neither the consent dialog shown at start nor
            // anything left from the previous pass counts as the latest dialog or toast.
            ShadowDialog.reset();
            ShadowToast.reset();
            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            activity.dispatchKeyEvent(back);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            // The first press only warns; the exit dialog must not appear yet.
            assertFalse(ShadowDialog.getLatestDialog() instanceof ExitDialog);
            activity.dispatchKeyEvent(back);
            assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
            // A second dispatch of the same key-down event must open the exit dialog and leave it
            // showing.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Dismissed before the next pass, so it does not stay open over the old activity.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void updateCheckEnqueuesNewerVersion() {
        // isUpdate is a static switch shared by all tests. It is set only inside this try and
        // cleared in finally, so no other test starts a download.
        Constants.isUpdate = true;
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
            // The wait is for exactly one request, not at least one, so a double enqueue can make
            // the wait and the test fail after about 5 s.
            assertTrue(waitFor(() -> downloads.getRequestCount() == 1));
            // the app is 1.0; the catalogue's newest is 1.1
            assertEquals(server.getBaseUrl() + "/download/remote-1.1.apk",
                    shadowOf(downloads.getRequest(0)).getUri().toString());
        } finally {
            Constants.isUpdate = false;
        }
    }
}
