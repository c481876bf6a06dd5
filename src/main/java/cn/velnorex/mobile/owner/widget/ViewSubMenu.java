/*
 * Builds a secondary menu bar of six panels, shows one panel at a time by index, and sends each
 * click on a menu item either to a FragmentTab, keyed by string tags, or to a newly started
 * activity. The three-argument constructor inflates the layout, collects the six panels, registers
 * click listeners and tab items in initView, then passes the inflated view to ActivityHome. The
 * selectedTab field lets resetSelect keep one "sub_menu_selected" marker visible across clicks.
 * The context must be an ActivityHome, because it is cast to that type in several places.
 */
package cn.velnorex.mobile.owner.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velnorex.mengchebao.R;
import cn.velnorex.mobile.carservice.activity.ActivityAutoBeatuty;
import cn.velnorex.mobile.carservice.activity.ActivityProductInformation;
import cn.velnorex.mobile.carservice.fragment.FragmentDecoration;
import cn.velnorex.mobile.carservice.fragment.FragmentMaintain;
import cn.velnorex.mobile.carservice.fragment.FragmentRegulation;
import cn.velnorex.mobile.carservice.fragment.FragmentRescue;
import cn.velnorex.mobile.carservice.fragment.FragmentServiceHome;
import cn.velnorex.mobile.chat.fragment.FragmentDating;
import cn.velnorex.mobile.chat.fragment.FragmentDestination;
import cn.velnorex.mobile.chat.fragment.FragmentSelfDriving;
import cn.velnorex.mobile.chat.fragment.FragmentStore;
import cn.velnorex.mobile.chat.fragment.FragmentTravel;
import cn.velnorex.mobile.owner.activity.ActivityHome;
import cn.velnorex.mobile.owner.activity.ActivityUserInfo;
import cn.velnorex.mobile.owner.fragment.FragmentBehavior;
import cn.velnorex.mobile.owner.fragment.FragmentCarManager;
import cn.velnorex.mobile.owner.fragment.FragmentMore;
import cn.velnorex.mobile.owner.fragment.FragmentMoreNative;
import cn.velnorex.mobile.owner.fragment.FragmentNavigation;
import cn.velnorex.mobile.owner.fragment.FragmentNotice;
import cn.velnorex.mobile.owner.fragment.FragmentRefuel;
import cn.velnorex.mobile.owner.fragmenttab.FragmentTab;
import cn.velnorex.mobile.owner.fragmenttab.TabItemImpl;
import cn.velnorex.mobile.recreation.fragment.FragmentChannel;
import cn.velnorex.mobile.recreation.fragment.FragmentSetting;
import cn.velnorex.mobile.recreation.fragment.FragmentWhole;

public class ViewSubMenu extends LinearLayout implements View.OnClickListener{
	
	// 子菜单
	private View[] subMenu = new View[6];
	// 设置当前选择的选项卡索引
	private int currentSelectedIndex = 1;
	// 二级菜单视图
	private View viewSubMenu = null;
	private Context mContext;
	private FragmentTab mFragmentTab;
	/**
	 * RelativeLayout whose marker is currently shown; null until resetSelect first finds a marker.
	 */
	private RelativeLayout selectedTab;
	
	/**
	 * Only calls super, so mContext, mFragmentTab and the subMenu slots stay null; showSubMenu and
	 * onClick depend on the three-argument constructor.
	 */
	public ViewSubMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ViewSubMenu(Context context) {
		super(context);
	}

