/*
 * Draws and hit-tests a ring of equal sectors around an optional centre button with shared
 * geometry: getRadius, getSweep and the core ratio feed both onDraw and findTarget, so the sector
 * drawn at an angle is the one a touch there resolves to. onTouchEvent records the target under
 * the finger on ACTION_DOWN in mPressed, onDraw fills that target with its select colour, and
 * ACTION_UP fires a listener only if the finger is still over the same target.
 */
package com.Telvotor.remote.control.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Round d-pad: the menus added form equal sectors around a centre button. Sector 0 is centred at
 * the top, the next ones follow clockwise. Colours are colour resource ids, 0 for none.
 */
public class RoundMenuView extends View {
    // Touch target while pressed: a sector index, CORE for the centre, NONE for nothing.
    private static final int NONE = -1;
    /**
     * Both are negative, so they never clash with a sector index, which starts at 0.
     */
    private static final int CORE = -2;

    private List<RoundMenu> mRoundMenus = new ArrayList<>();
    private int mCoreSolidColor;
    private int mCoreSelectSolidColor;
    private int mCoreStrokeColor;
    private int mCoreStrokeSize;
    private double mCoreRadiusRatio;
    private Bitmap mCoreIcon;
    private OnClickListener mCoreListener;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mOval = new RectF();
    private int mPressed = NONE;

    public static class RoundMenu {
        public int selectSolidColor;
        public int strokeColor;
        public Bitmap icon;
        public OnClickListener onClickListener;
    }

    public RoundMenuView(Context context) {
        this(context, null);
    }

    public RoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addRoundMenu(RoundMenu roundMenu) {
        // Appending changes every sector's sweep: four menus of 90 degrees become five of 72.
        mRoundMenus.add(roundMenu);
        invalidate();
    }

    /**
     * The centre button; radiusRatio is its radius as a share of the whole view's radius.
     */
    public void setCoreMenu(int solidColor, int selectSolidColor, int strokeColor, int strokeSize,
                            double radiusRatio, Bitmap icon, OnClickListener onClickListener) {
        mCoreSolidColor = solidColor;
        mCoreSelectSolidColor = selectSolidColor;
        mCoreStrokeColor = strokeColor;
        mCoreStrokeSize = strokeSize;
        mCoreRadiusRatio = radiusRatio;
        mCoreIcon = icon;
        mCoreListener = onClickListener;
        invalidate();
    }

    private float getRadius() {
        // Half the shorter side minus the centre stroke width: a 400 x 300 view with stroke 4
        // gives 146.
        return Math.min(getWidth(), getHeight()) / 2f - mCoreStrokeSize;
    }

    private float getSweep() {
        // Four menus give 90 degrees; with none the division gives Infinity, which nothing uses
        // then, since the draw loop is empty and findTarget returns first.
        return 360f / mRoundMenus.size();
    }

    private int color(int resId) {
        // 0 means no colour: it is used as is (fully transparent) rather than looked up as a
        // resource.
        return resId == 0 ? 0 : ContextCompat.getColor(getContext(), resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = getRadius();
        float coreRadius = (float) (radius * mCoreRadiusRatio);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = getSweep();
        for (int i = 0; i < mRoundMenus.size(); i++) {
            RoundMenu menu = mRoundMenus.get(i);
            // With four sectors and a sweep of 90, sector 0 runs from −135 to −45 (the top, as
            // canvas angles grow clockwise from 3 o'clock) and sector 1 from −45 to 45 (the
            // right).
            float start = -90 - sweep / 2 + i * sweep;
            // The pressed fill is drawn first so the outline lands on top of it.
            if (mPressed == i) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(color(menu.selectSolidColor));
                canvas.drawArc(mOval, start, sweep, true, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1);
            mPaint.setColor(color(menu.strokeColor));
            canvas.drawArc(mOval, start, sweep, true, mPaint);
            if (menu.icon != null) {
                // The icon points up; turned with its sector, half-way between centre and rim.
                canvas.save();
                // Rotating by i * sweep turns an upward-drawn icon onto sector i's centre line.
                canvas.rotate(i * sweep, cx, cy);
                // Radius 200 and ratio 0.4 put the icon centre 140 px above the middle, midway
                // between the core rim at 80 and the outer rim.
                float iconY = cy - (radius + coreRadius) / 2;
                canvas.drawBitmap(menu.icon, cx - menu.icon.getWidth() / 2f,
                        iconY - menu.icon.getHeight() / 2f, null);
                canvas.restore();
            }
        }
        // Drawn after the sectors, whose wedges reach the centre, so the core covers their inner
        // ends; skipped when neither a listener nor an icon is set.
        if (mCoreListener != null || mCoreIcon != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(color(mPressed == CORE ? mCoreSelectSolidColor : mCoreSolidColor));
            canvas.drawCircle(cx, cy, coreRadius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mCoreStrokeSize);
            mPaint.setColor(color(mCoreStrokeColor));
            canvas.drawCircle(cx, cy, coreRadius, mPaint);
            if (mCoreIcon != null) {
                canvas.drawBitmap(mCoreIcon, cx - mCoreIcon.getWidth() / 2f,
                        cy - mCoreIcon.getHeight() / 2f, null);
            }
        }
    }

    /**
     * The sector index, CORE or NONE under a point.
     */
    private int findTarget(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        float radius = getRadius();
        // The core is tested first because it lies over the sectors, and only with a listener, so
        // a core with just an icon passes its touches to the sector beneath.
        if (mCoreListener != null && distance <= radius * mCoreRadiusRatio) {
            return CORE;
        }
        if (distance > radius || mRoundMenus.isEmpty()) {
            return NONE;
        }
        // Screen angle: 0 at 3 o'clock, growing clockwise (y points down); shifted so that
        // sector 0 spans the top.
        double angle = Math.toDegrees(Math.atan2(dy, dx)) + 90 + getSweep() / 2;
        // With four sectors: straight right, atan2 0 gives 135, sector 1; straight up, −90 gives
        // 45, sector 0; just left of the top sector, −136 gives −1, normalised to 359, sector 3.
        angle = (angle % 360 + 360) % 360;
        // After normalising, the angle is below 360, so the quotient stays below the menu count.
        return (int) (angle / getSweep()) % mRoundMenus.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moves are not handled: the press highlight stays on the down target even while the
        // finger slides off it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // May be NONE; it is still recorded, so a lift anywhere then does nothing.
                mPressed = findTarget(event.getX(), event.getY());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A click only when the finger is lifted on the part it went down on.
                int target = findTarget(event.getX(), event.getY());
                if (target == mPressed) {
                    if (target == CORE) {
                        // Non-null here, since findTarget returns CORE only when mCoreListener is
                        // set.
                        mCoreListener.onClick(this);
                    } else if (target != NONE && mRoundMenus.get(target).onClickListener != null) {
                        mRoundMenus.get(target).onClickListener.onClick(this);
                    }
                }
                // Cleared after every lift, whether or not a click fired, so the highlight
                // disappears.
                mPressed = NONE;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                mPressed = NONE;
                invalidate();
                break;
        }
        return true;
    }
}
