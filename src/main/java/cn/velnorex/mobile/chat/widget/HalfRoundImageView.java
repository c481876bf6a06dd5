/*
 * Clips its drawing to a rounded rectangle covering the whole view. Type 0, the default, uses half
 * the shorter side as the radius; type 1 uses 6 dp.
 */
package cn.velnorex.mobile.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 裁剪成圆形（默认，头像用）或圆角矩形（setType(1)，列表图片用）的图片
 */
public class HalfRoundImageView extends ImageView {

	private int type;
	private Path path = new Path();

	public HalfRoundImageView(Context context) {
		super(context);
	}

	public HalfRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 0 圆形，1 圆角矩形 */
	public void setType(int type) {
		this.type = type;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A 100x60 view of type 0 gets r = 30, which draws a pill shape; only square views come
		// out round.
		float r = type == 1 ? 6 * getResources().getDisplayMetrics().density
				: Math.min(getWidth(), getHeight()) / 2f;
		path.reset();
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
		// The clip is set before super.onDraw so the image is cut, and restore keeps the clip off
		// later drawing.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