	/**
	 * 构造子菜单项
	 * @param context
	 * @param mFragmentManager
	 */
	public ViewSubMenu(Context context, FragmentManager mFragmentManager) {
		super(context);
		mContext = context;
		// With a null parent, inflate ignores the layout params of the layout's root; addView then
		// gives it this LinearLayout's default params.
		View view = LayoutInflater.from(context).inflate(R.layout.view_sub_menu, null);
		addView(view);
		
		// Must exist before initView, which registers every tab item on it.
		mFragmentTab = new FragmentTab(mFragmentManager);
		
		subMenu[0] = findRelativeLayoutById(view, R.id.rl_guard);
		subMenu[1] = findLayoutById(view, R.id.ll_house_keeper);
		subMenu[2] = findLayoutById(view, R.id.ll_recreation);
		subMenu[3] = findLayoutById(view, R.id.ll_life);
		subMenu[4] = findLayoutById(view, R.id.ll_service);
		subMenu[5] = findLayoutById(view, R.id.ll_more);
		viewSubMenu = view;
		
		// initView runs after mFragmentTab and the panels are set; the following cast requires an
		// ActivityHome context.
		initView(view);
		((ActivityHome) mContext).SetHeadTabView(view);
	}

	/**
	 * Last index passed to showSubMenu, or 1 before any call.
	 */
	public int getCurrentSelectedIndex() {
		return currentSelectedIndex;
	}
	
	/**
	 * 显示当前选择的子菜单
	 * @param tabIndex
	 */
	@SuppressWarnings("unchecked")
	public void showSubMenu(int tabIndex) {
		// Stored before the switch, even for an index outside 0..5.
		currentSelectedIndex = tabIndex;
		
		// Cases 1 to 3 also move the highlight marker; cases 0, 4 and 5 only switch the fragment
		// and leave the previous marker shown.
		switch(tabIndex) {
		case 0:
			mFragmentTab.selectTab("bodyGuard");
			break;
		case 1:
			mFragmentTab.selectTab("behavior");
			resetSelect(findRelativeLayoutById(this, R.id.rl_behavior));
			break;
		case 2:
			mFragmentTab.selectTab("channel");
			resetSelect(findRelativeLayoutById(this, R.id.rl_channel));
			break;
		case 3:
			resetSelect(findRelativeLayoutById(this, R.id.rl_travel));
			mFragmentTab.selectTab("selfdriving");
			break;
		case 4:
			// 服务
			mFragmentTab.selectTab("servicehome");
			break;
		case 5:
			mFragmentTab.selectTab("morenative");
			break;
		}		

		// Example: tabIndex 2 leaves subMenu[2] VISIBLE and sets the other five GONE; an index
		// outside 0..5 hides all six and selects no fragment.
		for (int i=0; i < subMenu.length; i++) {
			if(i != tabIndex)
				subMenu[i].setVisibility(GONE);
			else
				subMenu[i].setVisibility(VISIBLE);
		}
	}

