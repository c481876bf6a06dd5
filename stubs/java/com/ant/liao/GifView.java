package com.ant.liao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for com.ant.liao.GifView (a small view library that no registry serves): a plain
 * ImageView that shows the image resource it is given (the first frame of a GIF), in the size
 * that setShowDimension asks for.
 */
public class GifView extends ImageView {

	/** How frames are shown while a GIF decodes. */
	public enum GifImageType {
		WAIT_FINISH, COVER
	}

	private int showWidth = -1;
	private int showHeight = -1;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setGifImage(int resId) {
		setImageResource(resId);
	}

	/** Shows the image in width x height pixels. */
	public void setShowDimension(int width, int height) {
		if (width > 0 && height > 0) {
			showWidth = width;
			showHeight = height;
			setScaleType(ScaleType.FIT_XY);
			requestLayout();
		}
	}

	/** A single shown frame needs no decoding wait, so every type shows the same. */
	public void setGifImageType(GifImageType type) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (showWidth > 0) {
			setMeasuredDimension(showWidth, showHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
