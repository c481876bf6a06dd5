/*
 * Tab fragment that only passes its title to TitleFragment's constructor.
 */
package cn.velnorex.mobile.carservice.fragment;

import cn.velnorex.mobile.owner.fragmenttab.TitleFragment;

/** 装饰 */
public class FragmentDecoration extends TitleFragment {

	public FragmentDecoration() {
		super("装饰");
	}
}
