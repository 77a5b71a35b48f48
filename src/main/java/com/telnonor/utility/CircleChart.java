/*
 * Drawable that paints a ring chart: a thin gray full oval as the track, then a thicker arc
 * starting at the top and sweeping clockwise in proportion to a percentage. The arc color comes
 * from a numeric code and only applies when the chart is marked current.
 */
package com.telnonor.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CircleChart extends Drawable {
	private Context context;
	private final float percentage;
	private final int color;
	private final View view;
	private final boolean isCurrent;

	public CircleChart(Context context, View view, float percentage, int color, boolean isCurrent) {
		this.context = context;
		this.view = view;
		this.percentage = percentage;
		this.color = color;
		this.isCurrent = isCurrent;
	}

	@Override
	public void draw(Canvas canvas) {
		Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

		fillPaint.setDither(true);
		fillPaint.setColor(Color.GRAY);
		fillPaint.setStyle(Paint.Style.STROKE);
		fillPaint.setStrokeWidth(1);
		
		float width = view.getWidth();
		float height = view.getHeight();
		// Sized from the host view's dimensions minus its padding, not from this drawable's own
		// bounds.
		RectF oval = new RectF(view.getPaddingLeft(), view.getPaddingTop(),  width - view.getPaddingRight(), height - view.getPaddingBottom());
		canvas.drawOval(oval, fillPaint); 
		
		int STROKE_WIDTH = 2;
		// Converts 2 dp to pixels, for example 4 px at density 2.0.
		fillPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * STROKE_WIDTH);
		fillPaint.setColor(getColor());
		// 270 degrees is the top of the oval; a percentage of 25 gives a sweep of 360 * 25 * 0.01
		// = 90 degrees, ending at the right side.
		float startAngle = 270;
		float sweepAngle = 360 * percentage * 0.01f;
		canvas.drawArc(oval, startAngle, sweepAngle, false, fillPaint);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	private int getColor()
	{
		// Codes 1 to 3 get their own color only for the current chart; any other code, or a
		// non-current chart, draws gray.
		if(isCurrent)
		{
			switch(this.color)
			{
				case 1:
					return Color.RED;
				case 2:
					return Color.parseColor("#237500");
				case 3:
					return Color.parseColor("#ff9609");
			}
		}
		return Color.GRAY;
	}
}
