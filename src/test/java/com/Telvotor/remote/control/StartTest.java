/*
 * Robolectric tests of start-up: the manifest's application and launcher, the home screen and its
 * carousel, the consent dialog on first start, and the floating button's page. startMain builds
 * MainActivity from the launcher intent that the package manager resolves, so the manifest itself
 * is under test. SettingsTest reuses startMain, and each test runs in a fresh Robolectric app with
 * no stored preferences or rows.
 */
package com.Telvotor.remote.control;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.Telvotor.remote.control.ad.activity.TuiaActivity;
import com.Telvotor.remote.control.ad.application.App;
import com.Telvotor.remote.control.ad.dialog.UserPolicyDialog;
import com.Telvotor.remote.control.ad.util.Constants;
import com.Telvotor.remote.control.ad.util.SharedPreUtils;
import com.Telvotor.remote.control.ui.activity.MainActivity;
import com.Telvotor.remote.control.ui.util.DevicesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.Telvotor.remote.control.SettingsTest.assertTextPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: App and the launcher from the manifest, the home screen, consent, the Tuia page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Package-private so SettingsTest can start the home screen the same way.
     */
    static MainActivity startMain() {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, which then fails on
        // getComponent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void appStartsAndHomeShowsCarouselAndEmptyLabel() {
        // App.getContext must return the application Robolectric created from the manifest, and
        // that same object.
        assertTrue(App.getContext() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), App.getContext());
        // Only non-null is checked here, not the value.
        assertNotNull(DevicesUtil.getOaid());
        MainActivity main = startMain();
        // A fresh app has no saved remotes, so the empty label shows and iv_add stays invisible.
        assertEquals(main.getString(R.string.add_noRemote), ((TextView) main.findViewById(R.id.tv_add)).getText().toString());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_add).getVisibility());

        RecyclerView carousel = main.findViewById(R.id.recyclerview);
        // Runs the posted layout work, so the carousel has its children and their scales before
        // anything is measured.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, carousel.getAdapter().getItemCount());
        // card 1 starts in the centre at full size, its neighbour is shrunk
        View centre = carousel.getLayoutManager().findViewByPosition(1);
        // The card's horizontal centre must sit at half the carousel width, within 1 px.
        assertEquals(carousel.getWidth() / 2f, (centre.getLeft() + centre.getRight()) / 2f, 1f);
        assertEquals(1f, centre.getScaleX(), 0.01f);
        // Position 0, the left neighbour, must be shrunk below 0.9.
        assertTrue(carousel.getLayoutManager().findViewByPosition(0).getScaleX() < 0.9f);
    }

    @Test
    public void consentDialogLinksAndAgreeIsRemembered() {
        MainActivity main = startMain();
        // The consent dialog is the latest dialog right after the first start.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserPolicyDialog);
        assertTrue(dialog.isShowing());
        // Each link starts the text page from main with its flag: privacy is 1 and agreement is 2.
        dialog.findViewById(R.id.tv_yinsi).performClick();
        assertTextPage(shadowOf(main).getNextStartedActivity(), 1, R.id.tv_yinsi);
        dialog.findViewById(R.id.tv_yonghu).performClick();
        assertTextPage(shadowOf(main).getNextStartedActivity(), 2, R.id.tv_yonghu);

        // Agree closes the dialog and stores IS_FIRST_START as true.
        dialog.findViewById(R.id.tv_dialog_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
        // Counts the dialogs shown so far; starting Main again must add none, because the stored
        // flag stops the consent dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        startMain();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void floatingButtonOpensTuiaPageOnlyAfterTheDate() {
        MainActivity main = startMain();
        // With the current date setting the button is visible, and clicking it opens TuiaActivity.
        View button = main.findViewById(R.id.iv_xuanfu);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        TuiaActivity tuia = Robolectric.buildActivity(TuiaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The page's WebView is taken as the first child of the content frame.
        WebView web = (WebView) ((ViewGroup) tuia.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Constants.Url_TUIA, shadowOf(web).getLastLoadedUrl());

        String old = Constants.YMD;
        // A date far in the future hides the button. YMD is static, so the old value is put back
        // in finally.
        Constants.YMD = "01/01/2999";
        try {
            assertEquals(View.GONE, startMain().findViewById(R.id.iv_xuanfu).getVisibility());
        } finally {
            Constants.YMD = old;
        }
    }
}
