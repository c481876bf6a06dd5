/*
 * Process-wide singleton that keeps an ordered list of open activities, so they can all be
 * finished together on logout or exit, or finished by simple class name. Activities join the list
 * through addActivity. finishAll skips entries that are already finishing and then empties the
 * list.
 */
package cn.velnorex.mobile.owner.util;

import java.util.LinkedList;
import java.util.List;

import android.app.Activity;
import android.content.Context;

/** 管理打开的页面：退出、注销时统一关闭 */
public class MyActivityManager {

	private static MyActivityManager instance;

	private List<Activity> activities = new LinkedList<Activity>();

	public static synchronized MyActivityManager getInstance() {
		if (instance == null) {
			instance = new MyActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		// Removing first keeps each activity in the list once and moves one that is added again to
		// the end.
		activities.remove(activity);
		activities.add(activity);
	}

	/** 关闭类名为 name 的页面 */
	public void removeActivityFromName(String name) {
		// Iterating over a copy lets the loop remove from the live list without a
		// ConcurrentModificationException; every activity with that simple name is finished, not
		// only the first.
		for (Activity activity : new LinkedList<Activity>(activities)) {
			if (activity.getClass().getSimpleName().equals(name)) {
				activity.finish();
				activities.remove(activity);
			}
		}
	}

	private void finishAll() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}

	/** 注销：清除登录信息并关闭所有页面 */
	public void logout(Context context) {
		// The login keys are set to empty strings rather than removed, so UtilPreference.contains
		// still reports them afterwards.
		UtilPreference.saveString(context, "userName", "");
		UtilPreference.saveString(context, "userId", "");
		UtilPreference.saveString(context, "password", "");
		finishAll();
	}

	/** 退出程序 */
	public void exit(Context context) {
		finishAll();
	}

	public void moveTaskToBack(Context context) {
		// Only an Activity can move its task to the back; any other context is ignored.
		if (context instanceof Activity) {
			((Activity) context).moveTaskToBack(true);
		}
	}
}
