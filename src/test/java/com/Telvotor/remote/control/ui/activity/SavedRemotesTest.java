/*
 * Writes Remote records straight into RemoteDb and checks every screen that reads them. Main and
 * Choose change their controls once records exist. AddListActivity lists records in stored order,
 * opens a remote's screen on tap and deletes one after a long press and confirmation. editActivity
 * renames a record found by its title. All tests share the application's database through db(), so
 * what one step saves is what the next screen loads. field reads private screen state by
 * reflection and is also used by RemoteScreensTest.
 */
package com.Telvotor.remote.control.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Telvotor.remote.control.IrEmitterShadow;
import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.ServerRule;
import com.Telvotor.remote.control.ad.util.Constants;
import com.Telvotor.remote.control.db.RemoteDb;
import com.Telvotor.remote.control.entity.Remote;
import com.Telvotor.remote.control.ui.dialog.DeleteDialog;
import com.Telvotor.remote.control.ui.dialog.HongwaiDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.Telvotor.remote.control.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The saved remotes: Main/Choose showing them, AddListActivity's list, reopen, delete, and renaming. */
@RunWith(RobolectricTestRunner.class)
public class SavedRemotesTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The database for the application context; screens opened in the test see the same records.
     */
    private static RemoteDb db() {
        return RemoteDb.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Stores only type, title and brand id, the fields the screens read back below.
     */
    private static void save(int type, String title, String brandId) {
        Remote remote = new Remote();
        remote.setType(type);
        remote.setTitle(title);
        remote.setBrandId(brandId);
        db().insert(remote);
    }

    // ButterKnife's click guard is enabled again by a post to the main looper, as between two taps
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Without a measure and layout pass the RecyclerView holds no child rows. Call it again after
     * a change to pick up the new rows.
     */
    private static RecyclerView rows(AddListActivity list) {
        RecyclerView rows = list.findViewById(R.id.RecyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        return rows;
    }

    private static String title(RecyclerView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_add_list)).getText().toString();
    }

    /** A private field of a screen (its model id, its cached code). */
    static Object field(Activity a, String name) {
        try {
            java.lang.reflect.Field f = a.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void listedThenReopenedAndDeleted() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Invisible while the database is empty.
        assertEquals(View.INVISIBLE, main.get().findViewById(R.id.iv_add).getVisibility());
        save(0, "格力空调", "1");
        save(1, "小米电视", "22");
        // back on Main after saving; a new Choose
        main.pause().stop().restart();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.iv_add).getVisibility());
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        // The back control shows once remotes exist.
        assertEquals(View.VISIBLE, choose.findViewById(R.id.toolBar_onBack).getVisibility());

        AddListActivity list = Robolectric.buildActivity(AddListActivity.class).setup().get();
        RecyclerView rows = rows(list);
        assertEquals(2, rows.getChildCount());
        // Rows follow insertion order.
        assertEquals("格力空调", title(rows, 0));
        assertEquals("小米电视", title(rows, 1));
        ImageView icon = rows.getChildAt(1).findViewById(R.id.iv_add_list);
        // Type 1 maps to the movie icon.
        assertEquals(R.drawable.icon_movie, shadowOf(icon.getDrawable()).getCreatedFromResId());

        tap(rows.getChildAt(1));
        Intent screen = shadowOf(list).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("22", screen.getStringExtra("brandId"));
        // The list closes itself once it opens a remote.
        assertTrue(list.isFinishing());
        MovieActivity movie = Robolectric.buildActivity(MovieActivity.class, screen).setup().get();
        // The screen shows the saved title, not a model counter.
        assertEquals("小米电视", ((TextView) movie.findViewById(R.id.toolBar_title)).getText().toString());

        list = Robolectric.buildActivity(AddListActivity.class).setup().get();
        rows = rows(list);
        // A long press opens the delete confirmation naming that row's title.
        rows.getChildAt(0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeleteDialog);
        assertEquals("确定要删除'格力空调'吗？",
                ((TextView) dialog.findViewById(R.id.tv_delete_title)).getText().toString());
        tap(dialog.findViewById(R.id.tv_yes));
        assertFalse(dialog.isShowing());
        // Only the confirmed record is gone.
        List<Remote> left = db().searAll();
        assertEquals(1, left.size());
        assertEquals("小米电视", left.get(0).getTitle());
        // Laid out again so the refreshed rows appear as children.
        rows = rows(list);
        assertEquals(1, rows.getChildCount());
        assertEquals("小米电视", title(rows, 0));
        // the remaining row opens the remaining remote
        tap(rows.getChildAt(0));
        assertEquals(MovieActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedRemoteOpenedAfterARestartRegistersGetsItsModelsAndSends() throws Exception {
        // The index equals the type; each type gets a brand id the server has models for.
        String[] brands = {"1", "20", "30", "40", "50", "60"};
        for (int type = 0; type < brands.length; type++) {
            save(type, "遥控器" + type, brands[type]);
        }
        for (int type = 0; type < brands.length; type++) {
            // a new process: no MAC registered yet
            Constants.mac = null;
            IrEmitterShadow.SENT.clear();
            AddListActivity list = Robolectric.buildActivity(AddListActivity.class).setup().get();
            // Row order equals insertion order, so this row is the remote saved with this type.
            tap(rows(list).getChildAt(type));
            Intent open = shadowOf(list).getNextStartedActivity();
            // The class comes from the intent, so each type opens whichever screen the list chose
            // for it.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
            // the models arrived (and, but for air, the power code fetched in advance)
            assertTrue(waitFor(() -> field(screen, "mKfid") != null
                    && (screen instanceof AirActivity || field(screen, "pattern") != null)));
            assertEquals("遥控器" + type, ((TextView) screen.findViewById(R.id.toolBar_title)).getText().toString());
            // One press gives one send, counted from the SENT list cleared at the top of this
            // pass.
            tap(screen.findViewById(R.id.rl_power));
            assertTrue(waitFor(() -> IrEmitterShadow.SENT.size() == 1));
        }
    }

    @Test
    public void renameReplacesTheRecordAndRetitlesTheOpenScreen() {
        save(3, "漫步者音响", "40");
        save(1, "小米电视", "22");
        // Opened with only a title and a brand id.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class)
                .putExtra("title", "小米电视").putExtra("brandId", "22");
        MovieActivity movie = Robolectric.buildActivity(MovieActivity.class, open).setup().get();
        // its models (which set the title) are back before the user renames
        assertTrue(waitFor(() -> field(movie, "mKfid") != null));
        tap(movie.findViewById(R.id.toolBar_setting));
        Intent edit = shadowOf(movie).getNextStartedActivity();
        // The settings button hands off to the editor.
        assertEquals(editActivity.class.getName(), edit.getComponent().getClassName());

        editActivity editor = Robolectric.buildActivity(editActivity.class, edit).setup().get();
        // The room button prefixes the room to the current title.
        tap(editor.findViewById(R.id.rb_woshi));
        assertEquals("卧室的小米电视", ((TextView) editor.findViewById(R.id.editText)).getText().toString());
        // Finishing saves the change and closes the editor.
        tap(editor.findViewById(R.id.rl_finish));
        assertTrue(editor.isFinishing());
        List<Remote> all = db().searAll();
        // Still two records: the renamed one keeps its position, type and brand id, so it replaces
        // the old title's record.
        assertEquals(2, all.size());
        assertEquals("漫步者音响", all.get(0).getTitle());
        assertEquals("卧室的小米电视", all.get(1).getTitle());
        assertEquals(1, all.get(1).getType());
        assertEquals("22", all.get(1).getBrandId());
        // The open movie screen already shows the new title without being reopened.
        assertEquals("卧室的小米电视", ((TextView) movie.findViewById(R.id.toolBar_title)).getText().toString());

        // the water heater's and the projector's own edit buttons hand the brand on too
        for (Class<? extends Activity> cls : Arrays.asList(HotWaterActivity.class, ProjctorActivity.class)) {
            // Only the brand extra is checked here; these screens are opened with a title that has
            // no record.
            Activity screen = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)
                    .putExtra("title", "澳柯玛热水器").putExtra("brandId", "30")).setup().get();
            tap(screen.findViewById(R.id.toolBar_setting));
            assertEquals("30", shadowOf(screen).getNextStartedActivity().getStringExtra("brandId"));
        }
    }

    @Test
    public void unknownTitleShowsTheDialogAndChangesNothing() {
        save(1, "小米电视", "22");
        // No saved record has this title.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), editActivity.class)
                .putExtra("title", "客厅电视").putExtra("brandId", "22");
        editActivity editor = Robolectric.buildActivity(editActivity.class, edit).setup().get();
        tap(editor.findViewById(R.id.rb_woshi));
        tap(editor.findViewById(R.id.rl_finish));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The editor refuses with this dialog, stays open and leaves the stored record untouched.
        assertTrue(dialog instanceof HongwaiDialog);
        assertEquals("请先开启遥控器", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(editor.isFinishing());
        List<Remote> all = db().searAll();
        assertEquals(1, all.size());
        assertEquals("小米电视", all.get(0).getTitle());
    }
}
