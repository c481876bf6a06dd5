/*
 * Frame layout hosting a ViewPager whose pages are ImageViews loaded from URL strings. setItems
 * swaps the URL array and resets to page 0. setAllowAutoRoll starts or stops a self-reposting
 * runnable that advances one page every ROLL_DELAY milliseconds and wraps around. Taps on any page
 * are forwarded as a click on this layout.
 */
package cn.velnorex.mobile.carservice.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 自动轮播的网络图片栏：setItems 传入图片地址，整个轮播区共用一个点击监听（setOnClickListener）
 */
public class AutoRollLayoutOfHttp extends FrameLayout {
	private static final int ROLL_DELAY = 3000;// 轮播间隔
	private ViewPager viewPager;
	private String[] items = new String[0];
	private boolean allowAutoRoll;

	public AutoRollLayoutOfHttp(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// adapter is set by a field initializer, which runs before this constructor body, so it is
		// already assigned here.
		viewPager.setAdapter(adapter);
	}

	/** 设置轮播的图片地址 */
	public void setItems(String[] items) {
		this.items = items == null ? new String[0] : items;
		adapter.notifyDataSetChanged();
		viewPager.setCurrentItem(0);
	}

	/** 当前显示的图片序号，没有图片时为 -1 */
	public int getCurrentItemIndex() {
		return items.length == 0 ? -1 : viewPager.getCurrentItem();
	}

	/** 是否自动轮播 */
	public void setAllowAutoRoll(boolean allow) {
		allowAutoRoll = allow;
		// Removing first keeps at most one roll pending, even when this is called repeatedly.
		removeCallbacks(roll);
		if (allow) {
			postDelayed(roll, ROLL_DELAY);
		}
	}

	private Runnable roll = new Runnable() {
		@Override
		public void run() {
			if (allowAutoRoll && items.length > 1) {
				// With 3 items, page 2 advances to (2 + 1) % 3 = 0, back to the first image; with
				// one item nothing moves, but the timer keeps rescheduling.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.length);
			}
			// Reschedules the next step; once allowAutoRoll is false this call posts nothing,
			// which ends the loop.
			setAllowAutoRoll(allowAutoRoll);
		}
	};

	private PagerAdapter adapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so new
			// URLs replace the old images.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			// 点击任一图片都交给整个轮播区的点击监听
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					performClick();
				}
			});
			ImageLoader.getInstance().displayImage(items[position], image);
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	};
}
