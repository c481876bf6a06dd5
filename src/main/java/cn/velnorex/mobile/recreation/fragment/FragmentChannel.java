/*
 * Passes the fixed title 频道 to the TitleFragment constructor and adds nothing else.
 */
package cn.velnorex.mobile.recreation.fragment;

import cn.velnorex.mobile.owner.fragmenttab.TitleFragment;

/** 频道 */
public class FragmentChannel extends TitleFragment {

	public FragmentChannel() {
		super("频道");
	}
}
