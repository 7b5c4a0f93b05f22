/*
 * Draws a row of circles under a ViewPager, one per adapter page: the current page's circle is
 * filled and the others are outlined. setViewPager registers the view as the pager's page-change
 * listener, so onPageSelected updates currentPage and redraws. The page count is read from the
 * adapter on every measure and draw, so the width follows it after a layout pass. setCurrentItem
 * moves the pager and the circles together and needs a bound pager.
 */
package com.welrobex.ezl.widget.pagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page, with the current page filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    /**
     * Both paints are white: a filled circle for the current page and an outlined one for the
     * rest.
     */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The radius is 3 dp, for example 6 px at density 2. Spacing and size are all derived from it.
     */
    private float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFFFFFFFF);
        strokePaint.setStrokeWidth(density);
    }

    public void setViewPager(ViewPager view) {
        // Rebinding the same pager returns early, so the listener is never registered twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Detaches from the previous pager so it no longer moves these circles.
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's current page, not page 0.
        currentPage = viewPager.getCurrentItem();
        // The width depends on the page count.
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    /**
     * Returns 0 when no pager is bound or its adapter is gone, which makes onDraw draw nothing.
     */
    private int getCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Each circle is 2 radii wide with 1 radius between circles, plus 1 px. For example, 3
        // pages at a 6 px radius give 36 + 12 + 1 = 49 px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        // resolveSize lets an exact or at-most parent size override the computed one.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Dots are 2 radii wide with one radius between them, centred in the view.
        float step = 3 * radius;
        float total = count * 2 * radius + (count - 1) * radius;
        // Centres the row in the full width, ignoring horizontal padding. For example, a 100 px
        // width and a total of 48 give a first centre at 32, then 50 and 68.
        float left = (getWidth() - total) / 2 + radius;
        // Centres vertically inside the padded area.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            canvas.drawCircle(cx, cy, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only selection changes redraw; scroll offsets are ignored, so the filled circle jumps
        // rather than slides.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
