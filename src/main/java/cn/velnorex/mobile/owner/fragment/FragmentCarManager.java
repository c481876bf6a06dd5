/*
 * Tab page that only shows the title 车管家 as text.
 */
package cn.velnorex.mobile.owner.fragment;

import cn.velnorex.mobile.owner.fragmenttab.TitleFragment;

/** 车管家 */
public class FragmentCarManager extends TitleFragment {

	public FragmentCarManager() {
		super("车管家");
	}
}
