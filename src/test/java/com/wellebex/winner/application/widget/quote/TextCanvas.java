/*
 * Records, in call order, the strings passed to each drawText and drawTextRun overload instead of
 * drawing them. It also adds COVER when a bitmap with an opaque centre pixel is drawn, or when a
 * filled, shader-free, fully opaque RectF is drawn. Tests draw a laid-out view onto it and check
 * that a label appears with no COVER after it.
 */
package com.wellebex.winner.application.widget.quote;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** A canvas that keeps the texts drawn on it, in order, and marks each opaque fill or image drawn over them as COVER. */
class TextCanvas extends Canvas {
	static final String COVER = "(cover)";
	final List<String> texts = new ArrayList<String>();

	TextCanvas(int width, int height) {
		// createBitmap rejects zero sizes, so each side is at least 1 pixel.
		super(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
	}

	@Override
	public void drawText(String text, float x, float y, Paint paint) {
		// Text is only recorded; nothing reaches the bitmap.
		texts.add(text);
	}

	@Override
	public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
		texts.add(new String(text, index, count));
	}

	@Override
	public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
		texts.add(text.subSequence(start, end).toString());
	}

	@Override
	public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y,
			boolean isRtl, Paint paint) {
		texts.add(new String(text, index, count));
	}

	@Override
	public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y,
			boolean isRtl, Paint paint) {
		texts.add(text.subSequence(start, end).toString());
	}

	@Override
	public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
		cover(bitmap);
	}

	@Override
	public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
		cover(bitmap);
	}

	@Override
	public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
		cover(bitmap);
	}

	private void cover(Bitmap bitmap) {
		// Only the centre pixel is read: for a 4 × 4 bitmap that is (2, 2), and it counts only
		// with alpha 255.
		if (Color.alpha(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)) == 255) {
			texts.add(COVER);
		}
	}

	@Override
	public void drawRect(RectF rect, Paint paint) {
		// Outline-only rects, shaded rects and rects with alpha below 255 are not recorded as
		// covering.
		if (paint.getStyle() != Paint.Style.STROKE && paint.getShader() == null && paint.getAlpha() == 255) {
			texts.add(COVER);
		}
	}
}
