/*
 * Custom view that shows a four-digit numeric code drawn in random colours over a random light
 * background; getCode returns the digits for comparison with typed input. A new code is generated
 * at construction and on every invalidate or postInvalidate. The image is rendered into a bitmap
 * on the next onDraw, and that bitmap is reused until the code changes.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

import java.util.Random;

public class ImageAffix extends View {
	private String code = null;
	private Random random;
	private int bgColor;
	private char[] captchaChars;
	private Bitmap captchaBitmap;
	private Canvas bitmapCanvas;
	private Rect bounds;
	private boolean drawn;
	private Paint paint;

	public ImageAffix(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.random = new Random();
		this.drawn = false;
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.bitmapCanvas = new Canvas();
		generateCode();
	}

	/**
	 * Each channel is min plus nextInt(max - min), so (200, 250) gives values 200..249. After
	 * capping to 255, max must exceed min, because nextInt needs a positive bound.
	 */
	private int randomColor(int min, int max) {
		Random rand = new Random();
		if (min > 255) {
			min = 255;
		}
		if (max > 255) {
			max = 255;
		}
		return Color.argb(255, min
				+ rand.nextInt(max - min), min
				+ rand.nextInt(max - min), min
				+ rand.nextInt(max - min));
	}

	private void generateCode() {
		this.bounds = new Rect();
		this.code = "";
		this.captchaChars = new char[4];
		this.bgColor = randomColor(200, 250);
		for (int i = 0; i < 4; ++i) {
			// 0x30 is '0' in ASCII, so each character is one of '0' to '9'.
			char c = (char) (0x30 + this.random.nextInt(10));
			this.captchaChars[i] = c;
			this.code = this.code + c;
		}
	}

	public String getCode() {
		return this.code;
	}

	@Override
	public void invalidate() {
		this.drawn = false;
		generateCode();
		super.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.drawn) {
			canvas.drawBitmap(this.captchaBitmap, 0, 0, paint);
		} else {
			// The bitmap takes its size from the canvas clip bounds, so it matches the area being
			// drawn.
			canvas.getClipBounds(this.bounds);
			int i = this.bounds.width();
			int j = this.bounds.height();
			this.captchaBitmap = Bitmap.createBitmap(i, j,
					Bitmap.Config.ARGB_8888);
			this.bitmapCanvas.setBitmap(this.captchaBitmap);
			this.bitmapCanvas.drawColor(this.bgColor);
			this.paint.setTextSize(getResources().getDimension(
					R.dimen.affix_textSize));
			this.paint.setAntiAlias(true);
			this.paint.setTextAlign(Paint.Align.CENTER);
			this.paint.setTypeface(Typeface.create("Times New Roman", Typeface.BOLD));
			Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
			// This centres the text vertically. With height 60, top -30 and bottom 8, the text
			// height is 38 and the baseline is 60 - 11 - 8 = 41.
			float f = j
					- (j - (fontMetrics.bottom - fontMetrics.top))
					/ 2.0F - fontMetrics.bottom;
			for (int k = 0; k < this.captchaChars.length; ++k) {
				this.paint.setColor(Color.argb(255, 20 + this.random
						.nextInt(110), 20 + this.random.nextInt(110),
						20 + this.random.nextInt(110)));
				// Each digit is centred in its quarter of the width; for width 200 the centres are
				// 25, 75, 125 and 175. Colour channels fall in 20..129.
				this.bitmapCanvas.drawText(String.valueOf(this.captchaChars[k]),
						i * k / this.captchaChars.length + i
								/ (2 * this.captchaChars.length), f, this.paint);
			}
			this.drawn = true;
			canvas.drawBitmap(this.captchaBitmap, 0, 0, paint);
		}
	}

	@Override
	public void postInvalidate() {
		this.drawn = false;
		generateCode();
		super.postInvalidate();
	}
}
