/*
 * Opens each remote screen with a brand's name and id, then drives it by clicking views and
 * answering the dialogs it shows. Meanwhile IrEmitterShadow records every pattern the screen
 * emits. run holds the walk shared by all six types. power reads the screen's cached pattern field
 * by reflection to know when a fetch has landed. guide checks the tip shown after "no" and after
 * "yes". Asynchronous replies are awaited with waitFor, and main-looper posts are flushed with
 * idle wherever a tap or tip needs them.
 */
package com.Telvotor.remote.control.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Telvotor.remote.control.IrEmitterShadow;
import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.ServerRule;
import com.Telvotor.remote.control.db.RemoteDb;
import com.Telvotor.remote.control.entity.Remote;
import com.Telvotor.remote.control.https.RequestManager;
import com.Telvotor.remote.control.ui.dialog.HongwaiDialog;
import com.Telvotor.remote.control.ui.dialog.IsCorrectDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.Telvotor.remote.control.ServerRule.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The six remote screens opened as the brand picker opens them: a key before "yes" only warns,
 * power sends the model's code, "no" moves to model 2 of 3 and its code, "yes" saves the remote,
 * unlocks the keys and shows the guide, each key then sends its own code.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteScreensTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * A static list shared with the shadow, so it outlives each test; it is cleared before every
     * test, and all counts below are relative to that.
     */
    private final List<int[]> mSent = IrEmitterShadow.SENT;

    @Before
    public void registerMac() {
        mSent.clear();
        boolean[] done = {false};
        RequestManager.getInstance().requestMAC(RuntimeEnvironment.getApplication(), () -> done[0] = true);
        assertTrue(waitFor(() -> done[0]));
    }

    @Test
    public void air() {
        Activity a = run(AirActivity.class, "1", "格力", "空调", 0, R.id.rl_model, false,
                R.id.rl_model, R.id.rl_wind, R.id.rl_windSpeed);
        // 26 up to 30, then a toast and nothing sent; down to 16 likewise
        int n = mSent.size();
        // Four presses, starting from the 26 the screen shows after run: 27, 28, 29 and 30, one
        // pattern each.
        for (int t = 26; t < 30; t++) {
            click(a, R.id.tv_add);
        }
        assertTrue(waitFor(() -> mSent.size() == n + 4));
        // A fifth press at 30 gives only the toast.
        click(a, R.id.tv_add);
        assertEquals("已经是最高温度了", ShadowToast.getTextOfLatestToast());
        // Fourteen presses from 30 down to 16 bring the total to n plus 18.
        for (int t = 30; t > 16; t--) {
            click(a, R.id.tv_reduce);
        }
        assertTrue(waitFor(() -> mSent.size() == n + 18));
        assertEquals("16", ((TextView) a.findViewById(R.id.tv_sheshidu)).getText().toString());
        click(a, R.id.tv_reduce);
        assertEquals("已经是最低温度了", ShadowToast.getTextOfLatestToast());
        // Gives a late send from either boundary press time to show up, so the unchanged count
        // proves neither press sent.
        settle();
        assertEquals(n + 18, mSent.size());

        // ten mode presses, one at a time: the second round of five sends what the first did
        for (int k = 0; k < 10; k++) {
            int m = mSent.size();
            // Each press waits for its own send before the next one, so no press is dropped or
            // merged into another.
            click(a, R.id.rl_model);
            assertTrue(waitFor(() -> mSent.size() == m + 1));
        }
        int last = mSent.size();
        for (int k = 0; k < 5; k++) {
            // The k-th press of the second five equals the k-th press of the first five, so the
            // modes repeat every five presses.
            assertArrayEquals(mSent.get(last - 10 + k), mSent.get(last - 5 + k));
        }
    }

    @Test
    public void movie() {
        // Here the locked key and the first key are the same view: refused before "yes", it must
        // send after.
        Activity a = run(MovieActivity.class, "20", "创维", "电视", 1, R.id.rl_av, true, R.id.rl_av, R.id.tv_volume_add);
        // the d-pad's OK in the centre, then digit 1 of the number pad
        View round = a.findViewById(R.id.roundView);
        int n = mSent.size();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the view's centre make one tap on the OK zone.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            round.dispatchTouchEvent(MotionEvent.obtain(now, now, action, round.getWidth() / 2f, round.getHeight() / 2f, 0));
        }
        click(a, R.id.rl_123);
        RecyclerView pad = a.findViewById(R.id.RecyclerView);
        pad.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Two sends, the OK and the digit, which must differ.
        assertTrue(waitFor(() -> mSent.size() == n + 2));
        assertFalse(Arrays.equals(mSent.get(n), mSent.get(n + 1)));
    }

    @Test
    public void hotWater() {
        run(HotWaterActivity.class, "30", "澳柯玛", "热水器", 2, R.id.rl_model, true, R.id.rl_model, R.id.rl_water);
    }

    @Test
    public void sound() {
        run(SoundActivity.class, "40", "漫步者", "音响", 3, R.id.rl_xinhao, true, R.id.rl_xinhao, R.id.tv_add);
    }

    @Test
    public void projector() {
        run(ProjctorActivity.class, "50", "爱普生", "投影仪", 4, R.id.rl_model, true, R.id.rl_model, R.id.tv_volume_add);
    }

    @Test
    public void fan() {
        Activity a = run(FunActivity.class, "60", "美的", "风扇", 5, R.id.rl_model, true, R.id.rl_model, R.id.rl_timing);
        // three wind-speed presses leave the wind-class key its own turn
        int n = mSent.size();
        for (int k = 0; k < 3; k++) {
            // click idles the looper after each tap, so the debounce reopens and all three presses
            // count.
            click(a, R.id.rl_wind);
        }
        click(a, R.id.rl_windclass);
        // Three wind presses plus one wind-class press make four sends.
        assertTrue(waitFor(() -> mSent.size() == n + 4));
    }

    @Test
    public void screensLeaveTheEventBusWhenClosed() {
        for (Class<? extends Activity> cls : Arrays.asList(AirActivity.class, MovieActivity.class,
                HotWaterActivity.class, SoundActivity.class, ProjctorActivity.class, FunActivity.class)) {
            // Built without extras, since only the EventBus registration is checked here, not
            // loading.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls).setup();
            assertTrue(EventBus.getDefault().isRegistered(screen.get()));
            screen.destroy();
            // destroy must unregister the screen, or the bus would keep holding the finished
            // activity.
            assertFalse(EventBus.getDefault().isRegistered(screen.get()));
        }
    }

    @Test
    public void noPressedBeforeTheModelsArriveStillStartsWithAModel() {
        // the requests wait until the test lets them run
        TestScheduler io = new TestScheduler();
        // While this handler is set, every io scheduler lookup returns the test scheduler, so
        // requests wait until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        Activity a;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundActivity.class)
                    .putExtra("name", "漫步者").putExtra("brandId", "40");
            a = Robolectric.buildActivity(SoundActivity.class, intent).setup().get();
            // Four power-and-"no" rounds happen before any model has arrived.
            for (int k = 0; k < 4; k++) {
                click(a, R.id.rl_power);
                answer(R.id.tv_no);
            }
            // Runs the queued requests on this thread, releasing the model list and codes
            // together.
            io.triggerActions();
        } finally {
            // Reset in finally, so the handler never reaches other tests even when an assertion
            // fails.
            RxJavaPlugins.reset();
        }
        TextView title = a.findViewById(R.id.toolBar_title);
        // The title still reads model 1 of 3 despite the four "no" presses.
        assertTrue(waitFor(() -> title.getText().toString().equals("漫步者音响(1/3)")));
    }

    /**
     * cached: power sends the code fetched in advance (model list reply, or "no"), so the press waits
     * for it to arrive; otherwise (air) the press itself fetches and sends.
     */
    private Activity run(Class<? extends Activity> cls, String brandId, String name, String suffix, int type,
                         int lockedKey, boolean cached, int... keys) {
        // These are the extras the brand picker passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("name", name).putExtra("brandId", brandId);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        TextView title = a.findViewById(R.id.toolBar_title);
        // The "(1/3)" counter appears once the model list arrives, which makes this the wait for
        // loading.
        assertTrue(waitFor(() -> title.getText().toString().equals(name + suffix + "(1/3)")));

        // locked until a model is confirmed
        a.findViewById(lockedKey).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HongwaiDialog);
        // Gives any request from that tap time to return; the list must still be empty afterwards.
        settle();
        assertTrue(mSent.isEmpty());

        // With before null, any cached pattern satisfies the wait for the first model.
        int[] first = power(a, cached, null);
        answer(R.id.tv_no);
        // "no" moves to model 2, as the title counter shows.
        assertTrue(waitFor(() -> title.getText().toString().equals(name + suffix + "(2/3)")));
        guide(a, R.string.known_text, R.string.known_skip);

        // Passing first makes power wait until the cache holds model 2's code rather than model
        // 1's.
        int[] second = power(a, cached, first);
        assertFalse(Arrays.equals(first, second));
        answer(R.id.tv_yes);
        // Exactly one saved record, carrying the type and the title built from name plus suffix;
        // the title bar drops the model counter.
        List<Remote> saved = RemoteDb.getInstance(a).searAll();
        assertEquals(1, saved.size());
        assertEquals(type, saved.get(0).getType());
        assertEquals(name + suffix, saved.get(0).getTitle());
        assertEquals(name + suffix, title.getText().toString());
        // "yes" sends nothing more: the device stays on
        settle();
        // Two sends since setup: model 1's and model 2's power codes.
        assertEquals(2, mSent.size());
        guide(a, R.string.known_add_text, R.string.known_ok);

        // Seeded with the confirmed power code, so each key must differ from power and from every
        // earlier key.
        List<int[]> codes = new ArrayList<>();
        codes.add(second);
        for (int key : keys) {
            int n = mSent.size();
            a.findViewById(key).performClick();
            assertTrue(waitFor(() -> mSent.size() == n + 1));
            for (int[] code : codes) {
                assertFalse(Arrays.equals(code, mSent.get(n)));
            }
            codes.add(mSent.get(n));
        }

        // off sends the power code (not the last key's); on and "yes" again save no second remote
        int n = mSent.size();
        a.findViewById(R.id.rl_power).performClick();
        // The off press opens IsCorrectDialog again, as each power press does, and is answered
        // "yes".
        answer(R.id.tv_yes);
        assertTrue(waitFor(() -> mSent.size() == n + 1));
        if (cached) {
            assertArrayEquals(second, mSent.get(n));
            // After the press's refetch, the cache holds model 2's code again.
            assertTrue(waitFor(() -> Arrays.equals(second, cachedPattern(a))));
        }
        // The "on" press; on cached screens it sends the same model-2 code.
        int[] on = power(a, cached, null);
        if (cached) {
            assertArrayEquals(second, on);
        }
        answer(R.id.tv_yes);
        // The second "yes" finds the remote already saved, so there is still one record.
        assertEquals(1, RemoteDb.getInstance(a).searAll().size());
        guide(a, R.string.known_add_text, R.string.known_ok);
        return a;
    }

    /**
     * before is the pattern the cache must move away from; when it is null, Arrays.equals is false
     * for any non-null p, so any pattern is accepted.
     */
    private int[] power(Activity a, boolean cached, int[] before) {
        if (cached) {
            assertTrue(waitFor(() -> {
                int[] p = cachedPattern(a);
                return p != null && !Arrays.equals(p, before);
            }));
        }
        int n = mSent.size();
        a.findViewById(R.id.rl_power).performClick();
        assertTrue(waitFor(() -> mSent.size() == n + 1));
        int[] p = mSent.get(n);
        // The first entry is 9000, the value that follows 38000 in the server's code strings.
        assertEquals(9000, p[0]);
        assertTrue(ShadowDialog.getLatestDialog() instanceof IsCorrectDialog);
        if (cached && !(a instanceof ProjctorActivity)) {
            // the press also fetched the code again: a user answers after it is back (kept, not sent)
            assertTrue(waitFor(() -> cachedPattern(a) != p));
            // The refetch added no send.
            assertEquals(n + 1, mSent.size());
        }
        return p;
    }

    /** A tap; ButterKnife's click debounce opens again on the next main-loop pass. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a stray request come back (none is expected). */
    private static void settle() {
        // Waits 300 ms of wall-clock time; waitFor's result is ignored because the condition only
        // turns true at the end.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static int[] cachedPattern(Activity a) {
        // Null until the screen's first code fetch returns.
        return (int[]) SavedRemotesTest.field(a, "pattern");
    }

    /**
     * Taps a button in the newest dialog and asserts that the tap closed it.
     */
    private static void answer(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The guide tip with this text shows, its buttons inside the window; its button takes it away. */
    private static void guide(Activity a, int textId, int buttonId) {
        ViewGroup content = a.findViewById(android.R.id.content);
        assertTrue(find(content, textId).isShown());
        // Runs posted layout work so the buttons have their final size and position.
        shadowOf(Looper.getMainLooper()).idle();
        View window = a.getWindow().getDecorView();
        // known_ok is checked on every call alongside the given button; when the two are the same
        // it is simply checked twice.
        for (int id : new int[]{R.string.known_ok, buttonId}) {
            View button = find(content, id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // Each button must have a size and lie wholly inside the decor view, horizontally and
            // vertically.
            assertTrue(button.getWidth() > 0 && at[0] >= 0 && at[0] + button.getWidth() <= window.getWidth());
            assertTrue(button.getHeight() > 0 && at[1] >= 0 && at[1] + button.getHeight() <= window.getHeight());
        }
        find(content, buttonId).performClick();
        // Tapping the button removes the tip's text from the content view.
        assertNull(find(content, textId));
    }

    private static View find(ViewGroup content, int textId) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views that contain the text, ignoring case; only the first
        // match is used.
        content.findViewsWithText(found, content.getContext().getString(textId), View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}
