/*
 * Keeps the text inside the view by stepping its size down one pixel at a time, starting from the
 * requested size, until a StaticLayout of the text at the inner width is no taller than the inner
 * height, stopping at a floor of 8 sp. Text changes, size changes, setTextSize and setMaxTextSize
 * all lead to resizeText. mTextSize holds the requested size, so each pass starts again from it
 * and the text can grow back. mResizing stops the size that resizeText applies from being taken as
 * a new request.
 */
package com.FendaVo.CustomView;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text until the text fits its bounds, whenever the text or the
 * view's size changes. The size never goes above the one asked for with setTextSize, nor above
 * the maximum given to setMaxTextSize.
 */
public class AutoResizeTextView extends TextView {
	
	/**
	 * Floor in sp, turned into pixels on each pass; the loop never goes below it, even if the text
	 * still overflows.
	 */
	private static final float MIN_TEXT_SIZE = 8;
	
	// sizes in pixels; 0 means not set yet
	private float mTextSize = 0;
	private float mMaxTextSize = 0;
	/**
	 * True only around resizeText's own setTextSize call.
	 */
	private boolean mResizing = false;
	
	public AutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Records the size from the layout attributes as the requested size, which lets later
		// passes run.
		mTextSize = getTextSize();
	}
	
	/**
	 * The largest text size, in scaled pixels like setTextSize(float).
	 */
	public void setMaxTextSize(float maxTextSize) {
		mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, maxTextSize,
				getResources().getDisplayMetrics());
		resizeText();
	}
	
	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		if (!mResizing) {
			mTextSize = getTextSize();
			resizeText();
		}
	}
	
	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		resizeText();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw || h != oldh) {
			resizeText();
		}
	}
	
	private void resizeText() {
		// called from TextView's constructor too, before the fields are set
		if (mTextSize == 0) {
			return;
		}
		int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
		CharSequence text = getText();
		if (width <= 0 || height <= 0 || text == null) {
			return;
		}
		float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE,
				getResources().getDisplayMetrics());
		float size = mTextSize;
		if (mMaxTextSize > 0 && size > mMaxTextSize) {
			size = mMaxTextSize;
		}
		TextPaint paint = new TextPaint(getPaint());
		// Example: requested 30 px, floor 16 px, and text that first fits at 24 px: the loop tries
		// 30, 29 and so on down to 24, then stops. Each trial sets its size on the copied paint,
		// so the view's own paint is untouched.
		while (size > minSize && textHeight(text, paint, width, size) > height) {
			size = Math.max(size - 1, minSize);
		}
		if (size != getTextSize()) {
			mResizing = true;
			// Goes through the override above; mResizing keeps it from overwriting mTextSize and
			// starting another pass.
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			mResizing = false;
		}
	}
	
	private int textHeight(CharSequence text, TextPaint paint, int width, float size) {
		paint.setTextSize(size);
		StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
				getLineSpacingMultiplier(), getLineSpacingExtra(), true);
		return layout.getHeight();
	}
}
