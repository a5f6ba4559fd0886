// Part of the HighLight replacement: lights the target with a bright circle around its centre.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * The radius is half the longer side, so a 100×60 target gets radius 50.
 */
public class CircleLightShape implements HighLight.LightShape {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleLightShape() {
        mPaint.setColor(0x66FFFFFF);
    }

    @Override
    public void draw(Canvas canvas, RectF target) {
        float radius = Math.max(target.width(), target.height()) / 2;
        canvas.drawCircle(target.centerX(), target.centerY(), radius, mPaint);
    }
}