	/**
	 * 初始化View
	 */
	private void initView(View v) {
		// Every click target is routed to onClick; a missing id would make findViewById return
		// null and throw here.
		findRelativeLayoutById(v, R.id.rl_notice).setOnClickListener(this);
		findRelativeLayoutById(v, R.id.rl_behavior).setOnClickListener(this);
		findRelativeLayoutById(v, R.id.rl_refuel).setOnClickListener(this);
		findRelativeLayoutById(v, R.id.rl_navigator).setOnClickListener(this);
		findTextViewById(v, R.id.btn_setting).setOnClickListener(this);
		
		findRelativeLayoutById(v, R.id.rl_channel).setOnClickListener(this);
		findRelativeLayoutById(v, R.id.rl_myself).setOnClickListener(this);
		findRelativeLayoutById(v, R.id.rl_yl_setting).setOnClickListener(this);
		findRelativeLayoutById(v, R.id.rl_dating).setOnClickListener(this);
		findRelativeLayoutById(v, R.id.rl_travel).setOnClickListener(this);
		findRelativeLayoutById(v, R.id.rl_store).setOnClickListener(this);
		findRelativeLayoutById(v, R.id.rl_target).setOnClickListener(this);
		findRelativeLayoutById(v, R.id.rl_decoration).setOnClickListener(this);
		findRelativeLayoutById(v, R.id.rl_maintain).setOnClickListener(this);
		findRelativeLayoutById(v, R.id.rl_rescue).setOnClickListener(this);
		findRelativeLayoutById(v, R.id.rl_regulation).setOnClickListener(this);
		v.findViewById(R.id.btn_back).setOnClickListener(this);
		v.findViewById(R.id.btn_user_info).setOnClickListener(this);
		v.findViewById(R.id.btn_friends).setOnClickListener(this);

		// Tags registered here must match the strings given to selectTab; for example rl_travel
		// selects "selfdriving", not "travel".
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "bodyGuard", FragmentCarManager.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "behavior", FragmentBehavior.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "notice", FragmentNotice.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "refuel", FragmentRefuel.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "navigator", FragmentNavigation.class));
		
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "channel", FragmentChannel.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "myself", FragmentWhole.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "setting", FragmentSetting.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "dating", FragmentDating.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "travel", FragmentTravel.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "store", FragmentStore.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "selfdriving", FragmentSelfDriving.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "destination", FragmentDestination.class));
		
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "servicehome", FragmentServiceHome.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "decoration", FragmentDecoration.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "maintain", FragmentMaintain.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "rescue", FragmentRescue.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "regulation", FragmentRegulation.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "more", FragmentMore.class));
		mFragmentTab.addTabItem(new TabItemImpl<>(mContext, "morenative", FragmentMoreNative.class));
		// These static setters share this view, menu and activity with FragmentTravel, so the most
		// recently built ViewSubMenu is the one it sees.
		FragmentTravel.SetTabsHeadView(v);
		FragmentTravel.SetViewSubMenu(this);
		FragmentTravel.SetActivityHome((ActivityHome)mContext);
	}

	@Override
	public void onClick(View v) {
		// A null view is taken as a request to show the "more" tab, so callers may pass null
		// directly.
		if(v == null)
		{
			mFragmentTab.selectTab("more");
			return;
		}
		// Runs for every clicked view before the switch; only views containing a tagged marker
		// change the highlight.
		resetSelect(v);
		// 处理按钮被点击事件
		switch (v.getId()) {
		
		case R.id.btn_friends:
			mFragmentTab.selectTab("dating");
			break;

		case R.id.btn_user_info:
			// The result for request code 22 is delivered to ActivityHome's onActivityResult.
			Intent userInfoIntent = new Intent(mContext, ActivityUserInfo.class);
			userInfoIntent.putExtra("title", "用户设置");
			((ActivityHome) mContext).startActivityForResult(userInfoIntent, 22);
			break;

		case R.id.rl_channel:
			mFragmentTab.selectTab("channel");
			break;
		// Restores the title and hides the back button; the visibility of ll_life, ll_more and
		// btn_setting that btn_setting changed is not touched here.
		case R.id.btn_back:
			mFragmentTab.selectTab("travel");
			findTextViewById(viewSubMenu, R.id.tv_more).setText("我的");
			// btn_back is cast to TextView, so the layout must declare it as a TextView or a
			// subclass such as Button.
			findTextViewById(viewSubMenu, R.id.btn_back).setVisibility(View.GONE);
			break;

		case R.id.rl_behavior:
			mFragmentTab.selectTab("behavior");
			break;
		case R.id.rl_notice:
			mFragmentTab.selectTab("notice");
			break;
		case R.id.rl_refuel:
			mFragmentTab.selectTab("refuel");
			break;
		case R.id.rl_navigator:
			mFragmentTab.selectTab("navigator");
			break;
		case R.id.rl_travel:
			mFragmentTab.selectTab("selfdriving");
			break;
		case R.id.rl_dating:
			// The page is loaded into FragmentTravel first, then the "travel" tab is shown to
			// display it.
			FragmentTravel.openIndexHtml("http://www.drivehub.example/jq/friend-index.html?username=");
			mFragmentTab.selectTab("travel");
			break;
		case R.id.rl_store:
			mFragmentTab.selectTab("store");
			break;
		case R.id.rl_target:
			mFragmentTab.selectTab("destination");
			break;
		case R.id.rl_decoration:
			// Decoration, maintenance and rescue open the same activity and differ only in
			// service_type: 2, 1 and 3 respectively, each with kindId -1.
			Intent decorationIntent = new Intent(mContext, ActivityAutoBeatuty.class);
			decorationIntent.putExtra("service_type", 2);
			decorationIntent.putExtra("kindId", -1);
			mContext.startActivity(decorationIntent);
			break;
		case R.id.rl_maintain:
			Intent maintainIntent = new Intent(mContext, ActivityAutoBeatuty.class);
			maintainIntent.putExtra("service_type", 1);
			maintainIntent.putExtra("kindId", -1);
			mContext.startActivity(maintainIntent);
			break;
		case R.id.rl_rescue:
			Intent rescueIntent = new Intent(mContext, ActivityAutoBeatuty.class);
			rescueIntent.putExtra("service_type", 3);
			rescueIntent.putExtra("kindId", -1);
			mContext.startActivity(rescueIntent);
			break;
		case R.id.rl_regulation:
			// Regulation opens the product information screen with kindId 0 instead of the service
			// activity.
			Intent productInfoIntent = new Intent(mContext, ActivityProductInformation.class);
			productInfoIntent.putExtra("kindId", 0);
			mContext.startActivity(productInfoIntent);
			break;
		case R.id.rl_myself:
			mFragmentTab.selectTab("myself");
			break;
		case R.id.rl_yl_setting:
			mFragmentTab.selectTab("setting");
			break;
		// Swaps panels by hand, hiding ll_life (slot 3) and showing ll_more (slot 5), without
		// updating currentSelectedIndex.
		case R.id.btn_setting:
			mFragmentTab.selectTab("more");
			findLayoutById(viewSubMenu, R.id.ll_life).setVisibility(View.GONE);
			findLayoutById(viewSubMenu, R.id.ll_more).setVisibility(View.VISIBLE);
			findTextViewById(viewSubMenu, R.id.tv_more).setText("个人设置");
			findTextViewById(viewSubMenu, R.id.btn_back).setVisibility(View.VISIBLE);
			findTextViewById(viewSubMenu, R.id.btn_setting).setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 重置各个选项卡的select状态
	 * @param v
	 */
	private void resetSelect(View v) {		
		// Views without a tagged marker, such as btn_back, return null here and leave selectedTab
		// unchanged.
		if(v.findViewWithTag("sub_menu_selected") != null) {
			v.findViewWithTag("sub_menu_selected").setVisibility(VISIBLE);
			
			// View.equals is identity, so clicking the already selected tab keeps its marker and
			// hides nothing.
			if(selectedTab != null && !selectedTab.equals(v))
				selectedTab.findViewWithTag("sub_menu_selected").setVisibility(INVISIBLE);
			
			// Assumes any view carrying the marker is a RelativeLayout; any other type would throw
			// ClassCastException.
			selectedTab = (RelativeLayout) v;
		}
	}
	
	/**
	 * 根据资源id找到相应的文本视图
	 * @param v 几个视图的父视图
	 * @param rId 资源id 
	 * @return textview
	 */
	private TextView findTextViewById(View v, int rId) {
		// findViewById searches v and its descendants; when nothing is found the null passes
		// through the cast unchanged.
		return (TextView) v.findViewById(rId);
	}
	
	/**
	 * 根据资源id找到相应的线性布局
	 * @param v 几个视图的父视图
	 * @param rId 资源id 
	 * @return LinearLayout
	 */
	private LinearLayout findLayoutById(View v, int rId) {
		// Throws ClassCastException if the id belongs to a view that is not a LinearLayout.
		return (LinearLayout) v.findViewById(rId);
	}
	
	/**
	 * 根据资源id找到相应的相对布局
	 * @param v 几个视图的父视图
	 * @param rId 资源id 
	 * @return RelativeLayout
	 */
	private RelativeLayout findRelativeLayoutById(View v, int rId) {
		// Same lookup as above; a non-RelativeLayout under rId throws ClassCastException, and a
		// missing id returns null.
		return (RelativeLayout) v.findViewById(rId);
	}
}
