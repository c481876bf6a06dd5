/*
 * Shows the user's saved items in a paged list, filtered by a mid value chosen through a row of
 * top tabs and two optional rows of sub-tabs, and lets the user tick rows and delete them.
 * onCreate wires the views in initView, then initData fetches page 1. A tab click sets mid and
 * calls loadData, which resets all list and selection state before fetching again. Scrolling to
 * the bottom raises page and calls initData to append rows. Row selection lives in isSelected,
 * keyed by list position, with checkNum counting the ticked rows. Delete sends the ticked ids, and
 * the handler then rebuilds the selection state.
 */
package cn.velnorex.mobile.owner.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velnorex.mengchebao.R;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.http.HttpUtil.RequestListener;
import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.owner.util.UtilPreference;
import cn.velnorex.mobile.chat.widget.HalfRoundImageView;
import cn.velnorex.mobile.owner.model.MyCollectListBean;
import cn.velnorex.mobile.owner.util.MyActivityManager;
import cn.velnorex.mobile.owner.util.StringUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for every tab and its own scroll listener for paging.
 */
public class ActivityMyCollect extends Container implements OnClickListener,
		OnScrollListener {

	private ListView more_collect_listview;
	private CollectListAdapter collectListAdapter;
	private View footView;
	private CheckBox more_collect_cb;
	private TextView more_collect_number;
	private TextView more_collect_delete;
	private RelativeLayout more_collect_rl;
	/**
	 * tab1 holds the four top tabs, tab2 the two sub-tabs under the second top tab, and tab3 the
	 * six sub-tabs under the third; doSelect and changeChild pick one by its index in these lists.
	 */
	private List<TextView> tab1 = new ArrayList<TextView>();
	private List<TextView> tab2 = new ArrayList<TextView>();
	private List<TextView> tab3 = new ArrayList<TextView>();
	private LinearLayout more_collect_ll1, more_collect_ll2;
	private List<MyCollectListBean> myCollectListBeans = new ArrayList<MyCollectListBean>();
	/**
	 * True while a list request is in flight; initData does nothing while it is set, and every
	 * callback path of that request clears it again.
	 */
	private boolean isLoadMore = false;
	/**
	 * Sent as the mid request parameter; the starting value equals the one the first top tab sets.
	 */
	private int mid = 4;
	/**
	 * One-based page number; a failed or empty page after the first is rolled back so the next
	 * scroll asks for the same page again.
	 */
	private int page = 1;// 页数
	/**
	 * Each loaded row position must have an entry here, because getView and deleteListener unbox
	 * isSelected.get(i) straight into a boolean.
	 */
	private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	private Boolean isAllChecked = false;
	/**
	 * Number of ticked rows; when it equals the list size, the select-all box is ticked.
	 */
	private int checkNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_more_collect);
		MyActivityManager.getInstance().addActivity(this);
		initView();
		initData();
	}

	private void initView() {
		// 返回
		findViewById(R.id.header_back).setOnClickListener(backListener);
		// ListView
		more_collect_listview = (ListView) findViewById(R.id.more_collect_listview);
		footView = LayoutInflater.from(this).inflate(R.layout.foot_list_view,
				null);
		more_collect_cb = (CheckBox) findViewById(R.id.more_collect_cb);
		more_collect_number = (TextView) findViewById(R.id.more_collect_number);
		more_collect_delete = (TextView) findViewById(R.id.more_collect_delete);
		more_collect_delete.setOnClickListener(deleteListener);
		// The delete button only becomes clickable once setCheckednumber sees checkNum above zero.
		more_collect_delete.setClickable(false);
		more_collect_number.setText("0项");
		more_collect_cb.setOnCheckedChangeListener(selectAllListener);

		more_collect_listview.addFooterView(footView);
		more_collect_listview.removeFooterView(footView);
		// The first call creates the adapter and registers the scroll and item-click listeners.
		setAdapter();
		// tab
		more_collect_rl = (RelativeLayout) findViewById(R.id.more_collect_rl);
		more_collect_ll1 = (LinearLayout) findViewById(R.id.more_collect_ll1);
		more_collect_ll2 = (LinearLayout) findViewById(R.id.more_collect_ll2);
		TextView more_collect_et1 = (TextView) findViewById(R.id.more_collect_et1);
		TextView more_collect_et2 = (TextView) findViewById(R.id.more_collect_et2);
		TextView more_collect_et3 = (TextView) findViewById(R.id.more_collect_et3);
		TextView more_collect_et4 = (TextView) findViewById(R.id.more_collect_et4);
		tab1.add(more_collect_et1);
		tab1.add(more_collect_et2);
		tab1.add(more_collect_et3);
		tab1.add(more_collect_et4);
		more_collect_et1.setOnClickListener(this);
		more_collect_et2.setOnClickListener(this);
		more_collect_et3.setOnClickListener(this);
		more_collect_et4.setOnClickListener(this);

		TextView more_collect_ll1_1 = (TextView) findViewById(R.id.more_collect_ll1_1);
		TextView more_collect_ll1_2 = (TextView) findViewById(R.id.more_collect_ll1_2);
		tab2.add(more_collect_ll1_1);
		tab2.add(more_collect_ll1_2);
		more_collect_ll1_1.setOnClickListener(this);
		more_collect_ll1_2.setOnClickListener(this);

		TextView more_collect_ll2_1 = (TextView) findViewById(R.id.more_collect_ll2_1);
		TextView more_collect_ll2_2 = (TextView) findViewById(R.id.more_collect_ll2_2);
		TextView more_collect_ll2_3 = (TextView) findViewById(R.id.more_collect_ll2_3);
		TextView more_collect_ll2_4 = (TextView) findViewById(R.id.more_collect_ll2_4);
		TextView more_collect_ll2_5 = (TextView) findViewById(R.id.more_collect_ll2_5);
		TextView more_collect_ll2_6 = (TextView) findViewById(R.id.more_collect_ll2_6);
		tab3.add(more_collect_ll2_1);
		tab3.add(more_collect_ll2_2);
		tab3.add(more_collect_ll2_3);
		tab3.add(more_collect_ll2_4);
		tab3.add(more_collect_ll2_5);
		tab3.add(more_collect_ll2_6);
		more_collect_ll2_1.setOnClickListener(this);
		more_collect_ll2_2.setOnClickListener(this);
		more_collect_ll2_3.setOnClickListener(this);
		more_collect_ll2_4.setOnClickListener(this);
		more_collect_ll2_5.setOnClickListener(this);
		more_collect_ll2_6.setOnClickListener(this);
	}

	/**
	 * Requests 10 rows of the current page for the current mid, skipping the call entirely while
	 * another request is pending. Every outcome removes the loading footer and clears isLoadMore.
	 * A body of 0, an empty page or a parse error decrements page when it is above 1, so page 3
	 * returning nothing leaves page at 2.
	 */
	private void initData() {
		if (!isLoadMore) {
			isLoadMore = true;
			String username = UtilPreference.getStringValue(mContext,
					"userName");
			String urlString = "http://www.carservice.example/api/app/collect/collectList.php";
			RequestParams params = new RequestParams();
			params.add("username", username);
			params.add("mid", String.valueOf(mid));
			params.add("page", String.valueOf(page));
			params.add("rows", String.valueOf(10));
			HttpUtil.get(urlString, params, new RequestListener() {

				@Override
				public void success(String data) {
					try {
						JSONObject jsonObject = new JSONObject(data);
						int body = jsonObject.getInt("body");
						// A body of 0 means the server refused the request, and its msg is shown
						// to the user.
						if (body == 0) {
							more_collect_listview.removeFooterView(footView);
							isLoadMore = false;
							if (page > 1) {
								page--;
							}
							ToastUtil.showS(mContext,
									jsonObject.getString("msg"));
						} else {

							String resString = jsonObject.getString("rows");
							Type listType = new TypeToken<List<MyCollectListBean>>() {
							}.getType();
							Gson gson = new Gson();
							List<MyCollectListBean> fromJson = gson.fromJson(
									resString, listType);
							if (fromJson.size() != 0) {
								// Page 1 replaces the list rather than appending to it, so a
								// reload never duplicates rows.
								if (page == 1) {
									myCollectListBeans.clear();
								}
								for (MyCollectListBean myCollectListBean : fromJson) {
									myCollectListBeans.add(myCollectListBean);
								}
								// Adds a false entry only for the positions just appended. For
								// example, with 10 rows already held and 4 new ones, the list
								// grows to 14 and i runs from 10 to 13.
								for (int i = myCollectListBeans.size() - fromJson.size(); i < myCollectListBeans.size(); i++) {
									getIsSelected().put(i, false);
								}
								setAdapter();
								isLoadMore = false;
								more_collect_listview
										.removeFooterView(footView);
							} else {
								more_collect_listview
										.removeFooterView(footView);
								isLoadMore = false;
								if (page > 1) {
									page--;
								}
								// The empty-list notice appears only when nothing has been loaded
								// at all, not when a later page merely comes back empty.
								if (myCollectListBeans.isEmpty()) {
									ToastUtil.showS(mContext, "您现在还没有收藏");
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						isLoadMore = false;
						if (page > 1) {
							page--;
						}
						more_collect_listview.removeFooterView(footView);
					}
				}

				@Override
				public void failed(Throwable error) {
					isLoadMore = false;
					if (page > 1) {
						page--;
					}
					more_collect_listview.removeFooterView(footView);
				}
			});
		}
	}

	/**
	 * Further calls only refresh the rows that are already bound to the adapter.
	 */
	protected void setAdapter() {
		if (collectListAdapter == null) {
			collectListAdapter = new CollectListAdapter();
			more_collect_listview.setAdapter(collectListAdapter);
			more_collect_listview.setOnScrollListener(this);
			more_collect_listview.setOnItemClickListener(itemClickListener);
		} else {
			collectListAdapter.notifyDataSetChanged();
		}
	}

	private class CollectListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return myCollectListBeans == null ? 0 : myCollectListBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return myCollectListBeans == null ? 0 : myCollectListBeans
					.get(position);
		}

		@Override
		public long getItemId(int position) {
			return myCollectListBeans == null ? 0 : position;
		}

		/**
		 * Uses the ViewHolder stored in the row's tag, so a recycled row skips the findViewById
		 * lookups.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_collect_list, null);
				holder.item_collect_cb = (CheckBox) convertView
						.findViewById(R.id.item_collect_cb);
				holder.item_collect_img = (HalfRoundImageView) convertView
						.findViewById(R.id.item_collect_img);
				holder.item_collect_title = (TextView) convertView
						.findViewById(R.id.item_collect_title);
				holder.item_collect_price = (TextView) convertView
						.findViewById(R.id.item_collect_price);
				holder.item_collect_company = (TextView) convertView
						.findViewById(R.id.item_collect_company);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (myCollectListBeans != null
					&& myCollectListBeans.get(position) != null) {
				MyCollectListBean bean = myCollectListBeans.get(position);
				// Any price below 0.1 shows a fixed label instead of a figure. For example, 0
				// shows the label, while 12.5 shows "￥12.5元".
				if (bean.getPrice() < 0.1) {
					holder.item_collect_price.setText("面议");
				} else {
					holder.item_collect_price.setText("￥" + bean.getPrice()
							+ "元");
				}
				holder.item_collect_title.setText(bean.getTitle());
				holder.item_collect_company.setText(bean.getCompany());
				String img_url = bean.getThumb();
				// The thumbnail is only requested when the URL is non-null and non-empty.
				if (img_url != null && !img_url.equals("")) {
					holder.item_collect_img.setType(1);
					ImageLoader.getInstance().displayImage(img_url,
							holder.item_collect_img);
				}
				// Keeps a recycled row's checkbox in line with the stored selection for this
				// position.
				holder.item_collect_cb.setChecked(isSelected.get(position));
			}

			return convertView;
		}

		public class ViewHolder {
			CheckBox item_collect_cb;
			HalfRoundImageView item_collect_img;
			TextView item_collect_title;
			TextView item_collect_price;
			TextView item_collect_company;
		}
	}

	/**
	 * initData and the handler write selection entries through this getter.
	 */
	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Toggles the tapped row's checkbox, stores its new state, adjusts checkNum and then syncs the
	 * select-all box. isAllChecked is set before calling setChecked, so selectAllListener can tell
	 * this call apart from a user tap. For example, with 3 rows all ticked, unticking one leaves
	 * checkNum at 2, and the header is unchecked without clearing the other two rows.
	 */
	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Taps on the loading footer have positions past the data and are ignored.
			if (position >= myCollectListBeans.size()) {
				return;
			}
			CheckBox item_collect_cb = (CheckBox) view
					.findViewById(R.id.item_collect_cb);
			item_collect_cb.toggle();
			isSelected.put(position, item_collect_cb.isChecked());
			if (item_collect_cb.isChecked()) {
				checkNum++;
			} else {
				checkNum--;
			}
			if (checkNum == myCollectListBeans.size()) {
				isAllChecked = true;
				more_collect_cb.setChecked(true);
			} else {
				isAllChecked = false;
				more_collect_cb.setChecked(false);
			}
			setCheckednumber();
		}
	};

	/**
	 * Redraws the rows so their checkboxes match isSelected, then shows the count and enables the
	 * delete button only when at least one row is ticked.
	 */
	private void setCheckednumber() {
		collectListAdapter.notifyDataSetChanged();
		// 显示所选个数
		more_collect_number.setText(checkNum + " 项");
		// 当选择了个数，删除可点击
		if (checkNum > 0) {
			more_collect_delete.setBackgroundResource(R.color.orange);
			more_collect_delete.setClickable(true);
		} else {
			more_collect_delete.setBackgroundResource(R.color.dark_line);
			more_collect_delete.setClickable(false);
			more_collect_cb.setChecked(false);
		}
	}

	/**
	 * Ticking marks every loaded row and sets checkNum to the list size. Unticking clears all rows
	 * only when isAllChecked was still true, meaning the user unticked the header; when
	 * itemClickListener unticks it, isAllChecked is already false and the other rows stay ticked.
	 */
	private OnCheckedChangeListener selectAllListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				isAllChecked = true;
				for (int i = 0; i < myCollectListBeans.size(); i++) {
					isSelected.put(i, true);
				}
				checkNum = myCollectListBeans.size();
			} else {
				if (isAllChecked) {
					for (int i = 0; i < myCollectListBeans.size(); i++) {
						isSelected.put(i, false);
					}
					checkNum = 0;
				}
				isAllChecked = true;
			}
			setCheckednumber();
		}
	};

	/**
	 * Comma-separated ids of the ticked rows, rebuilt on each delete tap.
	 */
	private String selectedIds = "";
	private OnClickListener deleteListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			selectedIds = "";
			// Each ticked id is followed by a comma; ids 7 and 9 give "7,9,", and Delete receives
			// ",7,9,".
			for (int i = 0; i < myCollectListBeans.size(); i++) {
				if (isSelected.get(i)) {
					selectedIds += myCollectListBeans.get(i).getId() + ",";
				}
			}
			// When no row is ticked the string stays empty and no request is sent.
			if (!StringUtil.isBlank(selectedIds)) {
				// 字符串左右添加","
				Delete("," + selectedIds);
			}
		}
	};

	// 删除收藏
	public void Delete(String id) {
		// Sends the username and the comma-wrapped id list. Only a body of 1 counts as success;
		// any other body, a parse error or a network failure just shows a failure toast and leaves
		// the list unchanged.
		String urlString = "http://www.carservice.example/api/app/collect/delcollect.php";
		RequestParams params = new RequestParams();
		String userName = UtilPreference.getStringValue(mContext,
				"userName");
		params.add("username", userName);
		params.add("id", id);
		HttpUtil.get(urlString, params, new RequestListener() {

			@Override
			public void success(String response) {
				try {
					JSONObject result = new JSONObject(response);
					int body = result.getInt("body");
					if (body == 1) {
						ToastUtil.showS(mContext,
								"操作成功:" + result.getString("msg"));
						// Removes rows from the end backwards, so each removal does not shift the
						// positions still to be checked.
						for (int i = myCollectListBeans.size() - 1; i >= 0; i--) {
							if (isSelected.get(i)) {
								myCollectListBeans.remove(i);
							}
						}
						// The selection reset runs from the handler's message queue after the rows
						// have been removed.
						handler.sendEmptyMessage(SUCCESS);
					} else {
						ToastUtil.showS(mContext,
								"操作失败:" + result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showS(mContext, "操作失败");
				}
			}

			@Override
			public void failed(Throwable error) {
				ToastUtil.showS(mContext, "操作失败");
			}

		});
	}

	/**
	 * The handler ignores the message code, so this value only labels the message.
	 */
	private int SUCCESS = 1;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Rebuilds isSelected with a false entry for each remaining position, because removing
			// rows has shifted the old positions.
			isSelected.clear();
			for (int i = 0; i < myCollectListBeans.size(); i++) {
				getIsSelected().put(i, false);
			}
			checkNum = 0;
			more_collect_cb.setChecked(false);
			setCheckednumber();
		}
	};

	private OnClickListener backListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	};

	/**
	 * Each tab sets mid, restyles its tab row and reloads from page 1. The second and third top
	 * tabs also show their sub-tab row and select its first entry; each sets the same mid as that
	 * first sub-tab, 16 or 24.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_collect_et1:
			mid = 4;
			doSelect(0);
			loadData();
			more_collect_rl.setVisibility(View.GONE);
			break;
		case R.id.more_collect_et2:
			mid = 16;
			doSelect(1);
			changeChild(0, tab2);
			loadData();
			more_collect_rl.setVisibility(View.VISIBLE);
			more_collect_ll1.setVisibility(View.VISIBLE);
			more_collect_ll2.setVisibility(View.GONE);
			break;
		case R.id.more_collect_et3:
			mid = 24;
			doSelect(2);
			changeChild(0, tab3);
			loadData();
			more_collect_rl.setVisibility(View.VISIBLE);
			more_collect_ll1.setVisibility(View.GONE);
			more_collect_ll2.setVisibility(View.VISIBLE);
			break;
		case R.id.more_collect_et4:
			mid = 27;
			doSelect(3);
			more_collect_rl.setVisibility(View.GONE);
			loadData();
			break;
		case R.id.more_collect_ll1_1:
			mid = 16;
			changeChild(0, tab2);
			loadData();
			break;
		case R.id.more_collect_ll1_2:
			mid = 19;
			changeChild(1, tab2);
			loadData();
			break;
		case R.id.more_collect_ll2_1:
			mid = 24;
			changeChild(0, tab3);
			loadData();
			break;
		case R.id.more_collect_ll2_2:
			mid = 28;
			changeChild(1, tab3);
			loadData();
			break;
		case R.id.more_collect_ll2_3:
			mid = 29;
			changeChild(2, tab3);
			loadData();
			break;
		case R.id.more_collect_ll2_4:
			mid = 30;
			changeChild(3, tab3);
			loadData();
			break;
		case R.id.more_collect_ll2_5:
			mid = 26;
			changeChild(4, tab3);
			loadData();
			break;
		case R.id.more_collect_ll2_6:
			mid = 25;
			changeChild(5, tab3);
			loadData();
			break;
		default:
			break;
		}
	}

	/**
	 * Cancels pending requests for this context and clears isLoadMore, so the cancelled request
	 * cannot block the new initData call. It then drops all rows and selections and starts again
	 * at page 1.
	 */
	private void loadData() {
		HttpUtil.onCancelRequest(mContext);
		isLoadMore = false;
		checkNum = 0;
		more_collect_cb.setChecked(false);
		isSelected.clear();
		myCollectListBeans.clear();
		collectListAdapter.notifyDataSetChanged();
		page = 1;
		initData();
	}

	/**
	 * Resets every tab in the list to gray text on white, then highlights the one at index i; an
	 * index outside the list leaves none highlighted.
	 */
	private void changeChild(int i, List<TextView> tabs) {
		for (int j = 0; j < tabs.size(); j++) {
			tabs.get(j).setTextColor(getResources().getColor(R.color.gray_dark));
			tabs.get(j).setBackgroundColor(
					getResources().getColor(R.color.white));
			if (i == j) {
				tabs.get(i).setTextColor(getResources().getColor(R.color.red));
				tabs.get(i).setBackgroundResource(
						R.drawable.tab_behavior_white_selector);
			}
		}
	}

	/**
	 * Only changes text colors, with the tab at index i shown in orange.
	 */
	private void doSelect(int i) {
		for (int j = 0; j < tab1.size(); j++) {
			tab1.get(j).setTextColor(
					getResources().getColor(R.color.dark_deep_less));
			if (i == j) {
				tab1.get(i).setTextColor(
						getResources().getColor(R.color.orange));
			}
		}

	}

	/**
	 * When scrolling stops, loads the next page if the last visible row is the last item, more
	 * than six items are shown and no request is pending. For example, with 10 rows and no footer,
	 * a last visible position of 9 equals getCount() - 1, so page 2 is requested.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// 滚动到底部时加载下一页
			int lastVisiblePosition = view.getLastVisiblePosition();
			if (lastVisiblePosition == view.getCount() - 1
					&& lastVisiblePosition > 5 && !isLoadMore) {
				// Checking the footer count first stops the footer from being added twice.
				if (more_collect_listview.getFooterViewsCount() == 0) {
					more_collect_listview.addFooterView(footView);
				}
				page++;
				initData();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Required by OnScrollListener; paging only reacts to scroll-state changes.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
