/*
 * A frame that shows one news item at a time: a center-cropped image filling the view, with a
 * caption strip along the bottom. setItems starts at the first item. setAllowAutoRoll starts or
 * stops a self-rescheduling 3-second timer, and each tick moves on to the next item, wrapping back
 * to the first.
 */
package cn.velnorex.mobile.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velnorex.mobile.chat.model.InformationViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 带标题的轮播图：显示资讯的缩略图，底部显示其标题，允许时每 3 秒换下一张
 */
public class AutoRollLayoutWithTitle extends FrameLayout implements Runnable {

	private ImageView image;
	private TextView title;
	private List<InformationViewPager> items;
	private int current;
	private boolean allowAutoRoll;
	private Handler handler = new Handler();

	public AutoRollLayoutWithTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		title = new TextView(context);
		title.setTextColor(Color.WHITE);
		title.setBackgroundColor(0x88000000);
		title.setPadding(12, 6, 12, 6);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public void setItems(List<InformationViewPager> items) {
		this.items = items;
		show(0);
	}

	/** 当前显示的是第几张 */
	public int getCurrentItemIndex() {
		return current;
	}

	public void setAllowAutoRoll(boolean allow) {
		allowAutoRoll = allow;
		// Removing any pending tick first keeps repeated calls from stacking several timers.
		handler.removeCallbacks(this);
		if (allow) {
			handler.postDelayed(this, 3000);
		}
	}

	@Override
	public void run() {
		if (allowAutoRoll && items != null && items.size() > 0) {
			// Wraps at the end: with 3 items and current 2, (2 + 1) % 3 gives 0.
			show((current + 1) % items.size());
		}
		// Rescheduling through setAllowAutoRoll keeps the loop going only while rolling is
		// allowed.
		setAllowAutoRoll(allowAutoRoll);
	}

	/** 没有资讯时点击不做任何事 */
	@Override
	public boolean performClick() {
		// Short-circuits before super.performClick, so with no items the listener never runs and
		// false is returned.
		return items != null && items.size() > 0 && super.performClick();
	}

	private void show(int index) {
		current = index;
		// With no items only the caption is cleared, and the image keeps whatever it last showed.
		if (items == null || items.size() == 0) {
			title.setText("");
			return;
		}
		title.setText(items.get(index).getTitle());
		ImageLoader.getInstance().displayImage(items.get(index).getThumb(), image);
	}
}
