// Replacement for the HighLight new-user guide library: a small working overlay. show() lays a dim
// layer over the activity's content (android.R.id.content), lights up the target with its shape and
// inflates the tip layout where the OnPosCallback puts it; next() steps to the next added tip,
// remove() takes the overlay away. The tip's android:onClick buttons reach the activity's methods.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues one step per addHighLight call; show attaches a single click-taking Overlay to the
 * content view and shows step 0. next and showStep reuse that overlay, clearing the old tip and
 * swapping in the new rectangle and shape. The target's rectangle is measured relative to the
 * content view, and that same rectangle goes to both the OnPosCallback and the LightShape.
 */
public class HighLight {

    /** Places the tip: sets its margins in the overlay from the target's rectangle there. */
    public interface OnPosCallback {
        void getPos(RectF target, FrameLayout.LayoutParams lp);
    }

    /** Draws the light around the target's rectangle. */
    public interface LightShape {
        void draw(Canvas canvas, RectF target);
    }

    private static class Step {
        View target;
        int tipLayoutId;
        OnPosCallback posCallback;
        LightShape shape;
    }

    private final Activity mActivity;
    private final List<Step> mSteps = new ArrayList<>();
    private boolean mAutoRemove = true;
    private int mIndex;
    private Overlay mOverlay;

    public HighLight(Activity activity) {
        mActivity = activity;
    }

    /** true (the default): a touch anywhere on the overlay removes it. */
    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    public HighLight addHighLight(View target, int tipLayoutId, OnPosCallback posCallback, LightShape shape) {
        Step step = new Step();
        step.target = target;
        step.tipLayoutId = tipLayoutId;
        step.posCallback = posCallback;
        step.shape = shape;
        mSteps.add(step);
        return this;
    }

    public void show() {
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        mOverlay = new Overlay(mActivity);
        if (mAutoRemove) {
            mOverlay.setOnClickListener(v -> remove());
        }
        content.addView(mOverlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndex = 0;
        showStep(content);
    }

    public boolean isShowing() {
        return mOverlay != null;
    }

    /** Whether another tip follows the one shown. */
    public boolean isNext() {
        return mIndex < mSteps.size() - 1;
    }

    public void next() {
        mIndex++;
        showStep((ViewGroup) mOverlay.getParent());
    }

    public void remove() {
        if (mOverlay == null) {
            return;
        }
        ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        mOverlay = null;
    }

    private void showStep(ViewGroup content) {
        Step step = mSteps.get(mIndex);
        // The target's rectangle in the content's coordinates (0,0 while not laid out).
        int[] target = new int[2];
        int[] origin = new int[2];
        step.target.getLocationInWindow(target);
        content.getLocationInWindow(origin);
        float left = target[0] - origin[0];
        float top = target[1] - origin[1];
        RectF rect = new RectF(left, top, left + step.target.getWidth(), top + step.target.getHeight());

        mOverlay.removeAllViews();
        mOverlay.mRect = rect;
        mOverlay.mShape = step.shape;
        View tip = LayoutInflater.from(mActivity).inflate(step.tipLayoutId, mOverlay, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        step.posCallback.getPos(rect, lp);
        mOverlay.addView(tip, lp);
        mOverlay.invalidate();
    }

    /** The dim layer: takes every touch, so the screen below waits until the guide is done. */
    private static class Overlay extends FrameLayout {
        RectF mRect;
        LightShape mShape;

        Overlay(Context context) {
            super(context);
            setClickable(true);
            setWillNotDraw(false);
            setBackgroundColor(0xAA000000);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            mShape.draw(canvas, mRect);
        }
    }
}
