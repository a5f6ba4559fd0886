/*
 * Draws 26 letters in equal vertical cells and maps touches back to them: onTouchEvent turns the
 * finger's y into a cell index, stores it in mTouchIndex and redraws, and onDraw highlights that
 * index. The listener hears a letter only when the index changes, and a reset on every lift or
 * cancel.
 */
package com.Telvotor.remote.control.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z bar beside the brand list. Touching or sliding over a letter reports it once per
 * change; lifting the finger reports onResert.
 */
public class QuickIndexBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private Paint mPaint;
    private Rect mBounds = new Rect();
    // Letter under the finger, -1 when not touched.
    private int mTouchIndex = -1;
    private OnLetterChangeListen mListener;

    public interface OnLetterChangeListen {
        void onLetterChange(String letter);

        void onResert();
    }

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnLetterChangeListener(OnLetterChangeListen listener) {
        mListener = listener;
    }

    private float getCellHeight() {
        // Zero before layout; a height of 520 gives 20 px cells.
        return getHeight() / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = getCellHeight();
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            mPaint.setColor(i == mTouchIndex ? Color.parseColor("#46b1fe") : Color.GRAY);
            mPaint.getTextBounds(letter, 0, 1, mBounds);
            // Centred in its cell.
            float x = (getWidth() - mPaint.measureText(letter)) / 2;
            // Baseline at the cell top plus half of cell and glyph height: with a 20 px cell and a
            // 10 px glyph, row 2's baseline is 40 + 15 = 55, centring the glyph.
            float y = cellHeight * i + (cellHeight + mBounds.height()) / 2;
            canvas.drawText(letter, x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // y 95 over 20 px cells gives 4, the letter E; a finger above the bar (y −30 gives
                // −1) or below it is clamped to A or Z.
                int index = (int) (event.getY() / getCellHeight());
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Sliding within one cell reports nothing; after a lift the index is -1, so the
                // next press always reports.
                if (index != mTouchIndex) {
                    mTouchIndex = index;
                    // No listener until the brand list has arrived.
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchIndex = -1;
                if (mListener != null) {
                    mListener.onResert();
                }
                invalidate();
                break;
        }
        // Claiming every event keeps the following move and up events coming to this view.
        return true;
    }
}
