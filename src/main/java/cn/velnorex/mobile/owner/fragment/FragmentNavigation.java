/*
 * Tab page that only shows the title 导航 as text.
 */
package cn.velnorex.mobile.owner.fragment;

import cn.velnorex.mobile.owner.fragmenttab.TitleFragment;

/** 导航 */
public class FragmentNavigation extends TitleFragment {

	public FragmentNavigation() {
		super("导航");
	}
}
