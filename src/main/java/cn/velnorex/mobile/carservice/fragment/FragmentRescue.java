/*
 * Tab fragment that only passes its title to TitleFragment's constructor.
 */
package cn.velnorex.mobile.carservice.fragment;

import cn.velnorex.mobile.owner.fragmenttab.TitleFragment;

/** 救援 */
public class FragmentRescue extends TitleFragment {

	public FragmentRescue() {
		super("救援");
	}
}
