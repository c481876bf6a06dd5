/*
 * Shows driving-behavior data on three swipeable pages (each trip, day and month) with three tab
 * labels and a sliding underline cursor. onActivityCreated clears the per-page load flags,
 * measures the cursor, builds the pager around viewsList, then adds the tabs and page views and
 * tells the adapter to rebuild. Data for the current date is requested from both setPrimaryItem
 * and onPageSelected, and pageLoaded keeps a page from loading twice. InitImageView must run
 * before initViewPager, because PageChangeListener reads offset and bmpW when it is constructed
 * there.
 */
package cn.velnorex.mobile.owner.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velnorex.mengchebao.R;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.owner.util.StringUtil;
import cn.velnorex.mobile.owner.widget.ViewDayBehavior;
import cn.velnorex.mobile.owner.widget.ViewEachBehavior;
import cn.velnorex.mobile.owner.widget.ViewMonthBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * 行为分析
 * 
 */
public class FragmentBehavior extends AbstractFragment{

	private ViewPager viewPager;// 页卡内容
	private PagerAdapter pagerAdapter;
	private ArrayList<View> viewsList = new ArrayList<View>();
	/**
	 * One flag per page, indexed like viewsList; loadDatas sets a page's flag after it asks that
	 * page to load.
	 */
	private boolean[] pageLoaded = new boolean[3];// 初始化加载方法，true 已经加载。false 未加载;
	private ImageView cursor;// 动画图片
	private int bmpW;// 动画图片宽度
	/**
	 * Left margin that centers the cursor under the first tab, computed in InitImageView.
	 */
	private int offset = 0;// 动画图片偏移量
	/**
	 * Index of the selected page; onPageSelected reads it to pick the animation start point before
	 * overwriting it.
	 */
	private int currIndex = 0;// 当前页卡编号
	private ArrayList<View> tabs = new ArrayList<View>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		return inflater.inflate(R.layout.fragment_behavior, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Fragment fields outlive a destroyed view, so resetting flags and positions lets a
		// recreated view load its pages again.
		for (int i = 0; i < pageLoaded.length; i++) {
			pageLoaded[i] = false;
		}

		offset = 0;
		currIndex = 0;
	
		viewPager = (ViewPager) fragment.findViewById(com.baidu.navisdk.R.id.title_bar);
		
		InitImageView();
		
		initViewPager();
		
		initView();
	}
	
	/**
	 * Runs after the adapter exists, since it fills the same list the adapter holds and then calls
	 * notifyDataSetChanged. The order of the views must match the tab order and the casts in
	 * loadDatas: index 0 each trip, 1 day, 2 month.
	 */
	private void initView(){
		tabs.clear();
		tabs.add(findTextViewById(R.id.tab_1));
		tabs.add(findTextViewById(R.id.tab_2));
		tabs.add(findTextViewById(R.id.tab_3));
		
		for(int i=0; i<tabs.size(); i++){
			tabs.get(i).setOnClickListener(new MyOnClickListener(i));
		}

		viewsList.add(new ViewEachBehavior(mContext,this));
		viewsList.add(new ViewDayBehavior(mContext,this));
		viewsList.add(new ViewMonthBehavior(mContext,this));
		
		pagerAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Keeps the tab's index so tapping a tab selects the matching page, which in turn fires
	 * onPageSelected.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	};
	/**
	 * 初始化 ViewPager
	 */
	private void initViewPager() {
		// Clearing viewsList lets initView refill it from empty; without it a second setup would
		// append a duplicate set of pages.
		viewPager.removeAllViews();// 清除所有view
		viewsList.clear();

		viewPager = (ViewPager) fragment.findViewById(com.baidu.navisdk.R.id.title_bar);
		
		// The adapter keeps a reference to viewsList itself, so views added later in initView
		// become pages.
		pagerAdapter = new BehaviorPagerAdapter(mContext,viewsList);
		
		viewPager.setAdapter(pagerAdapter);

		viewPager.setCurrentItem(0);

		viewPager.setOnPageChangeListener(new PageChangeListener());
		

	}
	
	class BehaviorPagerAdapter extends PagerAdapter {
		private Context mContext;
		private List<View> views = null;

