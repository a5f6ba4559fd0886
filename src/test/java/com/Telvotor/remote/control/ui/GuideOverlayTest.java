package com.Telvotor.remote.control.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.Telvotor.remote.control.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.shape.CircleLightShape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideOverlayTest {

    private static View tip(ViewGroup content, int textId) {
        ArrayList<View> found = new ArrayList<>();
        content.findViewsWithText(found, content.getContext().getString(textId), View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void guideStepsThroughTipsAndRemoves() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View target = new View(activity);
        content.addView(target, 100, 50);
        shadowOf(Looper.getMainLooper()).idle();

        HighLight highLight = new HighLight(activity).autoRemove(false)
                .addHighLight(target, R.layout.info_add_known, new OnRightPosCallback(30), new CircleLightShape())
                .addHighLight(target, R.layout.info_known, new OnRightPosCallback(30.0f), new CircleLightShape());
        highLight.show();
        assertTrue(highLight.isShowing());
        assertTrue(highLight.isNext());
        View tip = (View) tip(content, R.string.known_add_text).getParent();
        // Right of the target: its right edge (100) plus the offset.
        assertEquals(130, ((ViewGroup.MarginLayoutParams) tip.getLayoutParams()).leftMargin);

        highLight.next();
        assertFalse(highLight.isNext());
        assertEquals(null, tip(content, R.string.known_add_text));
        assertTrue(tip(content, R.string.known_text).isShown());

        highLight.remove();
        assertFalse(highLight.isShowing());
        assertEquals(null, tip(content, R.string.known_text));
    }
}
