/*
 * Passes the fixed title 设置 to the TitleFragment constructor and adds nothing else.
 */
package cn.velnorex.mobile.recreation.fragment;

import cn.velnorex.mobile.owner.fragmenttab.TitleFragment;

/** 设置 */
public class FragmentSetting extends TitleFragment {

	public FragmentSetting() {
		super("设置");
	}
}
