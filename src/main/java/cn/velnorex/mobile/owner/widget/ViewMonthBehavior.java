/*
 * Month page of the behavior views; it adds nothing to ViewEachBehavior, so it shows the date it
 * is given.
 */
package cn.velnorex.mobile.owner.widget;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 行为分析·逐月：显示要加载的日期
 */
public class ViewMonthBehavior extends ViewEachBehavior {

	public ViewMonthBehavior(Context context, Fragment fragment) {
		super(context, fragment);
	}
}
