/*
 * Base for sprites drawn centered on a position, where the integer layer is read by the board as a
 * ball's color. drawScaled draws a bitmap whose current width and height may differ from its
 * original size, scaling it with one reused Matrix.
 */
package com.galvevo.linestst;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public abstract class SpriteBase {

	public final int none = -1;

	public final int step = 1;

	public final int origin = 0;

	public boolean dirty;

	protected PointF position;

	protected int originalWidth, originalHeight;

	protected int height, width;

	protected int layer;

	protected boolean selected;

	Matrix matrix = new Matrix();

	/**
	 * The current size starts at 1x1 and dirty at true.
	 */
	public SpriteBase(int size, int layer) {
		this.originalWidth = size;
		this.originalHeight = size;
		this.height = 1;
		this.width = 1;
		this.layer = layer;
		position = new PointF(0, 0);
		dirty = true;
	}

	/**
	 * Draws unscaled whenever height equals originalHeight. Otherwise it scales each axis by
	 * current/original (width 20 of 40 gives 0.5), then translates the result to center on
	 * position. Either way it clears dirty.
	 */
	public final void drawScaled(Canvas canvas, Bitmap bitmap, Paint paint) {
		if ((height - originalHeight) == 0) {
			canvas.drawBitmap(bitmap,
					position.x - (width / (float) 2),
					position.y - (height / (float) 2), paint);
		} else {
			float y = height / (float) originalHeight;
			float x = width / (float) originalWidth;
			matrix.setScale(x, y);
			matrix.postTranslate(position.x - (width / (float) 2), position.y
					- (height / (float) 2));
			canvas.drawBitmap(bitmap, matrix, paint);

		}
		dirty = false;
	}

	public final void setX(float x) {
		position.x = x;
	}

	public final void setY(float y) {
		position.y = y;
	}
}
