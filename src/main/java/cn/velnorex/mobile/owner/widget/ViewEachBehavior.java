/*
 * Centered TextView base for the behavior pages; loadData puts the given date string in as its
 * text, and the day and month pages inherit this unchanged.
 */
package cn.velnorex.mobile.owner.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 行为分析·逐次：显示要加载的日期
 */
public class ViewEachBehavior extends TextView {

	public ViewEachBehavior(Context context, Fragment fragment) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	/** 加载某日的数据 */
	public void loadData(String date) {
		setText(date);
	}
}
