/*
 * Robolectric tests for the behavior tab, which is opened by clicking the housekeeper button on a
 * freshly set-up home activity. Each test finds the fragment by its tag "behavior" and takes its
 * pager. The tests then drive tab clicks and swipes, and check tab colors, where the cursor
 * animation ends, which pages have loaded today's date, and that leaving the tab stops pending
 * requests from landing.
 */
package cn.velnorex.mengchebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import cn.velnorex.mobile.carservice.widget.AutoRollLayoutOfHttp;
import cn.velnorex.mobile.owner.activity.ActivityHome;
import cn.velnorex.mobile.owner.fragment.FragmentBehavior;
import cn.velnorex.mobile.owner.util.StringUtil;
import cn.velnorex.mobile.owner.widget.ViewDayBehavior;
import cn.velnorex.mobile.owner.widget.ViewEachBehavior;
import cn.velnorex.mobile.owner.widget.ViewMonthBehavior;

/** 行为分析标签（issue 6），从首页的管理员标签进入 */
public class BehaviorTest extends AppTest {

	/**
	 * Page classes in pager order; page(i) finds a child by exact class rather than by child
	 * index.
	 */
	private static final Class<?>[] PAGES = { ViewEachBehavior.class, ViewDayBehavior.class, ViewMonthBehavior.class };
	private ActivityHome home;
	private FragmentBehavior fragment;
	private ViewPager pager;

	@Before
	public void openTab() {
		home = Robolectric.buildActivity(ActivityHome.class).setup().get();
		home.findViewById(R.id.tv_housekeeper).performClick();
		// Idling lets the fragment transaction commit before the fragment is looked up by tag.
		idle();
		fragment = (FragmentBehavior) home.getSupportFragmentManager().findFragmentByTag("behavior");
		pager = (ViewPager) fragment.getView().findViewById(com.baidu.navisdk.R.id.title_bar);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private TextView view(int id) {
		return (TextView) fragment.getView().findViewById(id);
	}

	/** 第 i 页的视图（未建时为空） */
	private TextView page(int i) {
		for (int c = 0; c < pager.getChildCount(); c++) {
			// The check compares classes exactly, because ViewDayBehavior and ViewMonthBehavior
			// extend ViewEachBehavior and instanceof would also match them.
			if (pager.getChildAt(c).getClass() == PAGES[i]) {
				return (TextView) pager.getChildAt(c);
			}
		}
		return null;
	}

	@Test
	public void tabsAndSwipeSelectPages() {
		int[] tabs = { R.id.tab_1, R.id.tab_2, R.id.tab_3 };
		// The order 2, 0, 1 checks jumps in both directions; -1 stands for a swipe, done with a
		// smooth setCurrentItem, which must update tabs and cursor just as a click does.
		for (int i : new int[] { 2, 0, 1, -1 }) {
			if (i < 0) {// 滑到第三页
				pager.setCurrentItem(i = 2, true);
			} else {
				view(tabs[i]).performClick();
			}
			idle();
			assertEquals(i, pager.getCurrentItem());
			for (int t = 0; t < 3; t++) {
				// The selected tab's text is orange, rgb(255, 140, 71), and every other tab is
				// black.
				assertEquals(t == i ? Color.rgb(255, 140, 71) : Color.BLACK, view(tabs[t]).getCurrentTextColor());
			}
			// 光标线动画停在所选标签下
			Animation move = fragment.getView().findViewById(R.id.cursor).getAnimation();
			Transformation end = new Transformation();
			// Running the animation to time 1000 after a start of 0 reads its end matrix; the
			// cursor's x translation must land on the selected tab's left edge within 2 pixels.
			move.initialize(0, 0, 0, 0);
			move.setStartTime(0);
			move.getTransformation(1000, end);
			float[] m = new float[9];
			end.getMatrix().getValues(m);
			assertEquals(view(tabs[i]).getLeft(), m[Matrix.MTRANS_X], 2);
		}
	}

	@Test
	public void pagesLoadTodayOnce() {
		String today = StringUtil.getCurrentDate();
		assertEquals(today, page(0).getText().toString());
		assertEquals("", page(1).getText().toString());// 相邻页已建，未加载
		// Clicking the second and third tabs must load today's date into pages 1 and 2 on their
		// first display.
		for (int i : new int[] { 1, 2 }) {
			view(i == 1 ? R.id.tab_2 : R.id.tab_3).performClick();
			idle();
			assertEquals(today, page(i).getText().toString());
		}
		// 再显示已加载的页不再加载
		pager.setCurrentItem(1);
		idle();
		// Page 1's text is cleared, then the pager leaves it and comes back; if it stays empty, a
		// page that was already shown does not load again.
		page(1).setText("");
		pager.setCurrentItem(0);
		idle();
		pager.setCurrentItem(1);
		idle();
		assertEquals("", page(1).getText().toString());
	}

	@Test
	public void leavingTabCancelsRequests() throws Exception {
		AutoRollLayoutOfHttp ads;
		// The tab switches run while this thread holds the backend object's monitor. Opening life,
		// then housekeeper, then recreation must remove the behavior fragment.
		synchronized (backend) {// 生活标签的广告请求未答时，选管理员标签再离开
			home.findViewById(R.id.tv_life).performClick();
			idle();
			ads = (AutoRollLayoutOfHttp) home.getSupportFragmentManager().findFragmentByTag("selfdriving").getView()
					.findViewById(R.id.self_driving_viewpager);
			home.findViewById(R.id.tv_housekeeper).performClick();
			idle();
			home.findViewById(R.id.tv_recreation).performClick();
			idle();
			assertNull(home.getSupportFragmentManager().findFragmentByTag("behavior"));
		}
		// About a second of idling gives late replies time to arrive. The ads view must still
		// report index -1, so the pending ad request had no effect.
		for (int i = 0; i < 50; i++) {
			idle();
			Thread.sleep(20);
		}
		assertEquals(-1, ads.getCurrentItemIndex());
	}
}
