/*
 * Shows a paged list of destination articles for one kind, keyword and city, with a rolling banner
 * in the list header, five kind tabs and a back-to-top button. onCreate reads the extras, builds
 * the title and views, then initData fetches page 1. Each non-empty answer appends rows to the
 * list that MyDesAdapter renders and replaces the banner items. Scrolling to the bottom attaches a
 * loading footer and asks for the next page, while a tab clears the list and restarts at page 1.
 * The isLoadMore flag and the request counter keep one request current. Tapping a row or banner
 * opens a details screen by item id, or a screen showing its link.
 */
package cn.velnorex.mobile.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.activity.ActivityViewpagerAdware;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.util.EmptyViewHelper;
import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.chat.R;
import cn.velnorex.mobile.chat.model.InformationPageListBean;
import cn.velnorex.mobile.chat.model.InformationViewPager;
import cn.velnorex.mobile.owner.activity.Container;
import cn.velnorex.mobile.owner.util.MyActivityManager;
import cn.velnorex.mobile.owner.util.StringUtil;
import cn.velnorex.mobile.chat.widget.AutoRollLayoutWithTitle;
import cn.velnorex.mobile.chat.widget.HalfRoundImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDestination extends Container implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener ,View.OnClickListener {
	/**
	 * One-based page number sent with each request; it only grows on scroll and goes back to 1 on
	 * a tab.
	 */
	private int page = 1;
	private boolean isLoadMore = false;
	/**
	 * Stays empty until the first page with items arrives, and is replaced whole on each later
	 * one.
	 */
	private List<InformationViewPager> informationViewPagers = new ArrayList<>(); 
	private AutoRollLayoutWithTitle product_information_viewpager;
	/**
	 * Without extras this stays 0, which matches no tab, so none is highlighted.
	 */
	private int kindid;
	// 目的地页搜索带来的关键字与城市（areaid）
	private String keyword = "";
	private String city = "";
	// 最近一次请求的序号：换标签后，旧请求的应答不再显示
	private int request;
	/**
	 * This list object is never reassigned, only added to and cleared. The adapter holds the same
	 * reference, so notifyDataSetChanged shows every change.
	 */
	private List<InformationPageListBean> informationPageListBeans = new ArrayList<>();
	private ListView information_listview;
	private View footView;
	private MyDesAdapter myDesAdapter;
	private ImageView destination_totop;// 回到顶部按钮
	private TextView[] tabs = new TextView[5];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_destination);
		MyActivityManager.getInstance().addActivity(this);
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			// A missing "kindid" extra reads as 0, and missing strings read as "", so the request
			// parameters are never null.
			kindid = extras.getInt("kindid");
			keyword = extras.getString("keyword", "");
			city = extras.getString("city", "");
		}
		initTitle();
		initView();
		initData();
	}
	
	private void initView() {
		View headview = LayoutInflater.from(mContext).inflate(R.layout.destination_head_view, null);
		product_information_viewpager = (AutoRollLayoutWithTitle) headview.findViewById(R.id.product_information_viewpager);
		information_listview = (ListView) findViewById(R.id.destination_list_listview);
		// The footer starts out detached. onScrollStateChanged attaches it while a further page
		// loads, and each end of initData detaches it again.
		footView = LayoutInflater.from(mContext).inflate(R.layout.foot_list_view,null);
		information_listview.addHeaderView(headview);
		information_listview.addFooterView(footView);
		information_listview.removeFooterView(footView);
		// The helper is given only the list. What it shows while the list is empty is decided
		// inside it.
		new EmptyViewHelper(information_listview);
		destination_totop = (ImageView) findViewById(R.id.destination_totop);
		destination_totop.setOnClickListener(toTopListener);
		
		TextView destination_tab_1= (TextView) findViewById(R.id.destination_tab_1);
		TextView destination_tab_2= (TextView) findViewById(R.id.destination_tab_2);
		TextView destination_tab_3= (TextView) findViewById(R.id.destination_tab_3);
		TextView destination_tab_4= (TextView) findViewById(R.id.destination_tab_4);
		TextView destination_tab_5= (TextView) findViewById(R.id.destination_tab_5);
		tabs[0]=destination_tab_1;
		tabs[1]=destination_tab_2;
		tabs[2]=destination_tab_3;
		tabs[3]=destination_tab_4;
		tabs[4]=destination_tab_5;
		tabs[0].setOnClickListener(this);
		tabs[1].setOnClickListener(this);
		tabs[2].setOnClickListener(this);
		tabs[3].setOnClickListener(this);
		tabs[4].setOnClickListener(this);
		// Highlights the tab whose kindid came in the extras.
		selectTabOfKind();
	}
	private void selectTabOfKind() {
		// Kind ids map to tab indices: 383→0, 384→1, 385→2, 382→3, 381→4. Any other id leaves
		// every tab unselected.
		if (kindid==383) {
			doSelect(0);
		}
		if (kindid==384) {
			doSelect(1);
		}
		if (kindid==385) {
			doSelect(2);
		}
		if (kindid==382) {
			doSelect(3);
		}
		if (kindid==381) {
			doSelect(4);
		}
	
	}
	private void initData() {
		// isLoadMore marks a request in flight; while it is set, calls do nothing. Every callback
		// path of the latest request must reset it, or loading stops for good; a tab resets it
		// itself and the answer of an older request is dropped.
		if (!isLoadMore) {
			isLoadMore = true;
			// The counter goes up before the call and is captured. A tab tap that starts another
			// request makes this one's callbacks return early.
			final int current = ++request;
			
			
			String urlString ="http://www.carservice.example/api/app/article/articlelist.php"; 

			RequestParams params = new RequestParams();
			params.add("page", String.valueOf(page));
			// Ten rows per page, so page 3 asks for rows 21 to 30.
			params.add("rows", "10");	
			params.add("kindid", String.valueOf(kindid));
			params.add("keyword", keyword);
			params.add("city", city);
			HttpUtil.get(urlString, params ,new HttpUtil.RequestListener() {
				@Override
				public void success(String response) {
					if (current != request) {
						return;
					}
					try {
						JSONObject result = new JSONObject(response);
						// "rows" holds a JSON array, which Gson turns into beans. An empty array
						// takes the else branch.
						String data = result.getString("rows");
						Type listType = new TypeToken<List<InformationPageListBean>>() {
						}.getType();
						Gson gson = new Gson();
						List<InformationPageListBean> fromJson = gson.fromJson(data, listType);
						// Only a page with items appends rows, refreshes the adapter and replaces
						// the banner.
						if (fromJson.size()!=0) {
							for (InformationPageListBean informationPageListBean : fromJson) {
								informationPageListBeans.add(informationPageListBean);
							}
							setAdapter();
							// 移除加载更多视图
							information_listview.removeFooterView(footView);
							isLoadMore = false;	
							// If "thumbs" is missing, the JSONException is caught below.
							// isLoadMore is already false by then, so loading can go on.
							String thumbs = result.getString("thumbs");
							Type vtype = new TypeToken<List<InformationViewPager>>() {
							}.getType();
							// The banner list is replaced only when a page has items. bannerListener
							// indexes this same list by the banner's current index, so both must
							// come from one setItems call.
							informationViewPagers = gson.fromJson(thumbs, vtype);
							product_information_viewpager.setItems(informationViewPagers);
							product_information_viewpager.setOnClickListener(bannerListener);
						} else {
							information_listview.removeFooterView(footView);
							isLoadMore = false;
							// An empty page is stepped back. For example, page 3 empty gives 2,
							// and the next bottom scroll raises it to 3 again to retry. Page 1
							// stays 1.
							if (page > 1) {
								page--;
							}
							ToastUtil.showS(mContext, "没有更多数据了");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						information_listview.removeFooterView(footView);
						isLoadMore = false;
					}
				
				}
				
				@Override
				public void failed(Throwable error) {
					if (current != request) {
						return;
					}
					information_listview.removeFooterView(footView);
					isLoadMore = false;
				}
			});
			
			
		
		}
	}
	/**
	 * The first call builds the adapter over the shared list and registers the scroll and click
	 * listeners, so they exist only once a list is shown. Later calls just redraw.
	 */
	protected void setAdapter() {
		if (myDesAdapter==null) {
			myDesAdapter = new MyDesAdapter(informationPageListBeans);
			information_listview.setAdapter(myDesAdapter);
			information_listview.setOnScrollListener(this);
			information_listview.setOnItemClickListener(this);
		}else{
			myDesAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// 判断是否滚动到底部
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					int lastVisiblePosition = view.getLastVisiblePosition();
					// Short lists do not page. The bottom must be past position 5, so a single
					// page of only a few rows never asks for more.
					if(lastVisiblePosition>5){
						// 加载更多功能的代码
						if (information_listview.getFooterViewsCount() == 0) {// 避免添加2遍foot
							information_listview.addFooterView(footView);
			
							new Thread(new Runnable() {
								
								@Override
								public void run() {
									try {
										// The wait runs off the UI thread. The page is raised and
										// loaded back on the UI thread, because initData touches
										// views and shared fields.
										Thread.sleep(1000);
									
										runOnUiThread(new Runnable() {
											public void run() {
												// a tab tapped meanwhile has its own request in flight
												if (!isLoadMore) {
													page++;
													initData();
												}
											}
										});
										
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}).start();
						}
					
					
					}
					
				}
				break;
		}
		
	}
	
	// firstVisibleItem表示在现时屏幕第一个ListItem(部分显示的ListItem也算)的索引
	// visibleItemCount表示当前屏幕显示了多少个条目
	// totalItemCount表示ListView的ListItem总数
	// 注意：该回调方法可能在ListView刚被创建的时候就被调用。这是因为该方法需要在屏幕中有多少条目被显示就会被调用，
	// 就算ListView只是刚被创建，还没滑动过，那ListView也会把部分条目显示出来，因此这里就相当于先执行了一次
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int count = view.getCount();
		// The button hides near the top. For example, with 30 items and first visible 5, it is
		// hidden; with first visible 7, it shows. With 8 items and first visible 5, it shows,
		// since 5 > 8/2.
		if (firstVisibleItem<=6 && firstVisibleItem<=count/2) {
			destination_totop.setVisibility(View.INVISIBLE);
		}else {
			destination_totop.setVisibility(View.VISIBLE);
	
		}
	}
	private  View.OnClickListener toTopListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Position 0 is the banner header, so this scrolls back to the very top.
			information_listview.setSelection(0);
		}
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Position 0 is the header view added in initView, so list positions are one ahead of
		// indices into informationPageListBeans; position 1 is item 0. The header and the loading
		// footer are no items.
		if (position < 1 || position > informationPageListBeans.size()) {
			return;
		}
		InformationPageListBean informationPageListBean = informationPageListBeans.get(position-1);
		String fromurl = informationPageListBean.getFromurl();
		// A row without a link opens the article details by item id. A row with a link opens it
		// with its type name as the caption.
		if (StringUtil.isBlank(fromurl)) {
			int itemid = informationPageListBean.getItemid();
			Intent intent = new Intent(mContext, ActivityInforMationDetails.class);
			intent.putExtra("itemid", itemid);
			mContext.startActivity(intent);
		}else{
			Intent intent = new Intent(mContext, ActivityViewpagerAdware.class);
			intent.putExtra("imgurl", fromurl);
			intent.putExtra("imgalt", informationPageListBean.getTypename());
			mContext.startActivity(intent);
		}
	}

	private void initTitle() {
		Button header_back = (Button) findViewById(R.id.header_back);
		header_back.setVisibility(View.VISIBLE);
		header_back.setOnClickListener(backListener);
		TextView header_title = (TextView) findViewById(R.id.header_title);
		header_title.setText("目的地");
	}
	private View.OnClickListener backListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	};
	private View.OnClickListener bannerListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The banner index selects from the list set by the latest non-empty page.
			int currentItemIndex = product_information_viewpager.getCurrentItemIndex();
			InformationViewPager informationViewPager = informationViewPagers.get(currentItemIndex);
			String fromurl = informationViewPager.getFromurl();
			if (StringUtil.isBlank(fromurl)) {
				int itemid = informationViewPager.getItemid();
				Intent intent = new Intent(mContext, ActivityInforMationDetails.class);
				intent.putExtra("itemid", itemid);
				mContext.startActivity(intent);
			}else{
				Intent intent = new Intent(mContext, ActivityViewpagerAdware.class);
				intent.putExtra("imgurl", fromurl);
				intent.putExtra("imgalt", informationViewPager.getTypename());
				mContext.startActivity(intent);
			}
		}
	};
	
	private class MyDesAdapter extends BaseAdapter{

		/**
		 * This is the same list object as the activity's field, passed in by setAdapter.
		 */
		private List<InformationPageListBean> informationPageListBeans;

		public MyDesAdapter(List<InformationPageListBean> informationPageListBeans) {
			super();
			this.informationPageListBeans = informationPageListBeans;
		}

		@Override
		public int getCount() {
			return informationPageListBeans==null?0:informationPageListBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row view is inflated for each position, and the convertView passed in is not
			// used.
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_destination_list, null);
			InformationPageListBean informationPageListBean = informationPageListBeans.get(position);
			HalfRoundImageView item_destination_img = (HalfRoundImageView) view.findViewById(R.id.item_destination_img);
			TextView item_destination_title = (TextView) view.findViewById(R.id.item_destination_title);
			item_destination_title.setText(informationPageListBean.getTitle());
			TextView item_destination_introduce = (TextView) view.findViewById(R.id.item_destination_introduce);
			item_destination_introduce.setText(informationPageListBean.getIntroduce());
			TextView item_destination_hits = (TextView) view.findViewById(R.id.item_destination_hits);
			item_destination_hits.setText(informationPageListBean.getHits()+"");
			
			TextView item_destination_focus = (TextView) view.findViewById(R.id.item_destination_focus);
			item_destination_focus.setText(informationPageListBean.getFocus()+"");
			String thumb = informationPageListBean.getThumb();
			item_destination_img.setType(1);
			// A null or empty thumb leaves the image view without a loaded picture.
			if(thumb != null && !thumb.equals("")){
				ImageLoader.getInstance().displayImage(thumb, item_destination_img);
			}
			
			return view;
		}
		
	}



	@Override
	public void onClick(View v) {
		// Each tab clears the list, restarts at page 1 and sets its kindid before loading, so the
		// request uses the new kind; it replaces a request still in flight.
		isLoadMore = false;
		if (v.getId()==R.id.destination_tab_1) {
			informationPageListBeans.clear();
			page = 1;
			kindid=383;
			initData();
			doSelect(0);
		}
		if (v.getId()==R.id.destination_tab_2) {
			informationPageListBeans.clear();
			page = 1;
			kindid=384;
			initData();
			doSelect(1);
		}
		if (v.getId()==R.id.destination_tab_3) {
			informationPageListBeans.clear();
			page = 1;
			kindid=385;
			initData();
			doSelect(2);
		}
		if (v.getId()==R.id.destination_tab_4) {
			informationPageListBeans.clear();
			page = 1;
			kindid=382;
			initData();
			doSelect(3);
		}
		if (v.getId()==R.id.destination_tab_5) {
			informationPageListBeans.clear();
			page = 1;
			kindid=381;
			initData();
			doSelect(4);
		}
		// Redraws the now-empty list at once, or builds the adapter if no page had loaded yet.
		setAdapter();// 列表已清空
	}
	private void doSelect(int i) {
		// Jumps to the top so a new kind is not shown from an old scroll position.
		information_listview.setSelection(0);
		for(int k=0;k<tabs.length;k++){
			if(k==i){
				tabs[k].setBackgroundResource(R.drawable.tab_behavior_white_selector);
				tabs[k].setTextColor(getResources().getColor(R.color.orange));
			}else{
				tabs[k].setBackgroundColor(getResources().getColor(R.color.white));
				tabs[k].setTextColor(getResources().getColor(R.color.black));
			}		
		}	
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// The banner rolls only while the screen is in the foreground. It stops in onPause and
		// starts again here.
		product_information_viewpager.setAllowAutoRoll(true);
	}
	@Override
	public void onPause() {
		super.onPause();
		product_information_viewpager.setAllowAutoRoll(false);
	}
}
