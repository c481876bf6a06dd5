/*
 * Tab page that only shows the title 加油 as text.
 */
package cn.velnorex.mobile.owner.fragment;

import cn.velnorex.mobile.owner.fragmenttab.TitleFragment;

/** 加油 */
public class FragmentRefuel extends TitleFragment {

	public FragmentRefuel() {
		super("加油");
	}
}
