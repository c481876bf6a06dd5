/*
 * Tab fragment whose only behaviour is passing its title to TitleFragment.
 */
package cn.velnorex.mobile.carservice.fragment;

import cn.velnorex.mobile.owner.fragmenttab.TitleFragment;

/** 保养 */
public class FragmentMaintain extends TitleFragment {

	public FragmentMaintain() {
		super("保养");
	}
}
