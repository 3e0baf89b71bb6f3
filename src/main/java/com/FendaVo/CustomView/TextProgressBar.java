/*
 * Draws the bar through ProgressBar's own onDraw, then paints a black 12 sp label centred over it;
 * setText replaces the label and asks for a redraw.
 */
package com.FendaVo.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that draws its percentage label over the bar.
 */
public class TextProgressBar extends ProgressBar {
	
	private String text = "";
	private Paint textPaint;
	
	public TextProgressBar(Context context, AttributeSet attrs) {
		// The horizontal style attribute makes it a bar rather than a spinner, even when the
		// layout names no style.
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}
	
	/**
	 * Shows the lesson's progress, e.g. 37 as "37%".
	 */
	public synchronized void setText(int progress) {
		text = progress + "%";
		invalidate();
	}
	
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		// Taking away the bounds' left and top turns the centred box into a baseline origin, since
		// the top of the text lies at a negative offset above the baseline.
		float x = (getWidth() - bounds.width()) / 2f - bounds.left;
		float y = (getHeight() - bounds.height()) / 2f - bounds.top;
		canvas.drawText(text, x, y, textPaint);
	}
}
