/*
 * Adds a clear icon to the right end of an edit field by putting a self-drawn ClearDrawable in the
 * right compound-drawable slot. updateClearIcon decides whether the icon is shown and runs from
 * the constructor, on every text change and on every enable change. onTouchEvent treats taps on
 * the icon's strip as a clear, and the other compound drawables are passed through unchanged.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear icon at its right end. The icon shows while the field holds text and is
 * enabled; tapping it empties the field. Any left, top or bottom compound drawable is kept.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Null until the constructor body runs, which is why the callbacks below check it before
     * updating the icon.
     */
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The icon is 18dp square. At density 3.0 that is 54 px, and if no compound padding was
        // set, the gap to the text becomes 27 px.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        mClearDrawable = new ClearDrawable();
        mClearDrawable.setBounds(0, 0, size, size);
        if (getCompoundDrawablePadding() == 0) {
            setCompoundDrawablePadding(size / 2);
        }
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before mClearDrawable exists.
        if (mClearDrawable != null) {
            updateClearIcon();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The guard covers calls made while the super constructor is still running, before the
        // drawable exists.
        if (mClearDrawable != null) {
            updateClearIcon();
        }
    }

    private void updateClearIcon() {
        // The icon shows only when the field is enabled and has at least one character; a disabled
        // field hides it even when it holds text.
        boolean visible = isEnabled() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = visible ? mClearDrawable : null;
        // Index 2 is the right slot in left, top, right, bottom order. setCompoundDrawables is
        // called only when that slot changes, and the other three drawables are passed back as
        // they are.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right == mClearDrawable && mClearDrawable != null) {
            // The tap zone runs from the icon's left edge to the view's right edge, including the
            // right padding. For example, with width 600, paddingRight 30 and a 54 px icon it
            // starts at 516, so x from 516 to 600 counts.
            float iconStart = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= iconStart && event.getX() <= getWidth()) {
                // The field is cleared only on ACTION_UP. Clearing it hides the icon through
                // onTextChanged.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                }
                // Every event in the zone, DOWN and MOVE included, is consumed so the base
                // EditText does not handle those touches.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Grey disc with a white cross.
     */
    private static class ClearDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The disc radius is half the shorter side. For 54×54 bounds, r is 27, the stroke 5.4
            // and the cross arm d 10.8, so each line runs 10.8 px out from the centre in both
            // directions.
            float r = Math.min(b.width(), b.height()) / 2f;
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#CCCCCC"));
            canvas.drawCircle(cx, cy, r, mPaint);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(r / 5);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, mPaint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because the area outside the disc is transparent.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            // The drawable has no size of its own, so its intrinsic size is whatever bounds
            // ClearEditText set: 18dp square.
            return getBounds().width();
        }

        @Override
        public int getIntrinsicHeight() {
            return getBounds().height();
        }
    }
}
