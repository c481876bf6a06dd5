/*
 * Shows a paged list of items near the location saved in preferences, fetching 10 rows per
 * request. Each page is appended to preferenceBeans, and the single adapter over that list is
 * refreshed. When scrolling stops at the last row, a loading footer is added, and after a
 * one-second pause on a background thread page is raised on the UI thread and initData runs again.
 * isLoadMore and the footer's presence together keep only one request in flight. Tapping a row
 * opens the detail screen with that row's item id.
 */
package cn.velnorex.mobile.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.http.HttpUtil.RequestListener;
import cn.velnorex.mobile.carservice.util.EmptyViewHelper;
import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.chat.R;
import cn.velnorex.mobile.chat.adapter.AdapterPreference;
import cn.velnorex.mobile.chat.model.PreferenceBean;
import cn.velnorex.mobile.owner.util.UtilPreference;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPreference extends Activity implements	OnScrollListener, OnItemClickListener {
	
	private ListView scenic_spots_listview;
	private ImageView scenic_spots_totop;
	/**
	 * Attached only while a request is pending, so onScrollStateChanged reads its presence as "a
	 * load is already running".
	 */
	private View footView;
	private AdapterPreference mAdapterScenicSpots;
	/** 防止多次加载  */
	private boolean isLoadMore = false;

	/**
	 * Page numbers start at 1. The number is raised before each further request and lowered again
	 * when a page comes back empty: if page 3 is empty, it goes back to 2, so the next scroll asks
	 * for 3 again.
	 */
	private int page = 1;
	
	/**
	 * Owned by the activity and handed once to the adapter. Rows are added in place so that
	 * notifyDataSetChanged is enough to show them.
	 */
	private List<PreferenceBean> preferenceBeans = new ArrayList<PreferenceBean>();

	private String locationLat;

	private String locationLon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preference);
		initView();
		initData();
	}

	private void initView() {
		scenic_spots_totop = (ImageView) findViewById(R.id.scenic_spots_totop);
		Button scenic_spots_back = (Button) findViewById(R.id.scenic_spots_back);
		footView = LayoutInflater.from(ActivityPreference.this).inflate(
				R.layout.foot_list_view, null);
		scenic_spots_listview = (ListView) findViewById(R.id.scenic_spots_listview);
		// On Android before 4.4, a footer can only be added before setAdapter. Adding it and
		// removing it around the first setAdapter lets the later addFooterView in
		// onScrollStateChanged work.
		scenic_spots_listview.addFooterView(footView);
		setAdapter();
		scenic_spots_listview.removeFooterView(footView);
		new EmptyViewHelper(scenic_spots_listview);
		
		scenic_spots_back.setOnClickListener(backListener);
		scenic_spots_totop.setOnClickListener(toTopListener);
	}

	private void initData() {
		// isLoadMore is set before the request and cleared on every outcome of the callback: rows,
		// no rows, bad JSON or failure.
		if(!isLoadMore){
			isLoadMore = true;
			// The location is read again on every page, so a newly stored location affects the
			// pages that follow.
			locationLat = UtilPreference.getStringValue(ActivityPreference.this, "locationLat");
			locationLon = UtilPreference.getStringValue(ActivityPreference.this, "locationLon");
			String username = UtilPreference.getStringValue(ActivityPreference.this, "userName");
			String url = "http://www.carapp.example/api/app/speciallist.php";
			RequestParams params = new RequestParams();
			params.add("lon", locationLon);
			params.add("lat", locationLat);
			params.add("page", String.valueOf(page));
			params.add("rows", "10");
			params.add("username", username);
			params.add("type", "3");
			HttpUtil.get(url, params, new RequestListener() {				
				@Override
				public void success(String msg) {					
					try {
						JSONObject jsonObject = new JSONObject(msg);
						// The "rows" array is read as JSON text and parsed again by Gson. A
						// missing key throws JSONException and takes the catch path.
						String array = jsonObject.getString("rows");
						List<PreferenceBean> asList;
						Type type = new TypeToken<List<PreferenceBean>>() {}.getType();
						Gson gson = new Gson();
						asList = gson.fromJson(array, type);
						if(asList.size()!=0){
							for (PreferenceBean preferenceBean : asList) {
								preferenceBeans.add(preferenceBean);
							}
							setAdapter();
							scenic_spots_listview.removeFooterView(footView);
							isLoadMore = false;
						}else{
							scenic_spots_listview.removeFooterView(footView);
							isLoadMore = false;
							// The check keeps page from going below 1 when the first page is
							// empty.
							if(page>1){
								page--;
							}
							ToastUtil.showS(ActivityPreference.this, "没有更多数据了");
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						// A malformed response clears the footer and the guard, so a later scroll
						// can try again.
						scenic_spots_listview.removeFooterView(footView);
						isLoadMore = false;
					}
				}
				@Override
				public void failed(Throwable t) {
					// Clearing the footer and the guard here lets the next scroll to the bottom
					// start a new request.
					scenic_spots_listview.removeFooterView(footView);
					isLoadMore = false;
				}
			});
		}
	}

	private void setAdapter() {
		// The first call, from initView, creates the adapter over the still-empty list and
		// registers both listeners. Later calls only refresh the adapter.
		if(mAdapterScenicSpots == null){
			mAdapterScenicSpots = new AdapterPreference(ActivityPreference.this, preferenceBeans);
			scenic_spots_listview.setAdapter(mAdapterScenicSpots);
			scenic_spots_listview.setOnScrollListener(this);
			scenic_spots_listview.setOnItemClickListener(this);
		}else{
			mAdapterScenicSpots.notifyDataSetChanged();
		}
	}

	private OnClickListener backListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};
	private OnClickListener toTopListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			scenic_spots_listview.setSelection(0);
		}
	};
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:// 用户的触屏消失
			// 在这里判断是否滑动到底部
			int position = view.getLastVisiblePosition();

			// This fires only when the last visible row is the final one and lies past index 5.
			// With 10 rows, the last index is 9, so it fires; a list of 6 rows or fewer never asks
			// for more.
			if (position == view.getCount() - 1 && position>5) {
				if(scenic_spots_listview.getFooterViewsCount()==0){
					scenic_spots_listview.addFooterView(footView);
					// The pause keeps the footer visible for a second. page and initData are then
					// touched only through runOnUiThread, on the main thread.
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							try {
								Thread.sleep(1000);
								runOnUiThread(new Runnable() {
									public void run() {
										page++;
										initData();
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
		case OnScrollListener.SCROLL_STATE_FLING:
			break;

		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int count = view.getCount();
		// The button appears only when the first visible row is past 6 and past half the count.
		// With 40 rows, that means past 20; with 10 rows, past 6.
		if (firstVisibleItem > 6 && firstVisibleItem > count / 2) {
			scenic_spots_totop.setVisibility(View.VISIBLE);
		} else {
			scenic_spots_totop.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			// 加载中的底部视图不是条目
			if (position >= preferenceBeans.size()) {
				return;
			}
			// The list has no header views, so the click position is the index into
			// preferenceBeans.
			PreferenceBean preferenceBean = preferenceBeans.get(position);
			int itemid = preferenceBean.getItemid();
			Intent intent = new Intent(ActivityPreference.this,ActivityScenicSpotsDetails.class);
			// The detail screen receives the id as an int extra named "itemid".
			intent.putExtra("itemid", itemid);
			startActivity(intent);
	}
}
