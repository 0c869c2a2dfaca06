/*
 * Vertical index strip with A to Z and "#". Each letter gets an equal slice of the view's height,
 * and the touch Y is mapped to a slice. Entering a new slice reports that letter to the listener,
 * shows it in the attached TextView and sets a SideBarShape background. Lifting or cancelling
 * clears the selection, the background and the TextView. The listener and the TextView are both
 * optional and are null-checked before use.
 */
package com.fenbetor.ylzpayment.sdk.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.drawable.shape.SideBarShape;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

/**
 * 右侧字母索引栏：触摸时回调所选字母，并在 TextView 中放大显示
 */
public class SideBar extends View {

    /**
     * This array is public, static and mutable, so changing it affects every SideBar's measured
     * height, drawing and touch mapping.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    private TextView mTextDialog;
    /**
     * -1 means no letter is selected; it is reset to -1 on each lift or cancel.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtil.dip2px(context, 12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.mTextDialog = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 18dp per letter, 27 letters in all. resolveSize takes the exact height spec, or
        // caps the request at an AT_MOST limit.
        int height = resolveSize(DensityUtil.dip2px(getContext(), 18) * letters.length, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Slices use the actual height rather than 18dp, so a taller view spreads the letters out.
        float itemHeight = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#17b4eb") : Color.parseColor("#666666"));
            // The text is centred horizontally, and its baseline sits a quarter slice above the
            // slice bottom. For example, a 40px slice puts letter 0's baseline at 30px.
            canvas.drawText(letters[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: height 540 and Y 100 give 100/540*27 = 5, which is "F". The cast truncates
        // toward zero, so Y just above the top still gives 0. Y of 540 or more gives 27 or more
        // and is ignored below.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setBackground(null);
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < letters.length) {
            setBackground(new SideBarShape(getContext()));
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(letters[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
        }
        // Redraws after every event so the highlight follows choose.
        invalidate();
        // Consuming every event keeps MOVE and UP coming to this view after DOWN.
        return true;
    }

}
