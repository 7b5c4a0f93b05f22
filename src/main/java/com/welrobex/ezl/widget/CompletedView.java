/*
 * Draws a circular progress indicator. It has a filled center disc, a full ring around the disc,
 * an arc that starts at the top and sweeps clockwise in proportion to progress out of maxProgress,
 * and the progress number with a percent sign in the center. Sizes and colors are read once in the
 * constructor. initPaints builds its paints from those values, so initAttributes must run first.
 * setProgress stores the value and asks for a redraw.
 */
package com.welrobex.ezl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welrobex.ezl.R;

public class CompletedView extends View {
	private Paint centerPaint;

	private Paint ringPaint;

	private Paint progressPaint;

	private Paint textPaint;

	/**
	 * 圆心颜色
	 */
	private int centerColor;

	/**
	 * 进度文字颜色
	 */
	private int progressColor;

	/**
	 * 当前第一个进度圆颜色
	 */
	private int ringColor;

	/**
	 * 圆心半径
	 */
	private float radius;

	/**
	 * 第一进度圆半径
	 */
	private float arcRadius;

	/**
	 * 进度圆环宽度
	 */
	private float strokeWidth;

	/**
	 * 圆心坐标
	 */
	private int centerX;
	private int centerY;

	/**
	 * 当前进度
	 */
	private int progress;
	/**
	 * 取整文字宽度
	 */
	private float textWidth;
	/**
	 * 文字高度
	 */
	private float textHeight;

	/**
	 * 最大进度
	 */
	private int maxProgress = 100;

	/**
	 * No clamping is done. A value of 0 or less hides the arc and the text. A value above
	 * maxProgress sweeps past a full circle and shows the number as given.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		// postInvalidate may be called from any thread, not only the UI thread.
		postInvalidate();
	}

	public CompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
		initPaints();
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.TasksCompletedView, 0, 0);
		// 取圆的半径
		radius = typedArray.getDimension(R.styleable.TasksCompletedView_circleRadius, 80);

		// 取圆环值
		strokeWidth = typedArray.getDimension(R.styleable.TasksCompletedView_ringStrokeWidth, 10);

		// All three colors default to opaque white, so without attributes every part is drawn
		// white.
		centerColor = typedArray.getColor(R.styleable.TasksCompletedView_centerColor, 0xFFFFFFFF);
		progressColor = typedArray.getColor(R.styleable.TasksCompletedView_progressColor, 0xFFFFFFFF);
		ringColor = typedArray.getColor(R.styleable.TasksCompletedView_ringColor, 0xFFFFFFFF);

		// Puts the stroke centerline half a stroke outside the disc, so the ring's inner edge
		// meets the disc's edge. For example, radius 80 and stroke 10 give 85, and the ring covers
		// 80 to 90.
		arcRadius = radius + strokeWidth / 2;

		typedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The center is recomputed on every draw, so the view follows size changes.
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;
		canvas.drawCircle(centerX, centerY, radius, centerPaint);

		RectF rectArcCircle = new RectF();
		rectArcCircle.left = centerX - arcRadius;
		rectArcCircle.top = centerY - arcRadius;
		// Equivalent to centerX + arcRadius; the same holds for bottom.
		rectArcCircle.right = centerX - arcRadius + arcRadius * 2;
		rectArcCircle.bottom = centerY - arcRadius + arcRadius * 2;
		canvas.drawArc(rectArcCircle, 0, 360, false, ringPaint);

		if (progress > 0) {
			// 第二进度
			RectF rectProgressCircle = new RectF();
			rectProgressCircle.left = centerX - arcRadius;
			rectProgressCircle.top = centerY - arcRadius;
			rectProgressCircle.right = centerX - arcRadius + arcRadius * 2;
			rectProgressCircle.bottom = centerY - arcRadius + arcRadius * 2;
			// A start angle of -90 is 12 o'clock, and a positive sweep runs clockwise. Progress 25
			// gives 25 / 100 * 360 = 90 degrees, which ends at 3 o'clock.
			canvas.drawArc(rectProgressCircle, -90,
					(float) progress / maxProgress * 360, false, progressPaint);

			// 显示进度百分比
			String text = progress + "%";
			textWidth = textPaint.measureText(text, 0, text.length());
			// The text is centered horizontally by its measured width. The baseline is lowered by
			// a quarter of the font height, which roughly centers the digits vertically.
			canvas.drawText(text, centerX - textWidth / 2, centerY + textHeight
					/ 4, textPaint);
		}
	}

	/**
	 * 初始化画笔并设置相关的颜色
	 */
	private void initPaints() {

		centerPaint = new Paint();
		centerPaint.setAntiAlias(true);
		centerPaint.setColor(centerColor);
		centerPaint.setStyle(Paint.Style.FILL);

		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setColor(ringColor);
		// 画圆环
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(strokeWidth);

		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setColor(progressColor);
		// 画进度圆环
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(progressColor);
		// The text size is half the disc radius, for example 40 for a radius of 80.
		textPaint.setTextSize(radius / 2);
		// determine the text height
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		// ceil is cast to int, so textHeight holds a whole number despite being a float.
		textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	}
}
