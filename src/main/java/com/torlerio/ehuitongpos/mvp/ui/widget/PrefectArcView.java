package com.torlerio.ehuitongpos.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Header background with a curved bottom edge: straight down to 70% of the height at both sides,
 * bulging down to the full height in the middle. Filled with a top-to-bottom gradient from the
 * start colour to the end colour.
 */
public class PrefectArcView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mStartColor = Color.parseColor("#5554ED");
    private int mEndColor = Color.parseColor("#5554ED");

    public PrefectArcView(Context context) {
        this(context, null);
    }

    public PrefectArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrefectArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float side = h * 0.7f;
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(w, 0);
        mPath.lineTo(w, side);
        // A quadratic curve peaks halfway to its control point, so h + (h - side) puts the
        // middle of the edge at h.
        mPath.quadTo(w / 2f, 2 * h - side, 0, side);
        mPath.close();
        mPaint.setShader(new LinearGradient(0, 0, 0, h, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        canvas.drawPath(mPath, mPaint);
    }
}
