/*
 * updateAnimation creates or cancels a repeating ValueAnimator whenever attachment or visibility
 * changes. Each update moves mHead through 0..7 and invalidates only when it changes. onDraw
 * places the dots clockwise from the top and fades each dot by how far it sits behind mHead.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading spinner: eight dots on a circle whose brightness runs round once a second. It animates
 * only while attached and shown.
 */
public class AVLoadingIndicatorView extends View {

    /**
     * Number of dots, and the value range the animator sweeps per cycle.
     */
    private static final int DOTS = 8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    /** Index of the brightest dot. */
    private int mHead;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#5554ED"));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void updateAnimation() {
        // isShown also requires every ancestor to be visible. Creating the animator only when none
        // exists keeps repeated visibility callbacks from stacking animators.
        boolean run = isAttachedToWindow() && isShown();
        if (run && mAnimator == null) {
            // ofInt(0, DOTS) reaches 8 at the end of each cycle; the modulo below folds 8 back to
            // 0.
            mAnimator = ValueAnimator.ofInt(0, DOTS);
            mAnimator.setDuration(1000);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int head = (Integer) animation.getAnimatedValue() % DOTS;
                    // The animator updates every frame, but the head changes only eight times a
                    // second, so most frames skip the redraw.
                    if (head != mHead) {
                        mHead = head;
                        invalidate();
                    }
                }
            });
            mAnimator.start();
        } else if (!run && mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the animator lets updateAnimation build a fresh one after the next attach.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40dp when wrap_content.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2;
        if (radius <= 0) {
            return;
        }
        // Dot centres sit radius - dot from the centre, so the whole dot stays inside the padded
        // circle.
        float dot = radius / 5;
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        for (int i = 0; i < DOTS; i++) {
            // -π/2 puts dot 0 at 12 o'clock, and with y growing downward, rising i moves
            // clockwise.
            double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
            // The head is fully opaque; each dot behind it is fainter.
            int age = (mHead - i + DOTS) % DOTS;
            // Alpha runs from 255 for the head (age 0) down to 255 - 7 * 200 / 8 = 80 for the
            // oldest dot.
            mPaint.setAlpha(255 - age * 200 / DOTS);
            canvas.drawCircle(cx + (float) Math.cos(angle) * (radius - dot), cy + (float) Math.sin(angle) * (radius - dot), dot, mPaint);
        }
    }
}
