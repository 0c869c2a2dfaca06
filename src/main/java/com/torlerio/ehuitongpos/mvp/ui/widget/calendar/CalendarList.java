/*
 * A RecyclerView whose adapter turns each position into one month, drawn by an inner MonthView
 * that reads the outer list's selection and today keys directly when it draws. A tap on a day cell
 * becomes a Date and goes through selectDate, which is also the public way to select. selectDate
 * updates the keys, invalidates the visible months and then notifies the listener. Dates are kept
 * as yyyyMMdd integers, so range checks are plain integer comparisons. The constructor fixes
 * today's key and the first year, then scrolls to the current month.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Vertical list of month grids, from January ten years back to December ten years ahead. The
 * first tap picks the start date; the next tap on the same or a later day picks the end date,
 * while a tap on an earlier day starts over from that day. A tap after a complete range starts a
 * new one. Dates reach the listener as yyyy-MM-dd.
 */
public class CalendarList extends RecyclerView {

    /**
     * onStartDate fires when a tap begins a new range; selected fires when a tap completes one,
     * and its two dates may be the same day.
     */
    public interface OnDateSelected {
        void onStartDate(String startDate);

        void selected(String startDate, String endDate);
    }

    /**
     * The list spans this many years on each side plus the current one: 21 years, or 252 months.
     */
    private static final int YEARS_AROUND = 10;
    private static final int COLOR_THEME = Color.parseColor("#5554ED");

    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final LinearLayoutManager mLayoutManager;
    /**
     * Year of position 0: if the current year is Y, position 0 is January of Y - 10.
     */
    private final int mFirstYear;
    private final float mDensity;
    /**
     * Fixed at construction; the cell with this key gets the theme colour.
     */
    private final int mTodayKey;
    /** Days as yyyyMMdd numbers, 0 for none. */
    private int mStartKey;
    /**
     * While nonzero it is never below mStartKey, because selectDate sets it only for a day on or
     * after the start.
     */
    private int mEndKey;
    private OnDateSelected mOnDateSelected;

    public CalendarList(Context context) {
        this(context, null);
    }

    public CalendarList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = getResources().getDisplayMetrics().density;
        Calendar today = Calendar.getInstance();
        mTodayKey = key(today);
        mFirstYear = today.get(Calendar.YEAR) - YEARS_AROUND;
        mLayoutManager = new LinearLayoutManager(context);
        // The layout manager and adapter must be in place before showCurrentMonth, which scrolls
        // through mLayoutManager and reads the adapter's item count.
        setLayoutManager(mLayoutManager);
        setAdapter(new MonthAdapter());
        // Calendar.MONTH is zero-based, so +1 matches showCurrentMonth's 1-12 months.
        showCurrentMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    public void setOnDateSelected(OnDateSelected onDateSelected) {
        mOnDateSelected = onDateSelected;
    }

    public Date getStartDate() {
        return toDate(mStartKey);
    }

    public Date getEndDate() {
        return toDate(mEndKey);
    }

    /**
     * Scrolls so that the given month (1-12) is at the top; years outside the list are clamped.
     */
    public void showCurrentMonth(int year, int month) {
        // With mFirstYear = Y - 10, year Y and month 3 give 10 * 12 + 2 = 122.
        int position = (year - mFirstYear) * 12 + month - 1;
        // Keeps the position inside 0..251, so a year outside the range lands on the first or last
        // month.
        position = Math.max(0, Math.min(position, getAdapter().getItemCount() - 1));
        mLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Does what a tap on that day does.
     */
    public void selectDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = key(calendar);
        // A new range starts when nothing is picked, when a full range already exists, or when the
        // day is before the start. With start Y0315, a tap on Y0310 gives 10 < 15 in the low
        // digits, so Y0310 becomes the new start; a tap on Y0315 itself sets the end to the start.
        if (mStartKey == 0 || mEndKey != 0 || day < mStartKey) {
            mStartKey = day;
            mEndKey = 0;
            redraw();
            if (mOnDateSelected != null) {
                mOnDateSelected.onStartDate(mFormat.format(getStartDate()));
            }
        } else {
            mEndKey = day;
            redraw();
            if (mOnDateSelected != null) {
                mOnDateSelected.selected(mFormat.format(getStartDate()), mFormat.format(getEndDate()));
            }
        }
    }

    private void redraw() {
        // Each MonthView reads the keys at draw time, so invalidating the attached children is
        // enough; a recycled view redraws when setMonth rebinds it.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    /**
     * Without an exact height from the layout, the list takes at most 380dp.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST takes the smaller of 380dp and the limit, and UNSPECIFIED takes 380dp. At
        // density 2 with an AT_MOST limit of 600px, the height is min(760, 600) = 600.
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            int height = (int) (380 * mDensity);
            if (MeasureSpec.getMode(heightSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightSpec));
            }
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Month and day each fit in two decimal digits, so numeric order equals date order. For year
     * Y, March 5 gives Y * 10000 + 305.
     */
    private static int key(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static Date toDate(int key) {
        // Maps "none" to null, so getStartDate and getEndDate return null before anything is
        // picked.
        if (key == 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Reverses key: key / 10000 is the year, key / 100 % 100 - 1 is the zero-based month and
        // key % 100 is the day. Y0305 gives month index 2 and day 5; clear() beforehand leaves the
        // time at local midnight.
        calendar.set(key / 10000, key / 100 % 100 - 1, key % 100);
        return calendar.getTime();
    }

    private class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MonthView view = new MonthView(parent.getContext());
            // WRAP_CONTENT height lets MonthView.onMeasure size each month by its own row count.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * Position 122 binds year mFirstYear + 10 with zero-based month 2, which is March.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((MonthView) holder.itemView).setMonth(mFirstYear + position / 12, position % 12);
        }

        @Override
        public int getItemCount() {
            // 21 years of 12 months each, 252 items.
            return (2 * YEARS_AROUND + 1) * 12;
        }
    }

