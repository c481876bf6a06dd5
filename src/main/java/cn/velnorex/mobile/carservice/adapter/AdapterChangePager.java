/*
 * Serves a caller-supplied list of fragments to a ViewPager, with one page per list entry in list
 * order.
 */
package cn.velnorex.mobile.carservice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** 店铺标签页的 ViewPager 适配器 */
public class AdapterChangePager extends FragmentPagerAdapter {
	/**
	 * Held by reference, not copied, so the page count and order follow this list.
	 */
	private List<Fragment> fragments;

	public AdapterChangePager(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
