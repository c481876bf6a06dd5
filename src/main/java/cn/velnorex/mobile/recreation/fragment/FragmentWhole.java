/*
 * Passes the fixed title 全部 to the TitleFragment constructor and adds nothing else.
 */
package cn.velnorex.mobile.recreation.fragment;

import cn.velnorex.mobile.owner.fragmenttab.TitleFragment;

/** 全部 */
public class FragmentWhole extends TitleFragment {

	public FragmentWhole() {
		super("全部");
	}
}
