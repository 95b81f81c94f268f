/*
 * Small replacement for the andbase library's AbWheelView (served by no registry), written from its
 * callers: a scrolling picker that shows its adapter's items around the current one, moves one item
 * per item height that a finger drags it, and tells its listeners when a drag starts and ends.
 */
package com.ab.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AbWheelView extends View {
    /** Told when a drag of the wheel starts and when it ends. */
    public interface AbOnWheelScrollListener {
        void onScrollingStarted(AbWheelView wheel);

        void onScrollingFinished(AbWheelView wheel);
    }

    private static final int VISIBLE = 5;
    private final List<AbOnWheelScrollListener> listeners = new ArrayList<AbOnWheelScrollListener>();
    private final Paint value = new Paint(Paint.ANTI_ALIAS_FLAG), label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AbWheelAdapter adapter;
    private boolean cyclic;
    private int current;
    private float lastY;

    public AbWheelView(Context context) {
        this(context, null);
    }

    public AbWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        value.setTextAlign(Paint.Align.CENTER);
        value.setColor(Color.BLACK);
        label.setTextAlign(Paint.Align.CENTER);
        setValueTextSize(35);
    }

    public void setAdapter(AbWheelAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0)
            return;
        current = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setValueTextSize(int size) {
        value.setTextSize(size);
        requestLayout();
    }

    public void setLabelTextSize(int size) {
        label.setTextSize(size);
    }

    public void setLabelTextColor(int color) {
        label.setColor(color | 0xff000000);
    }

    public void addScrollingListener(AbOnWheelScrollListener listener) {
        listeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return value.getTextSize() * 1.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), middle = getHeight() / 2f;
        for (int i = -VISIBLE / 2; i <= VISIBLE / 2; i++) {
            int index = current + i, count = count();
            if (cyclic && count > 0)
                index = ((index % count) + count) % count;
            String text = adapter == null ? null : adapter.getItem(index);
            if (text != null)
                canvas.drawText(text, getWidth() / 2f, middle + i * h + value.getTextSize() / 3, i == 0 ? value : label);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getY();
            for (AbOnWheelScrollListener l : listeners)
                l.onScrollingStarted(this);
            return true;
        case MotionEvent.ACTION_MOVE:
            // Here the wheel turns only in whole items while the finger moves, and it stops as
            // soon as the finger lifts, with no fling and no smooth settling. The library's wheel
            // differs: it keeps scrolling after a fling and eases to an item.
            int steps = (int) ((lastY - event.getY()) / itemHeight());
            if (steps != 0) {
                lastY -= steps * itemHeight();
                setCurrentItem(current + steps);
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            for (AbOnWheelScrollListener l : listeners)
                l.onScrollingFinished(this);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
