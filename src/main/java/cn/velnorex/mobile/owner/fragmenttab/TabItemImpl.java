/*
 * Pairs a tag with a fragment class; FragmentTab reads tag and calls newFragment for a fresh
 * instance.
 */
package cn.velnorex.mobile.owner.fragmenttab;

import android.content.Context;
import android.support.v4.app.Fragment;

/** 一个标签：标签名及其页面类 */
public class TabItemImpl<T extends Fragment> {

	private Context mContext;

	final String tag;

	private Class<T> clss;

	public TabItemImpl(Context context, String tag, Class<T> clss) {
		mContext = context;
		this.tag = tag;
		this.clss = clss;
	}

	Fragment newFragment() {
		// Fragment.instantiate needs a public no-argument constructor on the class.
		return Fragment.instantiate(mContext, clss.getName());
	}
}
