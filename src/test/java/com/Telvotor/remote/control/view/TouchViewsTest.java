package com.Telvotor.remote.control.view;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The index bar and the round d-pad turn touches at a position into the right callback.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchViewsTest {
    private final List<String> calls = new ArrayList<>();

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void indexBarReportsTheTouchedLetterThenReset() {
        QuickIndexBar bar = new QuickIndexBar(RuntimeEnvironment.getApplication(), null);
        // 26 letters in 260 px: 10 px each.
        bar.layout(0, 0, 40, 260);
        bar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListen() {
            @Override
            public void onLetterChange(String letter) {
                calls.add(letter);
            }

            @Override
            public void onResert() {
                calls.add("reset");
            }
        });
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 20, 25));
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 20, 28));
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 20, 255));
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 20, 255));
        assertEquals("[C, Z, reset]", calls.toString());
    }

    @Test
    public void roundMenuTapsReachTheirSectorOrTheCentre() {
        RoundMenuView view = new RoundMenuView(RuntimeEnvironment.getApplication(), null);
        // MovieActivity's order: top, right, then the next two clockwise.
        for (String name : new String[]{"top", "right", "bottom", "left"}) {
            RoundMenuView.RoundMenu menu = new RoundMenuView.RoundMenu();
            menu.onClickListener = v -> calls.add(name);
            view.addRoundMenu(menu);
        }
        view.setCoreMenu(0, 0, 0, 1, 0.43, null, v -> calls.add("ok"));
        view.layout(0, 0, 200, 200);
        float[][] taps = {{100, 15}, {185, 110}, {90, 185}, {15, 100}, {100, 100}, {110, 80},
                {3, 3}};
        for (float[] tap : taps) {
            view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, tap[0], tap[1]));
            view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, tap[0], tap[1]));
        }
        // (110, 80) is inside the centre button; the corner (3, 3) is outside the circle.
        assertEquals("[top, right, bottom, left, ok, ok]", calls.toString());
    }
}
