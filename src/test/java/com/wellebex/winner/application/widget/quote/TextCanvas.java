package com.wellebex.winner.application.widget.quote;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/** A canvas that keeps the texts drawn on it, in order. */
class TextCanvas extends Canvas {
	final List<String> texts = new ArrayList<String>();

	TextCanvas(int width, int height) {
		super(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
	}

	@Override
	public void drawText(String text, float x, float y, Paint paint) {
		texts.add(text);
	}
}
