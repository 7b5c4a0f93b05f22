// Replacement for AndroidSwipeLayout (not served here): a FrameLayout whose last child (the surface) slides sideways to reveal the first child (the bottom view).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Left, Top, Right, Bottom }

    public enum ShowMode { LayDown, PullOut }

    public enum Status { Middle, Open, Close }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public static class SimpleSwipeListener implements SwipeListener {
        @Override public void onStartOpen(SwipeLayout layout) { }

        @Override public void onOpen(SwipeLayout layout) { }

        @Override public void onStartClose(SwipeLayout layout) { }

        @Override public void onClose(SwipeLayout layout) { }

        @Override public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) { }

        @Override public void onHandRelease(SwipeLayout layout, float xvel, float yvel) { }
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private DragEdge dragEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private float offset;
    private float downX, downY, startOffset;
    private boolean dragging;
    private Status lastStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener l) {
        listeners.add(l);
    }

    public void removeSwipeListener(SwipeListener l) {
        listeners.remove(l);
    }

    public void removeAllSwipeListener() {
        listeners.clear();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setDragEdge(DragEdge edge) {
        // Top and Bottom fall back to Right in this stub, unlike AndroidSwipeLayout, which slides
        // the surface vertically for those edges.
        dragEdge = edge == DragEdge.Left ? DragEdge.Left : DragEdge.Right;
        requestLayout();
    }

    public DragEdge getDragEdge() {
        return dragEdge;
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getCurrentBottomView() {
        // Only the first child serves as the bottom view, whatever the edge, whereas
        // AndroidSwipeLayout can hold a separate bottom view for each drag edge.
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int range() {
        View bottom = getCurrentBottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    private int sign() {
        return dragEdge == DragEdge.Right ? -1 : 1;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View b = getCurrentBottomView();
        if (b != null) {
            int w = getWidth(), bw = b.getMeasuredWidth(), bh = b.getMeasuredHeight();
            if (showMode == ShowMode.PullOut) {
                if (dragEdge == DragEdge.Right) b.layout(w, 0, w + bw, bh);
                else b.layout(-bw, 0, 0, bh);
            } else {
                if (dragEdge == DragEdge.Right) b.layout(w - bw, 0, w, bh);
                else b.layout(0, 0, bw, bh);
            }
        }
        if (lastStatus == Status.Open) offset = range();
        apply(false);
    }

    private void apply(boolean notify) {
        View surface = getSurfaceView();
        View bottom = getCurrentBottomView();
        float tx = sign() * offset;
        if (surface != null) surface.setTranslationX(tx);
        if (bottom != null) {
            bottom.setTranslationX(showMode == ShowMode.PullOut ? tx : 0);
            bottom.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (notify) for (SwipeListener l : new ArrayList<>(listeners)) l.onUpdate(this, (int) tx, 0);
    }

    public Status getOpenStatus() {
        if (lastStatus == Status.Open) return Status.Open;
        return offset <= 0 ? Status.Close : Status.Middle;
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        open(smooth, true);
    }

    /**
     * The smooth flag is ignored here and the surface moves at once, whereas AndroidSwipeLayout
     * animates the slide when smooth is true and reports onOpen once it settles.
     */
    public void open(boolean smooth, boolean notify) {
        if (notify && lastStatus != Status.Open) for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
        offset = range();
        lastStatus = Status.Open;
        apply(notify);
        if (notify) for (SwipeListener l : new ArrayList<>(listeners)) l.onOpen(this);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        close(smooth, true);
    }

    public void close(boolean smooth, boolean notify) {
        boolean was = lastStatus != Status.Close || offset > 0;
        if (notify && was) for (SwipeListener l : new ArrayList<>(listeners)) l.onStartClose(this);
        offset = 0;
        lastStatus = Status.Close;
        apply(notify && was);
        if (notify && was) for (SwipeListener l : new ArrayList<>(listeners)) l.onClose(this);
    }

    public void toggle() {
        toggle(true);
    }

    public void toggle(boolean smooth) {
        if (getOpenStatus() == Status.Open) close(smooth);
        else open(smooth);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getCurrentBottomView() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    ViewParent p = getParent();
                    if (p != null) p.requestDisallowInterceptTouchEvent(true);
                    if (startOffset == 0) for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getCurrentBottomView() == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    ViewParent p = getParent();
                    if (p != null) p.requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    offset = Math.max(0, Math.min(range(), startOffset + sign() * dx));
                    lastStatus = Status.Middle;
                    apply(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This stub always reports both velocities as zero and opens only past half the
                // bottom width, while AndroidSwipeLayout passes the real fling speed and weighs it
                // when choosing open or close.
                for (SwipeListener l : new ArrayList<>(listeners)) l.onHandRelease(this, 0, 0);
                if (dragging) {
                    dragging = false;
                    if (offset > range() / 2f) open();
                    else close();
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }
}
