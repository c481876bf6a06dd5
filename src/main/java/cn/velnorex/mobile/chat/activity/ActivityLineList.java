/*
 * Shows a paged list of driving-tour routes fetched from a server, filtered by a category id
 * chosen through top tabs and their sub-tabs. initData sends a GET with kindId, page and a fixed
 * page size of 10, and its success callback appends the rows to the shared bean list (clearing it
 * on page 1) before refreshing the adapter. The scroll listener asks for the next page when the
 * list comes to rest on its last row: it adds a footer and waits one second, then increments page
 * and calls initData. The isLoadMore flag keeps requests from overlapping, and every tab click
 * cancels pending requests, clears the list and restarts at page 1 with a new kindId. The adapter
 * reports taps on a row's collect control through myclick, which posts a collect request and on
 * success marks that row collected through the handler.
 */
package cn.velnorex.mobile.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.util.EmptyViewHelper;
import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.chat.R;
import cn.velnorex.mobile.chat.adapter.LineListAdapter;
import cn.velnorex.mobile.chat.model.LifeLineListBean;
import cn.velnorex.mobile.owner.activity.Container;
import cn.velnorex.mobile.owner.util.UtilPreference;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自驾游服务 里的线路列表
 * 
 * @Description 自驾游服务
 * @fileName cn.velnorex.mobile.chat.activity.ActivityLineList.java
 * 
 */
public class ActivityLineList extends Container implements View.OnClickListener,LineListAdapter.MyCallback{
	
