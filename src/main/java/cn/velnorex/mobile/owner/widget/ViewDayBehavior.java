/*
 * Day page of the behavior views; it adds nothing to ViewEachBehavior, so loadData just shows the
 * date it is given.
 */
package cn.velnorex.mobile.owner.widget;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 行为分析·逐日：显示要加载的日期
 */
public class ViewDayBehavior extends ViewEachBehavior {

	public ViewDayBehavior(Context context, Fragment fragment) {
		super(context, fragment);
	}
}
