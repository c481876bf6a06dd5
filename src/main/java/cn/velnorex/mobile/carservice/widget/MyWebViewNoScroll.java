/*
 * WebView measured to its full content height, for use inside a scrolling parent.
 */
package cn.velnorex.mobile.carservice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 不自行滚动的 WebView：高度随内容展开，嵌在 ScrollView 中使用
 */
public class MyWebViewNoScroll extends WebView {

	public MyWebViewNoScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a MeasureSpec can hold lets the content set the height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