		public BehaviorPagerAdapter(Context mContext, List<View> views) {
			this.mContext = mContext;
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * With only one page its view stays attached instead of being removed.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			if (getCount() > 1) {
				((ViewPager) container).removeView(views.get(position));
			}
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}

		/**
		 * POSITION_NONE makes every notifyDataSetChanged drop and re-create all pages, so the
		 * views added in initView are picked up.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * 每次滑动后会调用
		 */
		@Override
		public void setPrimaryItem(View container, int position, Object object) {
			// ViewPager calls this repeatedly, including for the page first shown, and the load
			// flags make the repeats return early.
			super.setPrimaryItem(container, position, object);
			
			loadDatas(position);
		}
	}

	
	private void InitImageView() {
		cursor = findImageViewById(R.id.cursor);

		// Only the drawable's width is used, for the slot arithmetic below.
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.tab_selected_line).getWidth();
		
		DisplayMetrics dm = new DisplayMetrics();

		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// Centers the cursor within one third of the screen using integer division. Example: a
		// 1080 px screen and bmpW 120 give (360 - 120) / 2 = 120.
		offset = (screenW / 3 - bmpW) / 2;
		
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);

	}
	/**
	 * 页卡切换监听
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Evaluated once when the listener is created. With offset 120 and bmpW 120, one = 360,
		 * exactly one tab width, and two = 720.
		 */
		int one = offset * 2 + bmpW;//页卡1 -> 页卡2 偏移量
		int two = one * 2;//页卡1 -> 页卡3 偏移量
		
		@Override
		public void onPageScrollStateChanged(int state) {}
		@Override
		public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels) {
		}
		@Override
		public void onPageSelected(int position) {
			Animation animation = null;
			// Builds a horizontal move from the cursor's previous slot, currIndex, to the new one,
			// position.
			switch (position) {
			case 0:
				if (currIndex == 1) {
					animation = new TranslateAnimation(one, 0, 0, 0);
				} 
				else if (currIndex == 2) {
					animation = new TranslateAnimation(two, 0, 0, 0);
				}
				break;
			case 1:
				if (currIndex == 0) {
					animation = new TranslateAnimation(offset, one, 0, 0);
				} 
				else if (currIndex == 2) {
					animation = new TranslateAnimation(two, one, 0, 0);
				}
				break;
			case 2:
				if (currIndex == 0) {
					animation = new TranslateAnimation(offset, two, 0, 0);
				} 
				else if (currIndex == 1) {
					animation = new TranslateAnimation(one, two, 0, 0);
				}
				break;
			}
			
			currIndex = position;
			// setFillAfter keeps the cursor at its end point after the 300 ms move instead of
			// snapping back.
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);
			
			changeTxtColor(position);
			// currIndex already equals position here, so both name the new page.
			loadDatas(currIndex);
		}
		
		/**改变tab字体颜色
		 * @param pageIndex
		 */
		private void changeTxtColor(int pageIndex){
			for(int i=0; i<tabs.size(); i++){
				if(i== pageIndex){
					((TextView)tabs.get(i)).setTextColor(Color.rgb(255, 140, 71));
				}
				else{
					((TextView)tabs.get(i)).setTextColor(Color.BLACK);
				}
			}
		}
	}

	/**获取相关数据
	 * @param pageIndex
	 */
	private void loadDatas(int pageIndex) {
		// 重复加载数据问题
		if (pageLoaded[currIndex] || pageIndex >= viewsList.size()) {
			// The size check stops a load before initView has filled viewsList.
			return;
		}
		
		String current = StringUtil.getCurrentDate();
		
		// Each index is cast to the view type initView placed there, so these branches must follow
		// that order; every page is asked for data dated today.
		if (pageIndex == 0) { // 逐次
			((ViewEachBehavior) viewsList.get(pageIndex)).loadData(current);
		} 
		else if (pageIndex == 1) { // 逐日
			((ViewDayBehavior) viewsList.get(pageIndex)).loadData(current);
		} 
		
		else if (pageIndex == 2) { // 逐月
			((ViewMonthBehavior) viewsList.get(pageIndex)).loadData(current);
		}

		// Set only after a load was started, so an index past the list leaves its flag false.
		pageLoaded[pageIndex] = true;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		HttpUtil.onCancelRequest(mContext);
	}
	
}
