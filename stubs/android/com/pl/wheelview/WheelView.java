/* Stand-in for the com.pl WheelView library (not served by any registry): only the members this project calls. */
package com.pl.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

/**
 * Shows five rows of text with the selected one in the middle, highlighted. A vertical drag moves
 * the selection by one row per row height (selecting() while dragging, endSelect() on release);
 * a tap on a row selects it (endSelect()). setDefault() selects without calling the listener.
 * No XML attributes are read.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private ArrayList<String> data = new ArrayList<>();
    private int selected;
    private int dragStart, dragTo;
    private float downY;
    private boolean dragging;
    private OnSelectListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * density);
    }

    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        invalidate();
    }

    public void refreshData(ArrayList<String> data) {
        setData(data);
    }

    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            invalidate();
        }
    }

    public int getSelected() {
        return selected;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ROWS : 40 * density;
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, data.size() - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (data.isEmpty()) return false;
        float row = rowHeight();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                dragStart = selected;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.abs(e.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging) {
                    int index = clamp(dragStart + Math.round((downY - e.getY()) / row));
                    if (index != selected) {
                        selected = index;
                        invalidate();
                        if (listener != null) listener.selecting(selected, data.get(selected));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) selected = clamp(selected + (int) (e.getY() / row) - VISIBLE_ROWS / 2);
                invalidate();
                if (listener != null) listener.endSelect(selected, data.get(selected));
                return true;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (VISIBLE_ROWS * 40 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight(), cx = getWidth() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, row * 2, getWidth(), row * 2, paint);
        canvas.drawLine(0, row * 3, getWidth(), row * 3, paint);
        for (int r = 0; r < VISIBLE_ROWS; r++) {
            int index = selected + r - VISIBLE_ROWS / 2;
            if (index < 0 || index >= data.size()) continue;
            paint.setColor(index == selected ? Color.BLACK : Color.GRAY);
            paint.setFakeBoldText(index == selected);
            canvas.drawText(data.get(index), cx, row * r + row / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }
}
