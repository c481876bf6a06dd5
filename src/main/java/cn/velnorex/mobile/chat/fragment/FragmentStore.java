/*
 * Tab page that only shows the title 商城 as text.
 */
package cn.velnorex.mobile.chat.fragment;

import cn.velnorex.mobile.owner.fragmenttab.TitleFragment;

/** 商城 */
public class FragmentStore extends TitleFragment {

	public FragmentStore() {
		super("商城");
	}
}
