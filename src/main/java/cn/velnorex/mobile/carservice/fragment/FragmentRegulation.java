/*
 * Tab fragment that only hands its title string to TitleFragment's constructor.
 */
package cn.velnorex.mobile.carservice.fragment;

import cn.velnorex.mobile.owner.fragmenttab.TitleFragment;

/** 资讯 */
public class FragmentRegulation extends TitleFragment {

	public FragmentRegulation() {
		super("资讯");
	}
}
