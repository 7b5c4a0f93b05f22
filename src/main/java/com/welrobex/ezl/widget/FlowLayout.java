/*
 * Arranges children in lines that wrap when the next child would pass the available size. Lines
 * are rows that wrap downward when horizontal, or columns that wrap rightward otherwise. onMeasure
 * does the work: it measures each child and finds its offset along the line (leading axis) and
 * across lines (trailing axis). It stores that position in the child's FlowLayoutParams, and
 * onLayout only places children at the stored positions, so layout relies on a preceding measure.
 * Spacing comes from a child's params when set, else from the layout. A child can force a new
 * line, and debugDraw overlays spacing and new-line markers.
 */
package com.welrobex.ezl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.welrobex.ezl.R;

/**
 * 自适应标签布局.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Horizontal layout
     */
    public static final int HORIZONTAL = 0;

    /**
     * Vertical layout
     */
    public static final int VERTICAL = 1;

    /**
     * Default spacing in pixels. A child's layout params can override it.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    /**
     * onMeasure treats any value other than HORIZONTAL as vertical.
     */
    private int orientation = HORIZONTAL;  //顺序
    private boolean debugDraw = false;

    public FlowLayout(Context context) {
        super(context);
        init(context, null);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }

    @Override
    protected FlowLayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap_content with no spacing overrides and no forced
        // new line.
        return new FlowLayoutParams(FlowLayoutParams.WRAP_CONTENT, FlowLayoutParams.WRAP_CONTENT);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are converted through generateLayoutParams(LayoutParams), which
        // keeps only width and height.
        return p instanceof FlowLayoutParams;
    }

    @Override
    protected FlowLayoutParams generateLayoutParams(LayoutParams layoutParams) {
        return new FlowLayoutParams(layoutParams);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        // Markers are drawn after each child so they appear on top of it.
        drawDebugMarkers(canvas, child);
        return more;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cnt = getChildCount();

        for (int i = 0; i < cnt; i++) {
            View view = getChildAt(i);
            FlowLayoutParams lp = (FlowLayoutParams) view.getLayoutParams();
            // The stored positions already include padding.
            view.layout(lp.positionX, lp.positionY, lp.positionX + view.getMeasuredWidth(), lp.positionY + view.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The available size excludes padding. In UNSPECIFIED mode the size is not used for
        // wrapping.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // constrain size for horizontal orientation
        int maxAvailableLeadingSize = widthSize;
        int leadingMeasureSpecMode = widthMode;

        // flip if vertical
        if (orientation != HORIZONTAL) {
            // From here the code works in leading (along a line) and trailing (across lines)
            // terms. For vertical layout the height limits each line.
            maxAvailableLeadingSize = heightSize;
            leadingMeasureSpecMode = heightMode;
        }

        int cnt = getChildCount();
        int maxLeadingSize = 0;
        int maxTrailingSize = 0;
        // leading position on the current line, including spacing after the last child
        int leadingSize = 0;
        // thickness of the current line, including spacing
        int lineTrailingSizeWithSpacing = 0;
        // thickness of the current line, without spacing
        int lineTrailingSize = 0;
        // trailing offset of the current line
        int prevLinePosition = 0;

        for (int i = 0; i < cnt; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }
            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
            // Let child layout as wanted
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));

            // save margin spacing after measure of child
            int childHorizontalSpacing = getHorizontalSpacing(lp);
            int childVerticalSpacing = getVerticalSpacing(lp);

            int childLeadingSize = child.getMeasuredWidth();
            int childTrailingSize = child.getMeasuredHeight();
            // Vertical layout swaps sizes and spacings. The horizontal-named spacing now holds the
            // gap between items along a column.
            if (orientation != HORIZONTAL) {
                childLeadingSize = child.getMeasuredHeight();
                childTrailingSize = child.getMeasuredWidth();
                childHorizontalSpacing = getVerticalSpacing(lp);
                childVerticalSpacing = getHorizontalSpacing(lp);
            }

            // leading end of this child on the current line
            int childLeadingEnd = leadingSize + childLeadingSize;
            // Moves the cursor past this child and its spacing, so the next child on the line
            // starts there.
            leadingSize = childLeadingEnd + childHorizontalSpacing;
            // measure line count by result position
            boolean newLine = lp.newLine || (leadingMeasureSpecMode != MeasureSpec.UNSPECIFIED && childLeadingEnd > maxAvailableLeadingSize);

            if (newLine) { // create new line.
                // The previous line's thickness, including its spacing, moves the offset of the
                // new line.
                prevLinePosition += lineTrailingSizeWithSpacing;
                lineTrailingSizeWithSpacing = childTrailingSize + childVerticalSpacing;
                leadingSize = childLeadingSize + childHorizontalSpacing;
                lineTrailingSize = childTrailingSize;
                // The child now starts at the beginning of the new line.
                childLeadingEnd = childLeadingSize;
            }

            // A line is as thick as its thickest child. The version with spacing sets the next
            // line's offset; the version without sets the total size, so no spacing follows the
            // last line.
            lineTrailingSizeWithSpacing = Math.max(lineTrailingSizeWithSpacing, childVerticalSpacing + childTrailingSize);
            lineTrailingSize = Math.max(lineTrailingSize, childTrailingSize);

            //param x,y of child in layout (ViewGroup)
            int childX = 0;
            int childY = 0;

            if (orientation == HORIZONTAL) {
                // The child's start is its end minus its size. Continuing the example with height
                // 40 and vertical spacing 10, the third child lands at x 0, y 50.
                childX = getPaddingLeft() + childLeadingEnd - childLeadingSize;
                childY = getPaddingTop() + prevLinePosition;

            } else {
                childX = getPaddingLeft() + prevLinePosition;
                childY = getPaddingTop() + childLeadingEnd - childLeadingSize;
            }

            // store the child's position for onLayout
            lp.setPosition(childX, childY);
            // Tracks the longest line, without trailing spacing.
            maxLeadingSize = Math.max(maxLeadingSize, childLeadingEnd);
            // Overwritten for every child, so the final value is the last line's offset plus its
            // thickness. Two lines of 40 with spacing 10 give 50 + 40 = 90.
            maxTrailingSize = prevLinePosition + lineTrailingSize;
        }

        int widthLayoutSize = 0;
        int heightLayoutSize = 0;

        // Maps the leading and trailing totals back to width and height and adds the padding.
        if (orientation == HORIZONTAL) {
            widthLayoutSize = maxLeadingSize + (getPaddingLeft() + getPaddingRight());

            heightLayoutSize = maxTrailingSize + (getPaddingBottom() + getPaddingTop());

        } else {
            widthLayoutSize = maxTrailingSize + (getPaddingLeft() + getPaddingRight());

            heightLayoutSize = maxLeadingSize + (getPaddingBottom() + getPaddingTop());

        }

        if (orientation == HORIZONTAL) {
            // resolveSize keeps the content size within AT_MOST limits and uses the given size
            // under EXACTLY.
            setMeasuredDimension(resolveSize(widthLayoutSize, widthMeasureSpec), resolveSize(heightLayoutSize, heightMeasureSpec));

        } else {
            setMeasuredDimension(resolveSize(widthLayoutSize, widthMeasureSpec), resolveSize(heightLayoutSize, heightMeasureSpec));
        }

    }

    private void init(Context context, AttributeSet attributeSet) {
        // R.styleable.TagFlowLayout is named apart from the design library's FlowLayout
        // styleable. The fields' initial values act as defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TagFlowLayout);
        try {
            horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.TagFlowLayout_horizontalSpacing, horizontalSpacing);

            verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.TagFlowLayout_verticalSpacing, verticalSpacing);
            // Read as a plain integer that matches HORIZONTAL (0) or VERTICAL (1).
            orientation = typedArray.getInteger(R.styleable.TagFlowLayout_orientation, orientation);
            debugDraw = typedArray.getBoolean(R.styleable.TagFlowLayout_debugDraw, debugDraw);
        } finally {
            typedArray.recycle();
        }
    }

    private int getHorizontalSpacing(FlowLayoutParams lp) {
        // UNSET (-1) falls back to the layout's spacing. Any other value, including 0, overrides
        // it.
        return lp.hasHorizontalSpacing() ? lp.horizontalSpacing : horizontalSpacing;
    }

    private int getVerticalSpacing(FlowLayoutParams lp) {
        return lp.hasVerticalSpacing() ? lp.verticalSpacing : verticalSpacing;
    }

    /**
     * New paints are made on every call, with a stroke of 2 pixels.
     */
    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2f);
        return paint;
    }

    private void drawDebugMarkers(Canvas canvas, View child) {
        // Yellow arrows mark per-child spacing, green arrows mark the layout's spacing, and a red
        // tick marks a forced new line. Arrows always point right and down from the child, in
        // either orientation.
        if (!debugDraw) {
            return;

        }
        Paint linePaint = createPaint(Color.YELLOW);
        Paint lineHPaint = createPaint(Color.GREEN);
        Paint lineNewLinePaint = createPaint(Color.RED);

        FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

        if (lp.horizontalSpacing > 0) {
            float x = child.getRight();
            float y = child.getTop() + child.getHeight() / 2.0f;
            canvas.drawLine(x, y, x + lp.horizontalSpacing, y, linePaint);
            // Two short lines angled back from the tip form a 4-pixel arrowhead.
            canvas.drawLine((x + lp.horizontalSpacing) - 4.0f, y - 4.0f, x + lp.horizontalSpacing, y, linePaint);
            canvas.drawLine((x + lp.horizontalSpacing) - 4.0f, y + 4.0f, x + lp.horizontalSpacing, y, linePaint);
        } else if (horizontalSpacing > 0) {
            float x = child.getRight();
            float y = child.getTop() + child.getHeight() / 2.0f;
            canvas.drawLine(x, y, x + horizontalSpacing, y, lineHPaint);
            canvas.drawLine((x + horizontalSpacing) - 4.0f, y - 4.0f, x + horizontalSpacing, y, lineHPaint);
            canvas.drawLine((x + horizontalSpacing) - 4.0f, y + 4.0f, x + horizontalSpacing, y, lineHPaint);
        }

        if (lp.verticalSpacing > 0) {
            float x = child.getLeft() + child.getWidth() / 2.0f;
            float y = child.getBottom();
            canvas.drawLine(x, y, x, y + lp.verticalSpacing, linePaint);
            canvas.drawLine(x - 4.0f, (y + lp.verticalSpacing) - 4.0f, x, y + lp.verticalSpacing, linePaint);
            canvas.drawLine(x + 4.0f, (y + lp.verticalSpacing) - 4.0f, x, y + lp.verticalSpacing, linePaint);
        } else if (verticalSpacing > 0) {
            float x = child.getLeft() + child.getWidth() / 2.0f;
            float y = child.getBottom();
            canvas.drawLine(x, y, x, y + verticalSpacing, lineHPaint);
            canvas.drawLine(x - 4.0f, (y + verticalSpacing) - 4.0f, x, y + verticalSpacing, lineHPaint);
            canvas.drawLine(x + 4.0f, (y + verticalSpacing) - 4.0f, x, y + verticalSpacing, lineHPaint);
        }

        if (lp.newLine) {
            if (orientation == HORIZONTAL) {
                float x = child.getLeft();
                float y = child.getTop() + child.getHeight() / 2.0f;
                canvas.drawLine(x, y - 6.0f, x, y + 6.0f, lineNewLinePaint);
            } else {
                float x = child.getLeft() + child.getWidth() / 2.0f;
                float y = child.getTop();
                canvas.drawLine(x - 6.0f, y, x + 6.0f, y, lineNewLinePaint);
            }
        }

    }

    /**
     * Per-child params: optional spacing overrides, a forced-new-line flag, and the position that
     * onMeasure writes and onLayout reads.
     */
    public static class FlowLayoutParams extends ViewGroup.LayoutParams {
        /**
         * A sentinel meaning "no per-child spacing"; hasHorizontalSpacing and hasVerticalSpacing
         * compare against it.
         */
        private static int UNSET = -1;
        private int horizontalSpacing = UNSET;
        private int verticalSpacing = UNSET;
        private boolean newLine = false;

        /**
         * Coordinates in this layout's space, padding included.
         */
        private int positionX; //positionX of view in layout
        private int positionY;

        public FlowLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            init(context, attributeSet);

        }

        public FlowLayoutParams(int width, int height) {
            // Params built in code or converted from another type keep UNSET spacings and newLine
            // false.
            super(width, height);
        }

        public FlowLayoutParams(LayoutParams layoutParams) {
            super(layoutParams);
        }

        public boolean hasHorizontalSpacing() {
            return horizontalSpacing != UNSET;
        }

        public boolean hasVerticalSpacing() {
            return verticalSpacing != UNSET;
        }

        public void setPosition(int positionX, int positionY) {
            this.positionX = positionX;
            this.positionY = positionY;
        }

        private void init(Context context, AttributeSet attributeSet) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FlowLayout_LayoutParams);
            try {
                // A missing attribute leaves UNSET, so the layout's spacing applies.
                horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, UNSET);
                verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_verticalSpacing, UNSET);
                newLine = typedArray.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_newLine, false);
            } finally {
                typedArray.recycle();
            }
        }
    }
}
