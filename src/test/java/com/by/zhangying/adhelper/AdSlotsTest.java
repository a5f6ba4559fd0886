package com.by.zhangying.adhelper;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.ui.activity.editActivity;
import com.Telvotor.remote.control.ui.dialog.DeleteDialog;
import com.Telvotor.remote.control.ui.dialog.ExitDialog;
import com.Telvotor.remote.control.ui.dialog.HongwaiDialog;
import com.Telvotor.remote.control.ui.dialog.IsCorrectDialog;
import com.Telvotor.remote.control.ui.dialog.ShutDownDialog;
import com.by.zhangying.adhelper.helper.InformationFlowHelper;
import com.by.zhangying.adhelper.util.AD;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {

    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void resetOrder() {
        AD.AD_SHOW_ORDER = 4;
    }

    private static String show(FrameLayout slot, Activity activity) {
        InformationFlowHelper.create(slot.getContext()).showInfoAd(slot, 10, activity);
        assertEquals(1, slot.getChildCount());
        return ((TextView) slot.getChildAt(0)).getText().toString();
    }

    @Test
    public void showInfoAdFollowsShowOrder() {
        FrameLayout slot = new FrameLayout(mActivity);
        // 1: Pangle first, then the two take turns (stored under "INFO").
        AD.AD_SHOW_ORDER = 1;
        assertEquals("广告 Pangle", show(slot, null));
        assertEquals("广告 GDT", show(slot, null));
        assertEquals("广告 Pangle", show(slot, null));
        // 4: GDT only; 3: Pangle only.
        AD.AD_SHOW_ORDER = 4;
        assertEquals("广告 GDT", show(slot, null));
        assertEquals("广告 GDT", show(slot, null));
        AD.AD_SHOW_ORDER = 3;
        assertEquals("广告 Pangle", show(slot, null));
        assertEquals("广告 Pangle", show(slot, mActivity));
        // With an activity the dislike is bound: choosing it hides the slot.
        slot.getChildAt(0).performLongClick();
        assertEquals(0, slot.getChildCount());
        assertEquals(View.GONE, slot.getVisibility());
    }

    @Test
    public void everyDialogHandsItsActivityToTheAd() {
        AD.AD_SHOW_ORDER = 3;
        for (Dialog dialog : new Dialog[]{new DeleteDialog(mActivity, null, "电视"), new ExitDialog(mActivity),
                new HongwaiDialog(mActivity, "请先开启遥控器"), new IsCorrectDialog(mActivity, null),
                new ShutDownDialog(mActivity, null)}) {
            dialog.show();
            FrameLayout frameAd = dialog.findViewById(R.id.frame_ad);
            // the dislike is bound only with an activity: choosing it hides the slot
            frameAd.getChildAt(0).performLongClick();
            assertEquals(View.GONE, frameAd.getVisibility());
        }
    }

    @Test
    public void dialogAndEditScreenShowAdsAndYesRunsVideo() {
        AD.AD_SHOW_ORDER = 4;
        boolean[] yes = new boolean[1];
        IsCorrectDialog dialog = new IsCorrectDialog(mActivity, new IsCorrectDialog.OnClickListener() {
            @Override
            public void onYesClick() {
                yes[0] = true;
            }

            @Override
            public void onNoClick() {
            }
        });
        dialog.show();
        FrameLayout frameAd = dialog.findViewById(R.id.frame_ad);
        assertEquals("广告 GDT", ((TextView) frameAd.getChildAt(0)).getText().toString());

        dialog.findViewById(R.id.tv_yes).performClick();
        assertTrue(yes[0]);
        assertFalse(dialog.isShowing());

        // The banner slot (InformationLeftFlowHelper).
        FrameLayout banner = Robolectric.buildActivity(editActivity.class).setup().get().findViewById(R.id.frame_ad);
        assertEquals("广告 GDT", ((TextView) banner.getChildAt(0)).getText().toString());
    }
}
