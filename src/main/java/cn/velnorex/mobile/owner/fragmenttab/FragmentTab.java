/*
 * Keeps tab items by tag and, when a tab is selected, puts a new fragment of that tab into the
 * content container.
 */
package cn.velnorex.mobile.owner.fragmenttab;

import java.util.HashMap;
import java.util.Map;

import android.support.v4.app.FragmentManager;

import cn.velnorex.mengchebao.R;

/** 标签页管理：在首页的内容区显示所选标签的页面 */
public class FragmentTab {

	private FragmentManager mFragmentManager;

	private Map<String, TabItemImpl<?>> tabItems = new HashMap<String, TabItemImpl<?>>();

	// 当前显示的标签
	private String currentTag;

	public FragmentTab(FragmentManager fragmentManager) {
		mFragmentManager = fragmentManager;
	}

	public void addTabItem(TabItemImpl<?> item) {
		// A later item with the same tag replaces the earlier one.
		tabItems.put(item.tag, item);
	}

	/** 以新建的页面替换内容区的页面，再选当前标签时不变 */
	public void selectTab(String tag) {
		TabItemImpl<?> item = tabItems.get(tag);
		// Unknown tags are ignored, and selecting the current tab again keeps its fragment.
		if (item == null || tag.equals(currentTag)) {
			return;
		}
		currentTag = tag;
		// Each switch builds a new fragment, so the old tab's state is dropped; the host layout
		// must contain R.id.content.
		mFragmentManager.beginTransaction().replace(R.id.content, item.newFragment(), tag).commit();
	}
}
