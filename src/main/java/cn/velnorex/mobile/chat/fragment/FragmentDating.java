/*
 * Tab page that only shows the title 约伴 as text.
 */
package cn.velnorex.mobile.chat.fragment;

import cn.velnorex.mobile.owner.fragmenttab.TitleFragment;

/** 约伴 */
public class FragmentDating extends TitleFragment {

	public FragmentDating() {
		super("约伴");
	}
}
