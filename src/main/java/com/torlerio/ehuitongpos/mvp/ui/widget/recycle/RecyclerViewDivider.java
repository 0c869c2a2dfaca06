/*
 * Adds horizontal lines between and around the items of a vertical RecyclerView. The Builder
 * collects dp values and a colour, and the private constructor turns them into pixels once.
 * getItemOffsets reserves mSize pixels above or below an item, and onDraw paints a rectangle into
 * that same gap. Both ask hasTop and hasBottom, so the reserved space and the drawn line always
 * agree.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.recycle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal divider lines for a vertical list. Size and margins are in dp. The style says where
 * lines go: {@link #STYLE_BETWEEN} only between items, plus {@link #STYLE_START} above the first
 * item and/or {@link #STYLE_END} below the last one ({@link #STYLE_BOTH} = both). Items before the
 * start skip count get no line below them (nor above, for the first one).
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Style values are bit flags tested with &. STYLE_BETWEEN sets no bit, so it adds nothing
     * beyond the lines between items, and STYLE_BOTH is 1 | 2 = 3.
     */
    public static final int STYLE_BETWEEN = 0;
    public static final int STYLE_START = 1;
    public static final int STYLE_END = 2;
    public static final int STYLE_BOTH = STYLE_START | STYLE_END;

    private final Paint mPaint = new Paint();
    private final int mSize;
    private final int mMarginLeft;
    private final int mMarginRight;
    private final int mStyle;
    private final int mStartSkipCount;

    private RecyclerViewDivider(Builder builder) {
        float density = builder.context.getResources().getDisplayMetrics().density;
        mPaint.setColor(builder.color);
        // Rounding could give 0 for thin lines. For example, 0.3 dp at density 1.5 is 0.45 px,
        // which rounds to 0, so the size is raised to 1 px. Margins are only rounded and may be 0.
        mSize = Math.max(1, Math.round(builder.size * density));
        mMarginLeft = Math.round(builder.marginLeft * density);
        mMarginRight = Math.round(builder.marginRight * density);
        mStyle = builder.style;
        mStartSkipCount = builder.startSkipCount;
    }

    private boolean hasTop(int position) {
        // A line above the list exists only for adapter position 0, only with STYLE_START, and
        // only when no items are skipped.
        return position == 0 && mStartSkipCount == 0 && (mStyle & STYLE_START) != 0;
    }

    private boolean hasBottom(int position, int count) {
        // Worked example with 5 items and a skip count of 2: positions 0 and 1 get no line, 2 and
        // 3 get one, and the last, 4, gets one only with STYLE_END.
        if (position < mStartSkipCount) {
            return false;
        }
        return position < count - 1 || (mStyle & STYLE_END) != 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view with no adapter position, such as one being removed, gets no offset here and no
        // line in onDraw.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        // Only top and bottom are set; left and right stay 0, so the margins shorten the drawn
        // line without moving the items.
        outRect.set(0, hasTop(position) ? mSize : 0, 0, hasBottom(position, count) ? mSize : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mMarginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the lines moving with their items during animations.
            float ty = child.getTranslationY();
            if (hasTop(position)) {
                // The line ends at the outer edge of the item's top margin and reaches mSize
                // pixels up into the gap reserved in getItemOffsets.
                float bottom = child.getTop() - params.topMargin + ty;
                c.drawRect(left, bottom - mSize, right, bottom, mPaint);
            }
            if (hasBottom(position, count)) {
                float top = child.getBottom() + params.bottomMargin + ty;
                c.drawRect(left, top, right, top + mSize, mPaint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int color = Color.parseColor("#E8E8E8");
        private float size = 1;
        private float marginLeft;
        private float marginRight;
        private int style = STYLE_BETWEEN;
        private int startSkipCount;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorRes(@ColorRes int colorRes) {
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** Line thickness in dp; at least one pixel is drawn. */
        public Builder setSize(float size) {
            this.size = size;
            return this;
        }

        public Builder setMarginLeft(float marginLeft) {
            this.marginLeft = marginLeft;
            return this;
        }

        public Builder setMarginRight(float marginRight) {
            this.marginRight = marginRight;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setStartSkipCount(int startSkipCount) {
            this.startSkipCount = startSkipCount;
            return this;
        }

        public RecyclerView.ItemDecoration build() {
            return new RecyclerViewDivider(this);
        }
    }
}
