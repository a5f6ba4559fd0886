// Part of the HighLight replacement: puts the tip to the right of the target, offset pixels away,
// level with the target's top.
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.widget.FrameLayout;

import zhy.com.highlight.HighLight;

/**
 * The tip's left margin is target.right plus the offset, so right 100 and offset 20 give 120.
 */
public class OnRightPosCallback implements HighLight.OnPosCallback {

    private final float mOffset;

    public OnRightPosCallback(float offset) {
        mOffset = offset;
    }

    @Override
    public void getPos(RectF target, FrameLayout.LayoutParams lp) {
        lp.leftMargin = (int) (target.right + mOffset);
        lp.topMargin = (int) target.top;
    }
}
