/*
 * Robolectric tests that walk from the home screens into settings, check each text page, and send
 * feedback to the local server. The helpers click a view, take the intent that click started from
 * the activity's shadow, and build the target activity from that same intent, so every step sees
 * exactly what the app sent. Feedback is read back from the server to prove it arrived.
 */
package com.Telvotor.remote.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.Telvotor.remote.control.https.Urls;
import com.Telvotor.remote.control.ui.activity.ChooseActivity;
import com.Telvotor.remote.control.ui.activity.IssueHelpActivity;
import com.Telvotor.remote.control.ui.activity.yinsiActivity;
import com.Telvotor.remote.control.ui.fragment.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static com.Telvotor.remote.control.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings from Main and Choose: the text pages and feedback to the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Opens the page as the app does; only the block of flg shows, under the title sent. */
    static void assertTextPage(Intent intent, int flg, int shownId) {
        // The target class is checked before building, so a wrong click fails here rather than
        // inside setup. StartTest reuses this method for the consent links.
        assertEquals(yinsiActivity.class.getName(), intent.getComponent().getClassName());
        // The default of 0 makes an absent extra fail, since callers pass 1, 2 or 3.
        assertEquals(flg, intent.getIntExtra("flg", 0));
        Activity page = Robolectric.buildActivity(yinsiActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("title"), ((TextView) page.findViewById(R.id.tv_yinsi_title)).getText().toString());
        // Exactly one block may be shown: for flg 2 with tv_yonghu, that view must be shown while
        // tv_yinsi and tv_caozuo are not. isShown also requires every parent to be visible.
        for (int id : new int[]{R.id.tv_yinsi, R.id.tv_yonghu, R.id.tv_caozuo}) {
            assertEquals(id == shownId, page.findViewById(id).isShown());
        }
    }

    /**
     * Clicks the entry, checks that it started SettingsActivity, and builds that activity from the
     * same intent.
     */
    private static SettingsActivity open(Activity from, int id) {
        from.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent, so each click's intent is read exactly once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /**
     * Returns null when the click started nothing, which then fails at the caller's getComponent.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void textPagesFromMainAndChoose() {
        // Settings is reached here from Main's iv_setting and, below, from Choose's
        // toolBar_setting; both open the same activity.
        SettingsActivity settings = open(StartTest.startMain(), R.id.iv_setting);
        // Privacy, agreement and guide map to flg 1, 2 and 3, each with its own text block.
        assertTextPage(click(settings, R.id.tv_settings_privacy), 1, R.id.tv_yinsi);
        assertTextPage(click(settings, R.id.tv_settings_agreement), 2, R.id.tv_yonghu);
        assertTextPage(click(settings, R.id.tv_settings_guide), 3, R.id.tv_caozuo);
        settings = open(Robolectric.buildActivity(ChooseActivity.class).setup().get(), R.id.toolBar_setting);
        assertTextPage(click(settings, R.id.tv_settings_guide), 3, R.id.tv_caozuo);
    }

    @Test
    public void feedbackCountsChecksAndReachesServer() {
        SettingsActivity settings = open(StartTest.startMain(), R.id.iv_setting);
        Intent intent = click(settings, R.id.tv_settings_feedback);
        IssueHelpActivity issue = Robolectric.buildActivity(IssueHelpActivity.class, intent).setup().get();
        // Committing with an empty suggestion only produces the prompt toast.
        issue.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        // ButterKnife takes the next click once the looper has run
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) issue.findViewById(R.id.et_input_suggestion)).setText("空调键不灵");
        // The counter shows typed length over the limit: the five characters of the suggestion
        // give 5/150.
        assertEquals("5/150", ((TextView) issue.findViewById(R.id.tv_count)).getText().toString());
        EditText contact = issue.findViewById(R.id.et_input_contact);
        contact.setText("13800000000");
        issue.findViewById(R.id.btn_commit).performClick();
        // The send completes asynchronously, so waitFor idles the looper until the success toast
        // is the latest one.
        assertTrue(waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        // Both the suggestion and the contact must appear in the feedback the server stored.
        assertTrue(feedback().contains("空调键不灵") && feedback().contains("13800000000"));
        // After a successful send the contact field is emptied.
        assertEquals("", contact.getText().toString());

        // a send that fails keeps the text and says so
        Urls.API_BASE_OFF_URL = "http://127.0.0.1:1";
        ((EditText) issue.findViewById(R.id.et_input_suggestion)).setText("风扇键不灵");
        // The base URL now points at a port with nothing listening, so this send fails;
        // ServerRule's after restores the field.
        issue.findViewById(R.id.btn_commit).performClick();
        assertTrue(waitFor(() -> "数据请求失败，请检查当前网络".equals(ShadowToast.getTextOfLatestToast())));
        // The failed send leaves the suggestion text in place.
        assertEquals("风扇键不灵", ((EditText) issue.findViewById(R.id.et_input_suggestion)).getText().toString());
    }

    private String feedback() {
        // Reads the server's feedback page over plain HTTP; the \A delimiter makes next return the
        // whole body as one token.
        try (InputStream in = new URL(server.getBaseUrl() + "/app/feedback").openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        } catch (Exception e) {
            // An empty body makes next throw NoSuchElementException, which is wrapped here as
            // well, so an empty store fails the test.
            throw new RuntimeException(e);
        }
    }
}
