package com.evbevex.notes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;

//LinedEditText class for the notebook
public class LinedEditText extends EditText {

	private Rect rect;
	private Paint paint;

	// we need this constructor for LayoutInflater
	public LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		rect = new Rect();
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(context.getResources().getColor(R.color.SubHeader_txt));
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		// The left padding is always 30 whatever the caller passes, while top, right and bottom
		// are kept as given.
		super.setPadding(30, top, right, bottom);
	}

	/**
	 * Number of ruled lines to draw. It grows while the text has lastLine - 1 lines or more,
	 * e.g. 99 text lines turn 100 into 101, and 150 lines turn it into 152.
	 */
	private int lastLine = 100;

	@Override
	protected void onDraw(Canvas canvas) {
		
		Rect r = rect;
		Paint p = paint;
		// Rules sit 1 pixel below each baseline at a fixed step of 27, 37 or 50 for "a", "b" or
		// "c". Any other value draws no rules.
		int baseline = getLineBounds(0, r);

		// to check the screen size pref for Nbook
		if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
			for (int i = 0; i < lastLine; i++) {
				canvas.drawLine(r.left - 50, baseline + 1, r.right, baseline + 1, p);
				baseline += 27;
				if (getLineCount() >= lastLine - 1) {
					lastLine++;
				}
			}
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
			for (int i = 0; i < lastLine; i++) {
				canvas.drawLine(r.left - 50, baseline + 1, r.right, baseline + 1, p);
				baseline += 37;
				if (getLineCount() >= lastLine - 1) {
					lastLine++;
				}
			}
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
			for (int i = 0; i < lastLine; i++) {
				canvas.drawLine(r.left - 50, baseline + 1, r.right, baseline + 1, p);
				baseline += 50;
				if (getLineCount() >= lastLine - 1) {
					lastLine++;
				}
			}
		}
		super.onDraw(canvas);
	}
}