	private ListView line_list_listview;
	/**
	 * Loading footer: it is attached only while a next-page load is pending, and every callback
	 * branch of initData removes it again.
	 */
	private View footView;
	/**
	 * Back-to-top button; onScroll sets its visibility and onClick scrolls the list to position 0.
	 */
	private ImageView line_list_serbringtotop;
	/**
	 * One-based page number sent to the server. It is incremented before a next-page load and
	 * stepped back when that page fails or comes back empty, so the next bottom scroll asks for
	 * the same page again.
	 */
	private int page=1;
	/**
	 * Category filter sent as kindId: -1 for the "all" tab, otherwise set by doSelect or a sub-tab
	 * click.
	 */
	private int kindId=-1;
	/**
	 * Backing list shared with the adapter, which was built with this same reference, so it is
	 * cleared and filled in place and never reassigned.
	 */
	private List<LifeLineListBean> lifeLineListBeans = new ArrayList<LifeLineListBean>();
	/**
	 * True from the moment initData starts a request until one of its callbacks finishes; while it
	 * is true, initData does nothing.
	 */
	private boolean isLoadMore=false;
	private LineListAdapter lineListAdapter;
	/**
	 * Top tab labels. The long, middle and short tabs each show two texts, and doSelect recolors
	 * both together.
	 */
	private TextView line_list_et_all,line_list_et_Long1,line_list_et_Long2,
										line_list_et_middle1,line_list_et_middle2,
										line_list_et_short1,line_list_et_short2,line_list_et_outside;
	/**
	 * Container for the sub-tab rows; doSelect shows it only for the long, middle and short tabs.
	 */
	private RelativeLayout line_list_rl;
	private LinearLayout line_list_ll1,line_list_ll2,line_list_ll3;
	/**
	 * Sub-tab labels in display order. A label's index in its list is the index that onClick
	 * passes to selectSubTab.
	 */
	private List<TextView> tabs1 = new ArrayList<TextView>();
	private List<TextView> tabs2 = new ArrayList<TextView>();
	private List<TextView> tabs3 = new ArrayList<TextView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_line_list);
		initView();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {

		line_list_listview = (ListView) findViewById(R.id.line_list_listview);
		// Inflated with no parent because it is used only as a list footer.
		footView=LayoutInflater.from(this).inflate(R.layout.foot_list_view, null);
		line_list_serbringtotop=(ImageView) findViewById(R.id.line_list_serbringtotop);
		line_list_serbringtotop.setOnClickListener(this);
		// 设置一个适配器来判断是否显示加载更多
		line_list_listview.addFooterView(footView);
		setAdapter();
		line_list_listview.removeFooterView(footView);
		
		new EmptyViewHelper(line_list_listview);

		Button line_list_back=(Button) findViewById(R.id.line_list_back);
		
		line_list_et_all=(TextView) findViewById(R.id.line_list_et_all);
		LinearLayout line_list_et_long=(LinearLayout) findViewById(R.id.line_list_et_long);
		line_list_et_Long1=(TextView) findViewById(R.id.line_list_et_long1);
		line_list_et_Long2=(TextView) findViewById(R.id.line_list_et_long2);
		LinearLayout line_list_et_middle=(LinearLayout) findViewById(R.id.line_list_et_middle);
		line_list_et_middle1=(TextView) findViewById(R.id.line_list_et_middle1);
		line_list_et_middle2=(TextView) findViewById(R.id.line_list_et_middle2);
		LinearLayout line_list_et_short=(LinearLayout) findViewById(R.id.line_list_et_short);
		line_list_et_short1=(TextView) findViewById(R.id.line_list_et_short1);
		line_list_et_short2=(TextView) findViewById(R.id.line_list_et_short2);
		line_list_et_outside=(TextView) findViewById(R.id.line_list_et_outside);
		
		line_list_rl=(RelativeLayout) findViewById(R.id.line_list_rl);
		line_list_ll1=(LinearLayout) findViewById(R.id.line_list_ll1);
		// The order in which these are added to tabs1 fixes their sub-tab index: 0, 1, 2.
		TextView line_list_ll1_1 =(TextView) findViewById(R.id.line_list_ll1_1);
		TextView line_list_ll1_2 =(TextView) findViewById(R.id.line_list_ll1_2);
		TextView line_list_ll1_3 =(TextView) findViewById(R.id.line_list_ll1_3);
		tabs1.add(line_list_ll1_1);
		tabs1.add(line_list_ll1_2);
		tabs1.add(line_list_ll1_3);
		
		line_list_ll2=(LinearLayout) findViewById(R.id.line_list_ll2);
		TextView line_list_ll2_1 =(TextView) findViewById(R.id.line_list_ll2_1);
		TextView line_list_ll2_2 =(TextView) findViewById(R.id.line_list_ll2_2);
		TextView line_list_ll2_3 =(TextView) findViewById(R.id.line_list_ll2_3);
		TextView line_list_ll2_4 =(TextView) findViewById(R.id.line_list_ll2_4);
		tabs2.add(line_list_ll2_1);
		tabs2.add(line_list_ll2_2);
		tabs2.add(line_list_ll2_3);
		tabs2.add(line_list_ll2_4);
		
		line_list_ll3=(LinearLayout) findViewById(R.id.line_list_ll3);
		TextView line_list_ll3_1 =(TextView) findViewById(R.id.line_list_ll3_1);
		TextView line_list_ll3_2 =(TextView) findViewById(R.id.line_list_ll3_2);
		TextView line_list_ll3_3 =(TextView) findViewById(R.id.line_list_ll3_3);
		TextView line_list_ll3_4 =(TextView) findViewById(R.id.line_list_ll3_4);
		TextView line_list_ll3_5 =(TextView) findViewById(R.id.line_list_ll3_5);
		TextView line_list_ll3_6 =(TextView) findViewById(R.id.line_list_ll3_6);
		TextView line_list_ll3_7 =(TextView) findViewById(R.id.line_list_ll3_7);
		TextView line_list_ll3_8 =(TextView) findViewById(R.id.line_list_ll3_8);
		tabs3.add(line_list_ll3_1);
		tabs3.add(line_list_ll3_2);
		tabs3.add(line_list_ll3_3);
		tabs3.add(line_list_ll3_4);
		tabs3.add(line_list_ll3_5);
		tabs3.add(line_list_ll3_6);
		tabs3.add(line_list_ll3_7);
		tabs3.add(line_list_ll3_8);
		
		// Every clickable view uses this activity as its listener, and onClick tells them apart by
		// view id.
		line_list_back.setOnClickListener(this);
		line_list_et_all.setOnClickListener(this);
		line_list_et_long.setOnClickListener(this);
		line_list_et_middle.setOnClickListener(this);
		line_list_et_short.setOnClickListener(this);
		line_list_et_outside.setOnClickListener(this);
		line_list_ll1_1.setOnClickListener(this);
		line_list_ll1_2.setOnClickListener(this);
		line_list_ll1_3.setOnClickListener(this);
		line_list_ll2_1.setOnClickListener(this);
		line_list_ll2_2.setOnClickListener(this);
		line_list_ll2_3.setOnClickListener(this);
		line_list_ll2_4.setOnClickListener(this);
		line_list_ll3_1.setOnClickListener(this);
		line_list_ll3_2.setOnClickListener(this);
		line_list_ll3_3.setOnClickListener(this);
		line_list_ll3_4.setOnClickListener(this);
		line_list_ll3_5.setOnClickListener(this);
		line_list_ll3_6.setOnClickListener(this);
		line_list_ll3_7.setOnClickListener(this);
		line_list_ll3_8.setOnClickListener(this);
	}

	/**
	 * 获取网络数据
	 */
	private void initData() {
		
		// The flag is set before the request is sent, so a scroll-triggered call made while this
		// request is running returns without sending another.
		if(!isLoadMore){
			isLoadMore=true;
		String username = UtilPreference.getStringValue(ActivityLineList.this, "userName");

		String urlString = "http://www.routes.example/api/app/line/lineList.php";
		RequestParams params=new RequestParams();
		params.add("kindId", String.valueOf(kindId));
		params.add("page", String.valueOf(page));
		// The page size is fixed at 10 rows; the server's answer to page N is appended after the
		// pages already loaded.
		params.add("rows", "10");
		params.add("username", username);
		params.add("keyword", "");
		HttpUtil.get(urlString, params, new HttpUtil.RequestListener() {

			@Override
			public void success(String response) {

				JSONObject json;
				try {
					json = new JSONObject(response);
					// A body of 1 means success, and any other value takes the failure path below.
					// A missing "body" key throws, which is handled in the catch block.
					int body = json.getInt("body");
					if(body==1){
						// The rows array is read as a JSON string and parsed by Gson into a list
						// of beans.
						String data = json.getString("rows");
							Type listType = new TypeToken<List<LifeLineListBean>>() {
						}.getType();
						Gson gson = new Gson();
						List<LifeLineListBean> fromJson = gson.fromJson(data, listType);
					
						// A non-empty page replaces the list when it is page 1 and is otherwise
						// appended. For example, after page 2 returns 10 rows the list holds 20.
						// The adapter is then refreshed and the flag cleared.
						if (fromJson.size()!=0) {
						
							if(page==1){
								lifeLineListBeans.clear();
							}
							for (LifeLineListBean lifeLineListBean : fromJson) {
								lifeLineListBeans.add(lifeLineListBean);
							}
							line_list_listview.removeFooterView(footView);
							setAdapter();
							isLoadMore=false;

						} else {
							// An empty page steps page back by one. For example, an empty page 3
							// leaves page at 2, so the next bottom scroll asks for page 3 again.
							setAdapter();
							line_list_listview.removeFooterView(footView);
							isLoadMore=false;
							--page;
							ToastUtil.showS(ActivityLineList.this,"没有更多数据了");
						}
					
				} else {
					// On a server-reported failure the page is rolled back only when it is above
					// 1, so this branch never takes page below 1.
					line_list_listview.removeFooterView(footView);
					isLoadMore=false;
					if (page > 1) {
						--page;
					}
				}
				} catch (JSONException e) {
					// A malformed response is handled like a network failure: the footer is
					// removed, the flag is reset and the page rolled back.
					e.printStackTrace();
					line_list_listview.removeFooterView(footView);
					isLoadMore=false;
					if (page > 1) {
						--page;
					}
					ToastUtil.showS(ActivityLineList.this,"没有更多数据了");
				}

			}

			@Override
			public void failed(Throwable error) {
				// The footer is removed and the flag cleared here, so a later scroll to the bottom
				// can start the load again.
				line_list_listview.removeFooterView(footView);
				isLoadMore=false;
				if (page > 1) {
					--page;
				}
				ToastUtil.showS(ActivityLineList.this,"没有更多数据了");
			}

		});
		
		}
	}

	/**
	 * 设置适配器的方法
	 */
	private void setAdapter() {
		// The adapter is built once around the shared list, and both list listeners are attached
		// at that time. Later calls only notify it, so clearing the list and calling this method
		// empties the view at once.
		if (lineListAdapter == null) {
			lineListAdapter = new LineListAdapter(ActivityLineList.this, lifeLineListBeans,this);
			line_list_listview.setAdapter(lineListAdapter);
			// 给ListView绑定 具体数据项被选中时的监听器
			line_list_listview.setOnItemClickListener(itemClickListener);
			// 给ListView中的滑动监听器
			line_list_listview.setOnScrollListener(scrollListener);
		} else {
			lineListAdapter.notifyDataSetChanged();
		}
	}

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		// 滑动时调用
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
			// This is the view's item count, which includes the footer while it is attached.
			int count = view.getCount();
			// Within the first eight positions (0 to 7), the button shows only once the first
			// visible row is past half the count; beyond position 7 it always shows. Example: with
			// 10 rows and first visible 6, 6 > 5, so it shows; with 30 rows, 6 ≤ 15, so it hides.
			if (firstVisibleItem <= 7) {
				if(firstVisibleItem <= count / 2 ){
					line_list_serbringtotop.setVisibility(View.GONE);
				}else{
				line_list_serbringtotop.setVisibility(View.VISIBLE);
				}
			} else {
				line_list_serbringtotop.setVisibility(View.VISIBLE);
			}
		}

		// 滑动
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 当不滚动时

				// 判断滚动到底部
				int lastVisiblePosition = view.getLastVisiblePosition();
				// A page load starts only when scrolling stops with the last row visible and that
				// row's position above 6. A list of seven rows or fewer therefore never pages;
				// with 10 rows, a last visible position of 9 triggers it.
				if (lastVisiblePosition == (view.getCount() - 1)
						&& lastVisiblePosition > 6 ) {
					// An attached footer means a load is already pending, so repeated idle events
					// at the bottom do not start more threads.
					if (line_list_listview.getFooterViewsCount() == 0) {
						line_list_listview.addFooterView(footView);
						// A background thread waits one second so the footer is seen, then
						// switches to the UI thread, because initData and page are used from
						// there.
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								try {
									Thread.sleep(1000);
									
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											// 换了标签的请求还在进行时不翻页
											if (!isLoadMore) {
												++page; // 下一页
												initData(); // 重新获取网络数据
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
				break;

			default:
				break;
			}

		}
	};

	// 监听事件，listview item的监听
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 加载中的底部视图不是条目
			if (position >= lifeLineListBeans.size()) {
				return;
			}
			// Positions match list indices because the list only ever has a footer and no headers.
			// The route's id is passed to the details screen under "itemId".
			Intent intent = new Intent(ActivityLineList.this,
					ActivityLineListDetails.class);
			intent.putExtra("itemId", lifeLineListBeans.get(position).getItemid());
			startActivity(intent);
		}
	};

	@Override
	public void onClick(View v) {
		// Each id matches at most one of these independent checks, so only one action runs per
		// click.
		if (v.getId() == R.id.line_list_serbringtotop) {
			line_list_listview.setSelection(0);
		}
		
		if(v.getId() == R.id.line_list_back){
			onBackPressed();
		}
		
		if(v.getId() == R.id.line_list_et_all){
			doSelect(0);
		}
		if(v.getId() == R.id.line_list_et_long){
			// doSelect loads the category with the same kindId as its first sub-tab, so sub-tab 0
			// is highlighted to match.
			doSelect(1);
			selectSubTab(0,tabs1);
		}
		if(v.getId() == R.id.line_list_et_middle){
			doSelect(2);
			selectSubTab(0,tabs2);
		}
		if(v.getId() == R.id.line_list_et_short){
			doSelect(3);
			selectSubTab(0,tabs3);
		}
		if(v.getId() == R.id.line_list_et_outside){
			doSelect(4);
		}
		
		if(v.getId() == R.id.line_list_ll1_1){
			// The flag must be cleared after cancelling; otherwise initData would see the
			// cancelled request as still running and send nothing. The list is cleared and
			// refreshed first so the old category's rows disappear right away.
			HttpUtil.onCancelRequest(mContext);
			isLoadMore=false;
			lifeLineListBeans.clear();
			setAdapter();
			kindId=386;
			page=1;
			initData();
			selectSubTab(0,tabs1);
		}
		// The same reset-and-fetch sequence as above, with its own kindId and sub-tab index.
		if(v.getId() == R.id.line_list_ll1_2){
			HttpUtil.onCancelRequest(mContext);
			isLoadMore=false;
			lifeLineListBeans.clear();
			setAdapter();
			kindId=414;
			page=1;
			initData();
			selectSubTab(1,tabs1);
		}
		if(v.getId() == R.id.line_list_ll1_3){
			HttpUtil.onCancelRequest(mContext);
			isLoadMore=false;
			lifeLineListBeans.clear();
			setAdapter();
			kindId=415;
			page=1;
			initData();
			selectSubTab(2,tabs1);
		}
		if(v.getId() == R.id.line_list_ll2_1){
			HttpUtil.onCancelRequest(mContext);
			isLoadMore=false;
			lifeLineListBeans.clear();
			setAdapter();
			kindId=403;
			page=1;
			initData();
			selectSubTab(0,tabs2);
		}
		if(v.getId() == R.id.line_list_ll2_2){
			HttpUtil.onCancelRequest(mContext);
			isLoadMore=false;
			lifeLineListBeans.clear();
			setAdapter();
			kindId=416;
			page=1;
			initData();
			selectSubTab(1,tabs2);
		}
		if(v.getId() == R.id.line_list_ll2_3){
			HttpUtil.onCancelRequest(mContext);
			isLoadMore=false;
			lifeLineListBeans.clear();
			setAdapter();
			kindId=417;
			page=1;
			initData();
			selectSubTab(2,tabs2);
		}
		if(v.getId() == R.id.line_list_ll2_4){
			HttpUtil.onCancelRequest(mContext);
			isLoadMore=false;
			lifeLineListBeans.clear();
			setAdapter();
			kindId=418;
			page=1;
			initData();
			selectSubTab(3,tabs2);
		}
		// The third row's sub-tabs follow the same sequence and highlight their index in tabs3.
		if(v.getId() == R.id.line_list_ll3_1){
			HttpUtil.onCancelRequest(mContext);
			isLoadMore=false;
			lifeLineListBeans.clear();
			setAdapter();
			kindId=406;
			page=1;
			initData();
			selectSubTab(0,tabs3);
		}
		if(v.getId() == R.id.line_list_ll3_2){
			HttpUtil.onCancelRequest(mContext);
			isLoadMore=false;
			lifeLineListBeans.clear();
			setAdapter();
			kindId=419;
			page=1;
			initData();
			selectSubTab(1,tabs3);
		}
		if(v.getId() == R.id.line_list_ll3_3){
			HttpUtil.onCancelRequest(mContext);
			isLoadMore=false;
			lifeLineListBeans.clear();
			setAdapter();
			kindId=420;
			page=1;
			initData();
			selectSubTab(2,tabs3);
		}
		if(v.getId() == R.id.line_list_ll3_4){
			HttpUtil.onCancelRequest(mContext);
			isLoadMore=false;
			lifeLineListBeans.clear();
			setAdapter();
			kindId=421;
			page=1;
			initData();
			selectSubTab(3,tabs3);
		}
		if(v.getId() == R.id.line_list_ll3_5){
			HttpUtil.onCancelRequest(mContext);
			isLoadMore=false;
			lifeLineListBeans.clear();
			setAdapter();
			kindId=422;
			page=1;
			initData();
			selectSubTab(4,tabs3);
		}
		if(v.getId() == R.id.line_list_ll3_6){
			HttpUtil.onCancelRequest(mContext);
			isLoadMore=false;
			lifeLineListBeans.clear();
			setAdapter();
			kindId=423;
			page=1;
			initData();
			selectSubTab(5,tabs3);
		}
		if(v.getId() == R.id.line_list_ll3_7){
			HttpUtil.onCancelRequest(mContext);
			isLoadMore=false;
			lifeLineListBeans.clear();
			setAdapter();
			kindId=424;
			page=1;
			initData();
			selectSubTab(6,tabs3);
		}
		if(v.getId() == R.id.line_list_ll3_8){
			HttpUtil.onCancelRequest(mContext);
			isLoadMore=false;
			lifeLineListBeans.clear();
			setAdapter();
			kindId=425;
			page=1;
			initData();
			selectSubTab(7,tabs3);
		}
	}

	/**
	 * Every label is first reset to gray on white, and then only index i is marked red with the
	 * selector background. An i outside the list leaves all labels unselected.
	 */
	private void selectSubTab(int i, List<TextView> tabs) {
		for (int j = 0; j < tabs.size(); j++) {
			tabs.get(j).setTextColor(getResources().getColor(R.color.gray_dark));
			tabs.get(j).setBackgroundColor(getResources().getColor(R.color.white));
			if(i == j){
				tabs.get(i).setTextColor(getResources().getColor(R.color.red));
				tabs.get(i).setBackgroundResource(R.drawable.tab_behavior_selector);
				
			} 
		}
		
	}

	private void doSelect(int j) {
		// Pending requests are cancelled and the flag cleared so the initData call in the chosen
		// branch is not blocked by an earlier load.
		HttpUtil.onCancelRequest(mContext);
		isLoadMore=false;
		line_list_et_all.setTextColor(getResources().getColor(R.color.black));
		line_list_et_Long1.setTextColor(getResources().getColor(R.color.black));
		line_list_et_Long2.setTextColor(getResources().getColor(R.color.black));
		line_list_et_middle1.setTextColor(getResources().getColor(R.color.black));
		line_list_et_middle2.setTextColor(getResources().getColor(R.color.black));
		line_list_et_short1.setTextColor(getResources().getColor(R.color.black));
		line_list_et_short2.setTextColor(getResources().getColor(R.color.black));
		line_list_et_outside.setTextColor(getResources().getColor(R.color.black));
		// Each branch clears the list, sets the category's kindId, restarts at page 1, fetches,
		// colors its label orange and shows the matching sub-tab row. Any j outside 0 to 4 only
		// cancels requests and resets the labels to black.
		if(j == 0 ){
			lifeLineListBeans.clear();
			setAdapter();
			kindId=-1;
			page=1;
			initData();
			line_list_rl.setVisibility(View.GONE);
			line_list_et_all.setTextColor(getResources().getColor(R.color.orange));
		}else if(j == 1){
			lifeLineListBeans.clear();
			setAdapter();
			kindId=386;
			page=1;
			initData();
			line_list_et_Long1.setTextColor(getResources().getColor(R.color.orange));
			line_list_et_Long2.setTextColor(getResources().getColor(R.color.orange));
			line_list_rl.setVisibility(View.VISIBLE);
			line_list_ll1.setVisibility(View.VISIBLE);
			line_list_ll2.setVisibility(View.GONE);
			line_list_ll3.setVisibility(View.GONE);
		}else if (j == 2){
			lifeLineListBeans.clear();
			setAdapter();
			kindId=403;
			page=1;
			initData();
			line_list_et_middle1.setTextColor(getResources().getColor(R.color.orange));
			line_list_et_middle2.setTextColor(getResources().getColor(R.color.orange));
			line_list_rl.setVisibility(View.VISIBLE);
			line_list_ll1.setVisibility(View.GONE);
			line_list_ll2.setVisibility(View.VISIBLE);
			line_list_ll3.setVisibility(View.GONE);
		}else  if(j == 3 ){
			lifeLineListBeans.clear();
			setAdapter();
			kindId=406;
			page=1;
			initData();
			line_list_et_short1.setTextColor(getResources().getColor(R.color.orange));
			line_list_et_short2.setTextColor(getResources().getColor(R.color.orange));
			line_list_rl.setVisibility(View.VISIBLE);
			line_list_ll1.setVisibility(View.GONE);
			line_list_ll2.setVisibility(View.GONE);
			line_list_ll3.setVisibility(View.VISIBLE);
		}else  if(j == 4 ){
			// The "all" and "outside" tabs have no sub-tabs, so both hide the sub-tab container.
			lifeLineListBeans.clear();
			setAdapter();
			kindId=413;
			page=1;
			initData();
			line_list_et_outside.setTextColor(getResources().getColor(R.color.orange));
			line_list_rl.setVisibility(View.GONE);
		}
	}

	@Override
	public void myclick(int position) {
		// The adapter passes the row position. A collect value of 0 sends the request, 1 shows a
		// toast, and any other value does nothing.
		LifeLineListBean lifeLineListBean = lifeLineListBeans.get(position);
		int itemid = lifeLineListBean.getItemid();
		int collect = lifeLineListBean.getCollect();
		if(collect==0){
			addCollection(itemid, position);
		}else if(collect==1){
			ToastUtil.showS(ActivityLineList.this, "已经收藏过了，亲");
		}
	}

	private void addCollection(int itemid, int position) {
		String username = UtilPreference.getStringValue(ActivityLineList.this, "userName");
		String urlString ="http://www.routes.example/api/app/collect/addcollect.php";
		RequestParams params = new RequestParams();
		// The request sends a fixed "mid" value of 28 together with the route's id and the stored
		// username.
		params.add("mid", "28");
		params.add("itemid",String.valueOf(itemid));
		params.add("username",username);
		HttpUtil.get(urlString, params, new HttpUtil.RequestListener() {
			
			@Override
			public void success(String response) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					int body = jsonObject.getInt("body");
					// On success the server's message is shown and a message is posted whose
					// "what" is the row position. Body values other than 0 and 1 produce no
					// feedback.
					if(body==1){
						ToastUtil.showS(ActivityLineList.this,jsonObject.getString("msg"));
						handler.obtainMessage(position).sendToTarget();
					}else if(body==0){
						ToastUtil.showS(ActivityLineList.this,jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showS(ActivityLineList.this,"收藏失败，请稍后再试");
				}
			}
			
			@Override
			public void failed(Throwable error) {
				ToastUtil.showS(ActivityLineList.this,"收藏失败，请稍后再试");
			}
		});
	}
	/**
	 * Created with no Looper argument, so it runs on the thread that built the activity. It sets
	 * the row's collect flag to 1, so a second tap shows the "already collected" toast instead of
	 * sending another request.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int pos = msg.what;
			lifeLineListBeans.get(pos).setCollect(1);
			lineListAdapter.notifyDataSetChanged();
		};
	};
}