    /**
     * One month: a title, the week header (Sunday first) and the day cells.
     */
    private class MonthView extends View {
        /**
         * Sunday first, matching mOffset's column 0.
         */
        private final String[] mWeekNames = {"日", "一", "二", "三", "四", "五", "六"};
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();
        /**
         * Pixel heights from dp: title row, week header and one row of day cells.
         */
        private final float mTitleHeight = 40 * mDensity;
        private final float mWeekHeight = 28 * mDensity;
        private final float mCellHeight = 48 * mDensity;
        private int mYear;
        private int mMonth;
        /** Weekday column of the 1st, 0 for Sunday. */
        private int mOffset;
        private int mDays;

        MonthView(Context context) {
            super(context);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }

        /**
         * month is zero-based (0-11), as Calendar uses it.
         */
        void setMonth(int year, int month) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, 1);
            mYear = year;
            mMonth = month;
            // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting SUNDAY gives the
            // column 0-6.
            mOffset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            mDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // A recycled view may have held a month with a different row count, so its height must
            // be measured again.
            requestLayout();
            invalidate();
        }

        private int rows() {
            // Ceiling of the cells needed divided by 7: offset 6 with 31 days gives 43 / 7 = 6
            // rows, and offset 0 with 28 days gives 34 / 7 = 4.
            return (mOffset + mDays + 6) / 7;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (mTitleHeight + mWeekHeight + rows() * mCellHeight));
        }

        private void drawText(Canvas canvas, String text, float cx, float cy, float sizeSp, int color) {
            // Sizes are given in sp and are scaled by the user's font setting.
            mTextPaint.setTextSize(sizeSp * getResources().getDisplayMetrics().scaledDensity);
            mTextPaint.setColor(color);
            // ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline until the glyphs are centred on cy.
            canvas.drawText(text, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            drawText(canvas, mYear + "年" + (mMonth + 1) + "月", getWidth() / 2f, mTitleHeight / 2, 15, Color.parseColor("#333333"));
            for (int i = 0; i < 7; i++) {
                drawText(canvas, mWeekNames[i], cellWidth * (i + 0.5f), mTitleHeight + mWeekHeight / 2, 12, Color.parseColor("#999999"));
            }
            // The key of day 0 of this month; adding a day number gives that day's key.
            int monthKey = mYear * 10000 + (mMonth + 1) * 100;
            for (int day = 1; day <= mDays; day++) {
                int index = mOffset + day - 1;
                float left = cellWidth * (index % 7);
                float top = mTitleHeight + mWeekHeight + mCellHeight * (index / 7);
                float cx = left + cellWidth / 2;
                float cy = top + mCellHeight / 2;
                int dayKey = monthKey + day;
                boolean isStart = dayKey == mStartKey;
                boolean isEnd = dayKey == mEndKey;
                int textColor = dayKey == mTodayKey ? COLOR_THEME : Color.parseColor("#333333");
                // Shades only the days strictly between the ends, and only once the range is
                // complete; the ends get their own rounded fill below.
                if (mEndKey != 0 && dayKey > mStartKey && dayKey < mEndKey) {
                    mFillPaint.setColor(Color.parseColor("#EEEEFD"));
                    canvas.drawRect(left, top + 2 * mDensity, left + cellWidth, top + mCellHeight - 2 * mDensity, mFillPaint);
                }
                if (isStart || isEnd) {
                    mFillPaint.setColor(COLOR_THEME);
                    mRect.set(left + 2 * mDensity, top + 2 * mDensity, left + cellWidth - 2 * mDensity, top + mCellHeight - 2 * mDensity);
                    canvas.drawRoundRect(mRect, 4 * mDensity, 4 * mDensity, mFillPaint);
                    textColor = Color.WHITE;
                    // When start and end are the same day, one cell carries both labels.
                    String label = isStart && isEnd ? "开始/结束" : isStart ? "开始" : "结束";
                    // The number is raised 7dp and the label lowered 10dp so both fit inside the
                    // cell.
                    drawText(canvas, String.valueOf(day), cx, cy - 7 * mDensity, 15, textColor);
                    drawText(canvas, label, cx, cy + 10 * mDensity, 9, textColor);
                } else {
                    drawText(canvas, String.valueOf(day), cx, cy, 15, textColor);
                }
            }
        }

        /** Day under the point, or 0. */
        private int dayAt(float x, float y) {
            float top = mTitleHeight + mWeekHeight;
            if (y < top || x < 0 || x >= getWidth()) {
                return 0;
            }
            // Row times 7 plus column. With width 700 the cell width is 100; with cell height 96,
            // y - top = 100 and x = 250 give row 1, column 2 and index 9, so offset 3 gives day 7.
            int index = (int) ((y - top) / mCellHeight) * 7 + (int) (x / (getWidth() / 7f));
            int day = index - mOffset + 1;
            // Blank cells before the 1st or after the last day give 0.
            return day >= 1 && day <= mDays ? day : 0;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only the up event selects, but every event returns true: a view that does not
            // consume ACTION_DOWN receives no ACTION_UP.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int day = dayAt(event.getX(), event.getY());
                if (day != 0) {
                    // Reports the tap as a click for accessibility services.
                    performClick();
                    // Rebuilds a Date from the key so that taps take the same path as selectDate
                    // callers.
                    selectDate(toDate(mYear * 10000 + (mMonth + 1) * 100 + day));
                }
            }
            return true;
        }
    }
}
