/* Stand-in for the PatternLock library (zhanghai, obfuscated build; not served by any registry): only the members this project calls. */
package me.zhanghai.android.patternlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A square 3x3 grid of dots. Dragging a finger over dots builds a pattern; on release the
 * listener gets it. The pattern stays drawn until clearPattern() or the next touch.
 * drawPattern() enters a pattern from code exactly as a finished drag would.
 */
public class PatternView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<Cell> pattern = new ArrayList<>();
    private OnPatternListener listener;
    private boolean stealth;
    private float touchX = -1, touchY = -1;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** In stealth mode the pattern is not shown while it is drawn. */
    public void setInStealthMode(boolean stealth) {
        this.stealth = stealth;
        invalidate();
    }

    public List<Cell> getPattern() {
        return new ArrayList<>(pattern);
    }

    public void clearPattern() {
        pattern.clear();
        invalidate();
    }

    /** Shows the pattern and reports it to the listener, as a finished drag would. */
    public void drawPattern(List<Cell> cells) {
        pattern.clear();
        pattern.addAll(cells);
        invalidate();
        if (listener != null) listener.onPatternDetected(getPattern());
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float center(int index) {
        return cellSize() * (index + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) pattern.clear();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float size = cellSize();
            int column = (int) (e.getX() / size), row = (int) (e.getY() / size);
            if (row >= 0 && row < 3 && column >= 0 && column < 3
                    && Math.hypot(e.getX() - center(column), e.getY() - center(row)) < size * 0.35f) {
                Cell cell = Cell.of(row, column);
                if (!pattern.contains(cell)) pattern.add(cell);
            }
            touchX = e.getX();
            touchY = e.getY();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchX = touchY = -1;
            if (action == MotionEvent.ACTION_UP && !pattern.isEmpty() && listener != null) listener.onPatternDetected(getPattern());
        }
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || h == 0 ? w : w == 0 ? h : Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        boolean show = !stealth;
        paint.setColor(0xFF5554ED);
        paint.setStrokeWidth(size * 0.05f);
        for (int i = 1; show && i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(center(a.column), center(a.row), center(b.column), center(b.row), paint);
        }
        if (show && touchX >= 0 && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(center(last.column), center(last.row), touchX, touchY, paint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean on = show && pattern.contains(Cell.of(row, column));
                paint.setColor(on ? 0xFF5554ED : Color.LTGRAY);
                canvas.drawCircle(center(column), center(row), size * (on ? 0.12f : 0.08f), paint);
            }
        }
    }

    public interface OnPatternListener {
        void onPatternDetected(List<Cell> pattern);
    }

    /** One dot of the grid; there is one shared instance per position. */
    public static class Cell {
        private static final Cell[][] CELLS = new Cell[3][3];
        final int row, column;

        static {
            for (int r = 0; r < 3; r++) for (int c = 0; c < 3; c++) CELLS[r][c] = new Cell(r, c);
        }

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }
}
