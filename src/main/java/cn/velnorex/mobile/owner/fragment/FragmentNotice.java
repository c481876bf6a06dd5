/*
 * Tab page that only shows the title 通知 as text.
 */
package cn.velnorex.mobile.owner.fragment;

import cn.velnorex.mobile.owner.fragmenttab.TitleFragment;

/** 通知 */
public class FragmentNotice extends TitleFragment {

	public FragmentNotice() {
		super("通知");
	}
}
