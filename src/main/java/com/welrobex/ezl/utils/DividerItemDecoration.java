/*
 * Draws solid-colour dividers between the children of a RecyclerView and reserves matching space
 * for them. The orientation decides both steps together: getItemOffsets adds dividerSize below
 * each child for VERTICAL or to its right for HORIZONTAL, and onDraw then paints a ColorDrawable
 * into exactly that gap. The factory methods turn a dimension resource and a colour resource into
 * values and pass them to the public constructor, which checks the orientation through
 * setOrientation.
 */
package com.welrobex.ezl.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    /**
     * One ColorDrawable is used for every divider; its bounds are reset before each draw, so this
     * single instance serves all children.
     */
    private Drawable divider;

    /**
     * Holds HORIZONTAL or VERTICAL only, because setOrientation throws on any other value.
     */
    private int orientation;

    /**
     * 分割线尺寸
     */
    private int dividerSize;

    private DividerItemDecoration() {
    }

    /**
     * 创建水平间隔线
     *
     * @param sizeResId  尺寸
     * @param colorResId 颜色res id
     */
    public static DividerItemDecoration createHorizontal(Context context, int sizeResId, int colorResId) {
        // getDimensionPixelSize converts the dimension resource to whole pixels, which is the unit
        // both getItemOffsets and the draw methods work in.
        return new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL,
                context.getResources().getDimensionPixelSize(sizeResId),
                context.getResources().getColor(colorResId));
    }

    /**
     * 创建垂直间隔线
     *
     * @param sizeResId  尺寸
     * @param colorResId 颜色res id
     */
    public static DividerItemDecoration createVertical(Context context, int sizeResId, int colorResId) {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL,
                context.getResources().getDimensionPixelSize(sizeResId),
                context.getResources().getColor(colorResId));
    }

    /**
     * 画竖直分割线
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        // Vertical lines span the parent's inner height between its top and bottom padding,
        // whatever the height of the child itself.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Children of a RecyclerView carry RecyclerView.LayoutParams, and the margins are read
            // from there.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line starts just past the child's right margin and is dividerSize wide, which
            // is the strip that getItemOffsets reserves for HORIZONTAL; e.g. right 300, margin 8
            // and size 2 give a line from 308 to 310.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 画水平分割线
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // Horizontal lines span the parent's inner width between its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: child bottom 100, bottom margin 4 and dividerSize 2 give a line from 104 to
            // 106, inside the gap reserved below the child.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 创建分割线
     *
     * @param orientation ！必须为DividerItemDecoration.HORIZONTAL或者DividerItemDecoration.VERTICAL
     * @param dividerSize 分割线尺寸
     * @param color       颜色
     */
    public DividerItemDecoration(Context context, int orientation, int dividerSize, int color) {
        this.dividerSize = dividerSize;
        this.divider = new ColorDrawable(color);
        // An orientation other than HORIZONTAL or VERTICAL makes the constructor throw
        // IllegalArgumentException here.
        setOrientation(orientation);
    }

    /**
     * 设置分割线方向
     *
     * @param orientation 方向必须为DividerItemDecoration.HORIZONTAL或者DividerItemDecoration.VERTICAL
     */
    public void setOrientation(int orientation) {
        if (orientation != DividerItemDecoration.HORIZONTAL && orientation != DividerItemDecoration.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {

        // VERTICAL pairs with drawHorizontal, so a vertical list gets horizontal lines under each
        // child, which matches the bottom offset in getItemOffsets.
        if (orientation == DividerItemDecoration.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Every item gets the offset, the last one included, so a trailing gap and divider also
        // follow the final child.
        if (orientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
