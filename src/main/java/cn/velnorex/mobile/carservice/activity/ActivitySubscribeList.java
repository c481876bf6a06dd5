/*
 * Shows a paged list of service orders for the stored user, filtered by a status tab, with per-row
 * actions and multi-select deletion. initData fetches one page of 8 rows and appends it to
 * subcribeListBeans, seeding a false entry in isSelected for each new row; the scroll listener
 * asks for the next page when the list comes to rest at its bottom. Tab clicks go through
 * doSelect, which resets paging, selection and the list, then reloads. Row buttons and the bulk
 * delete call Action to send a command to the server and drop the row locally through ChangeList,
 * which keeps isSelected indices aligned with the list; a rejected or failed command reloads the
 * current tab. isLoadMore keeps page requests from overlapping, and checkNum counts checked rows
 * for the bottom bar that setCheckednumber redraws.
 */
package cn.velnorex.mobile.carservice.activity;

import android.content.Intent;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.model.SubcribeListBean;
import cn.velnorex.mobile.owner.activity.Container;
import cn.velnorex.mobile.owner.util.MyActivityManager;
import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.owner.util.UtilPreference;
import cn.velnorex.mobile.service.R;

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
 * The activity itself handles the six tab clicks through onClick; every other listener is held in
 * a field.
 */
public class ActivitySubscribeList extends Container implements OnClickListener {

	/**
	 * Tab labels; index i is the value passed to doSelect(i) and stored in selected.
	 */
	private TextView[] texts = new TextView[6];
	/**
	 * Server status filter sent with every page request; onClick sets it before calling doSelect,
	 * and its start value 0 is the one the second tab uses, matching selected's start value 1.
	 */
	private int status = 0;
	private ListView service_subscribe_listview;
	/**
	 * Footer inflated once and reused: it is added while a next page loads and removed on every
	 * response path.
	 */
	private View footView;
	private List<SubcribeListBean> subcribeListBeans = new ArrayList<SubcribeListBean>();
	/**
	 * 1-based page number; the scroll listener raises it, an empty page steps it back, and
	 * doSelect resets it to 1.
	 */
	private int page = 1;
	/**
	 * True while a page request is out; initData does nothing while it is set, and the scroll
	 * listener will not page.
	 */
	private boolean isLoadMore = false;
	private List<String> checkeds = new ArrayList<String>();
	private CheckBox service_subscribe_cb;
	private TextView service_subscribe_number;
	/**
	 * Count of checked rows, kept in step with isSelected by item clicks, the check-all box and
	 * ChangeList.
	 */
	private int checkNum;
	/**
	 * Current tab index, reused by Action to reload the same tab after a failed command.
	 */
	private int selected = 1;
	private TextView service_subscribe_delete;
	private SubscribeListAdapter subscribeListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_list);

		MyActivityManager.getInstance().addActivity(this);
		// initView must run first, because the initData callbacks use subscribeListAdapter, which
		// setAdapter creates.
		initView();
		initData();

	}

	private void initView() {

		/* 后退触发 */

		Button service_subscribe_back = (Button) findViewById(R.id.service_subscribe_back);
		service_subscribe_back.setOnClickListener(backListener);

		service_subscribe_listview = (ListView) findViewById(R.id.service_subscribe_listview);

		footView = LayoutInflater.from(this).inflate(R.layout.foot_list_view, null);
		service_subscribe_cb = (CheckBox) findViewById(R.id.service_subscribe_cb);
		service_subscribe_number = (TextView) findViewById(R.id.service_subscribe_number);
		service_subscribe_delete = (TextView) findViewById(R.id.service_subscribe_delete);
		service_subscribe_delete.setOnClickListener(deleteListener);
		// Delete starts disabled; setCheckednumber enables it only once checkNum is above 0.
		service_subscribe_delete.setClickable(false);
		service_subscribe_number.setText("0" + "项");
		service_subscribe_cb.setOnCheckedChangeListener(checkAllListener);
		// A footer added before setAdapter makes ListView wrap the adapter for footers, which
		// older Android versions need before the scroll listener can add the footer later; it is
		// removed at once so no footer shows at first.
		service_subscribe_listview.addFooterView(footView);
		service_subscribe_listview.removeFooterView(footView);
		// The first call builds the adapter and attaches the scroll and item listeners.
		setAdapter();

		texts[0] = (TextView) findViewById(R.id.service_subscribe_text1);
		texts[1] = (TextView) findViewById(R.id.service_subscribe_text2);
		texts[2] = (TextView) findViewById(R.id.service_subscribe_text3);
		texts[3] = (TextView) findViewById(R.id.service_subscribe_text4);
		texts[4] = (TextView) findViewById(R.id.service_subscribe_text5);
		texts[5] = (TextView) findViewById(R.id.service_subscribe_text6);
		texts[0].setOnClickListener(this);
		texts[1].setOnClickListener(this);
		texts[2].setOnClickListener(this);
		texts[3].setOnClickListener(this);
		texts[4].setOnClickListener(this);
		texts[5].setOnClickListener(this);
	}

	private void initData() {

		if (!isLoadMore) {

			isLoadMore = true;

			String username = UtilPreference.getStringValue(this, "userName");
			String url = "http://www.service-host.example/api/app/server/applylist.php";
			RequestParams params = new RequestParams();
			params.add("username", username);
			// identity is always 1 and rows asks for 8 items per page; the scroll threshold below
			// relies on that page size.
			params.add("identity", String.valueOf(1));
			params.add("status", String.valueOf(status));
			params.add("page", String.valueOf(page));
			params.add("rows", "8");
			HttpUtil.get(url, params, new HttpUtil.RequestListener() {

				@Override
				public void success(String response) {
					try {
						JSONObject object = new JSONObject(response);
						// body 0 means the server refused, and its msg is shown; any other value
						// is read as success.
						int body = object.getInt("body");
						if (body == 0) {
							ToastUtil.showS(ActivitySubscribeList.this, object.getString("msg"));
						} else {
							int total = object.getInt("total");
							// A total of 0 empties the list and shows a no-orders message.
							if (total == 0) {
								isLoadMore = false;
								subcribeListBeans.clear();
								subscribeListAdapter.notifyDataSetChanged();
								ToastUtil.showS(ActivitySubscribeList.this, "您现在还没有订单");
							} else {

								String rows = object.getString("rows");
								Type type = new TypeToken<List<SubcribeListBean>>() {
								}.getType();
								Gson gson = new Gson();
								List<SubcribeListBean> data_info = gson.fromJson(rows, type);
								// A non-zero total with an empty rows array means the request went
								// past the last page.
								if (data_info.size() != 0) {

									// Page 1 replaces the list; later pages append to it.
									if(page == 1){
										subcribeListBeans.clear();
									}
									for (SubcribeListBean item : data_info) {
										subcribeListBeans.add(item);
									}
									
									// Only the new indices get false entries, so existing checks
									// survive. Example: 8 rows held and 8 arrive, so keys 8 to 15
									// are set. getView unboxes isSelected.get(position), so every
									// row needs an entry.
									for (int i = subcribeListBeans.size() - data_info.size(); i < subcribeListBeans.size(); i++) {
										getIsSelected().put(i, false);
									}
									setAdapter();
									isLoadMore = false;
									service_subscribe_listview.removeFooterView(footView);

								} else {
									service_subscribe_listview.removeFooterView(footView);
									isLoadMore = false;
									// Stepping back means the next scroll asks for the same page
									// again. Example: page 3 comes back empty, page becomes 2, and
									// the next scroll requests 3.
									if (page > 1) {
										page--;
									}
									ToastUtil.showS(ActivitySubscribeList.this, "没有更多订单了");
									subscribeListAdapter.notifyDataSetChanged();
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtil.showS(ActivitySubscribeList.this, "暂时没有数据，请稍后再试哦");
						// Parse errors also clear the flag and footer, so paging can resume.
						isLoadMore = false;
						service_subscribe_listview.removeFooterView(footView);
					}
				}

				@Override
				public void failed(Throwable error) {
					ToastUtil.showS(ActivitySubscribeList.this, "暂时没有数据，请稍后再试哦");
					isLoadMore = false;
					service_subscribe_listview.removeFooterView(footView);
				}
			});
		}

	}

	@Override
	public void onClick(View v) {
		// Tab to status mapping is text1 -1, text2 0, text3 1, text4 2, text5 4 and text6 5, so
		// from the fifth tab on the status no longer equals the tab index.
		if (v.getId() == R.id.service_subscribe_text1) {
			status = -1;
			doSelect(0);
		}
		if (v.getId() == R.id.service_subscribe_text2) {
			status = 0;
			doSelect(1);
		}
		if (v.getId() == R.id.service_subscribe_text3) {
			status = 1;
			doSelect(2);
		}
		if (v.getId() == R.id.service_subscribe_text4) {
			status = 2;
			doSelect(3);
		}
		if (v.getId() == R.id.service_subscribe_text5) {
			status = 4;
			doSelect(4);
		}
		if (v.getId() == R.id.service_subscribe_text6) {
			status = 5;
			doSelect(5);
		}

	}

	private void doSelect(int i) {

		selected = i;
		// isLoadMore is cleared right after this, so the initData call below runs even if a page
		// request for the old tab was still outstanding.
		HttpUtil.onCancelRequest(mContext);
		isLoadMore = false;
		checkNum = 0;
		// Unchecking check-all before clearing the map lets its listener reset the old entries and
		// checkNum first.
		service_subscribe_cb.setChecked(false);
		isSelected.clear();
		// Shows "0 项" and disables delete now that nothing is selected.
		setCheckednumber();
		subcribeListBeans.clear();
		subscribeListAdapter.notifyDataSetChanged();
		page = 1;
		initData();

		// Only the chosen tab gets the selector background and orange text; the rest turn white
		// with black text.
		for (int j = 0; j < texts.length; j++) {
			if (j == i) {
				texts[j].setBackgroundResource(R.drawable.tab_behavior_selector);
				texts[j].setTextColor(getResources().getColor(R.color.orange));
			} else {
				texts[j].setBackgroundColor(getResources().getColor(R.color.white));
				texts[j].setTextColor(getResources().getColor(R.color.black));
			}
		}

	}

	private OnScrollListener scrollListener = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			// 当不滚动时
			case OnScrollListener.SCROLL_STATE_IDLE:
				// 判断滚动到底部
				int lastVisiblePosition = view.getLastVisiblePosition();
				// Pages only when idle, with the last row visible and past position 5. Example: 8
				// rows, last visible 7 equals count minus 1 and is above 5, so page 2 loads; a
				// first page of 6 rows or fewer never triggers paging.
				if (lastVisiblePosition == view.getCount() - 1 && lastVisiblePosition > 5 && !isLoadMore) {

					// The footer is added only if absent, so repeated scrolls do not stack
					// footers.
					if (service_subscribe_listview.getFooterViewsCount() == 0) {
						service_subscribe_listview.addFooterView(footView);
					}
					page++;
					initData();
				}
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		}
	};

	private OnClickListener backListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	};

	// *********************************************订单列表Listview//
	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// A tap anywhere on the row toggles its checkbox; the new state is stored by position
			// and checkNum moves by one.
			CheckBox cb = (CheckBox) view.findViewById(R.id.item_subcribe_cb);
			cb.toggle();
			isSelected.put(position, cb.isChecked());

			if (cb.isChecked()) {
				checkNum = checkNum + 1;
			} else {
				checkNum = checkNum - 1;
			}

			// isAllChecked is set false before the check-all box is unchecked, so its listener
			// leaves the individual checks alone instead of clearing them.
			if (checkNum == subcribeListBeans.size()) {
				isAllChecked = true;
				service_subscribe_cb.setChecked(true);
			} else {
				isAllChecked = false;
				service_subscribe_cb.setChecked(false);
			}

			setCheckednumber();

		}
	};

	// ************************************************CheckBox全选checkbox切换//
	private OnCheckedChangeListener checkAllListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Checking marks every loaded row. Unchecking clears them all only when isAllChecked
			// is true, which sets a user's uncheck apart from the item-click path; the flag is
			// then set true again so the next user uncheck clears everything.
			if (isChecked) {
				isAllChecked = true;
				for (int i = 0; i < subcribeListBeans.size(); i++) {
					isSelected.put(i, true);
				}
				checkNum = subcribeListBeans.size();
			} else {
				if (isAllChecked) {
					for (int i = 0; i < subcribeListBeans.size(); i++) {
						isSelected.put(i, false);
					}
					checkNum = 0;
				}
				isAllChecked = true;
			}
			setCheckednumber();
		}
	};

	// ************************************************handler//
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Reads the row index under the key "valueOf" and removes that row; the delete
			// listener posts these messages, so removals run after its loop has finished.
			int position = msg.getData().getInt("valueOf");
			ChangeList(position);

		}
	};

	// ************************************************删除//
	private OnClickListener deleteListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {

			// Walks the selection from the highest index down, and messages are handled in posting
			// order, so higher rows go first and lower indices stay valid. Example: rows 1 and 3
			// checked gives removals of 3, then 1. Only rows with status 2, 4, 5 or 6 are sent to
			// the server and removed.
			for (int i = isSelected.size() - 1; i >= 0; i--) {
				if (isSelected.get(i)) {
					int itemStatus = subcribeListBeans.get(i).getStatus();
					if (itemStatus == 2 || itemStatus == 4 || itemStatus == 5 || itemStatus == 6) {
						Action("delete", subcribeListBeans.get(i).getItemid());
						Message msg = handler.obtainMessage();
						Bundle data = new Bundle();
						data.putInt("valueOf", i);
						msg.setData(data);
						msg.sendToTarget(); // 发送消息
					}
				}
			}
			// The toast depends only on checkNum, not on how many rows passed the status test.
			if (checkNum > 0) {
				Toast.makeText(ActivitySubscribeList.this, "已经将已完成和已取消的订单删除", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Keys are list positions 0 to n-1 and values are checkbox states; it must stay aligned with
	 * subcribeListBeans, which initData and ChangeList maintain.
	 */
	private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	/**
	 * Set false only by item clicks and read by checkAllListener to tell a user's uncheck of the
	 * check-all box from an uncheck made by code.
	 */
	private Boolean isAllChecked = false;

	private void setAdapter() {

		if (subscribeListAdapter == null) {
			subscribeListAdapter = new SubscribeListAdapter();
			service_subscribe_listview.setAdapter(subscribeListAdapter);
			service_subscribe_listview.setOnScrollListener(scrollListener);
			service_subscribe_listview.setOnItemClickListener(itemClickListener);
		} else {
			subscribeListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Removes the row and shifts selection entries down. Example: keys 0 to 3 hold F,T,F,T;
	 * removing 1 copies key 2 into 1 and key 3 into 2, then drops key 3, leaving F,F,T.
	 */
	private void ChangeList(int position) {
		subcribeListBeans.remove(position);
		// 将删除位置之后的选中状态前移，并去掉最后一项
		for (int i = 0; i < isSelected.size(); i++) {
			if (i >= position && i != isSelected.size() - 1) {
				isSelected.put(i, isSelected.get(i + 1));
			} else if (i == isSelected.size() - 1) {
				isSelected.remove(Integer.valueOf(isSelected.size() - 1));
			}
		}
		// Counts checkNum again from the shifted map, so it matches the remaining checks exactly.
		checkNum = 0;
		for (int i = 0; i < isSelected.size(); i++) {
			if (isSelected.get(i)) {
				checkNum = checkNum + 1;
			}
		}
		setCheckednumber();
	}

	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Reads the activity's list and selection map directly rather than holding its own copy.
	 */
	private class SubscribeListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return subcribeListBeans == null ? 0 : subcribeListBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return subcribeListBeans == null ? 0 : subcribeListBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return subcribeListBeans == null ? 0 : position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// New rows are inflated once and their views cached in a ViewHolder tag; recycled rows
			// reuse that holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(ActivitySubscribeList.this).inflate(R.layout.item_subcribe_list, null);
				holder.item_subcribe_cb = (CheckBox) convertView.findViewById(R.id.item_subcribe_cb);
				holder.item_subcribe_company = (TextView) convertView.findViewById(R.id.item_subcribe_company);
				holder.item_subcribe_img = (ImageView) convertView.findViewById(R.id.item_subcribe_img);
				holder.item_subcribe_title = (TextView) convertView.findViewById(R.id.item_subcribe_title);
				holder.item_subcribe_servertime = (TextView) convertView.findViewById(R.id.item_subcribe_servertime);
				holder.item_subcribe_note = (TextView) convertView.findViewById(R.id.item_subcribe_note);
				holder.item_subcribe_price = (TextView) convertView.findViewById(R.id.item_subcribe_price);
				holder.item_subcribe_button = (TextView) convertView.findViewById(R.id.item_subcribe_button);
				holder.item_subcribe_btsubcribe = (Button) convertView.findViewById(R.id.item_subcribe_btsubcribe);
				holder.item_subcribe_btdelete = (Button) convertView.findViewById(R.id.item_subcribe_btdelete);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (subcribeListBeans == null) {
				return convertView;
			}
			// A null entry returns the recycled view unchanged.
			if (subcribeListBeans.get(position) == null) {
				return convertView;
			}

			SubcribeListBean item = subcribeListBeans.get(position);

			final int itemid = item.getItemid();
			holder.item_subcribe_company.setText(item.getCompany());
			// Prices under 0.1, including 0, show a fixed text label instead of an amount.
			if (item.getPrice() < 0.1) {
				holder.item_subcribe_price.setText("面议");
			} else {
				holder.item_subcribe_price.setText(item.getPrice() + "元");
			}

			holder.item_subcribe_title.setText("项目:" + item.getTitle());
			holder.item_subcribe_servertime.setText("时间:" + item.getServertime());
			holder.item_subcribe_note.setText("备注:" + item.getNote());
			holder.item_subcribe_button.setText(item.getStatus_note());

			String img_url = item.getThumb();
			// With no thumbnail the image is cleared, so a recycled row does not keep another
			// item's picture.
			if (img_url != null && !img_url.equals("")) {
				ImageLoader.getInstance().displayImage(img_url, holder.item_subcribe_img);
			} else {
				holder.item_subcribe_img.setImageDrawable(null);
			}

			// The checkbox state comes from the map, not the view, because views are recycled
			// across positions.
			holder.item_subcribe_cb.setChecked(isSelected.get(position));

			// 关闭 已预约
			if (item.getStatus() == 0) {
				holder.item_subcribe_btsubcribe.setVisibility(View.INVISIBLE);
				holder.item_subcribe_btdelete.setText("关闭订单");
				holder.item_subcribe_btdelete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The row is removed locally at once without waiting for the reply; Action
						// reloads the tab if the server refuses.
						Action("close", itemid);
						ChangeList(position);
					}
				});
			}

			// 正在服务
			else if (item.getStatus() == 1) {
				holder.item_subcribe_btsubcribe.setVisibility(View.VISIBLE);
				holder.item_subcribe_btsubcribe.setText("申请取消订单");
				holder.item_subcribe_btsubcribe.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Action("cancel", itemid);
						ChangeList(position);
					}
				});
				holder.item_subcribe_btdelete.setText("完成订单");
				holder.item_subcribe_btdelete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Action("done", itemid);
						ChangeList(position);
					}
				});
			}
			// 已完成
			else if (item.getStatus() == 2) {
				holder.item_subcribe_btsubcribe.setVisibility(View.VISIBLE);
				holder.item_subcribe_btsubcribe.setText("发布评价");
				holder.item_subcribe_btsubcribe.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// The review screen gets itemid and mallid from the list entry currently
						// at this position.
						Intent intent = new Intent(ActivitySubscribeList.this, ActivitServiceYevaluate.class);
						intent.putExtra("itemid", subcribeListBeans.get(position).getItemid());
						intent.putExtra("mallid", subcribeListBeans.get(position).getMallid());
						startActivity(intent);

					}
				});
				holder.item_subcribe_btdelete.setText("删除订单");
				holder.item_subcribe_btdelete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Action("delete", itemid);
						ChangeList(position);
					}
				});
			}
			// 取消
			else if (item.getStatus() == 4) {
				holder.item_subcribe_btsubcribe.setVisibility(View.INVISIBLE);
				holder.item_subcribe_btdelete.setText("删除订单");
				holder.item_subcribe_btdelete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Action("delete", itemid);
						ChangeList(position);
					}
				});
			}
			// 关闭
			else if (item.getStatus() == 5) {
				holder.item_subcribe_btsubcribe.setVisibility(View.INVISIBLE);
				holder.item_subcribe_btdelete.setText("删除订单");
				holder.item_subcribe_btdelete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Action("delete", itemid);
						ChangeList(position);

					}
				});
			}

			return convertView;
		}

		private class ViewHolder {
			CheckBox item_subcribe_cb;
			TextView item_subcribe_company;
			ImageView item_subcribe_img;
			TextView item_subcribe_title;
			TextView item_subcribe_servertime;
			TextView item_subcribe_note;
			TextView item_subcribe_price;
			TextView item_subcribe_button;
			Button item_subcribe_btsubcribe;
			Button item_subcribe_btdelete;
		}
	}

	/**
	 * Sends the action and itemid for the stored user. body 1 shows success; any other body, a
	 * parse error or a network failure shows a failure message and reloads the current tab through
	 * doSelect, restoring rows already removed locally.
	 */
	public void Action(String action, int itemid) {

		String url = "http://www.service-host.example/api/app/server/applymanage.php";
		RequestParams params = new RequestParams();

		String userName = UtilPreference.getStringValue(this, "userName");

		params.add("username", userName);
		params.add("itemid", String.valueOf(itemid));
		params.add("action", action);
		HttpUtil.get(url, params, new HttpUtil.RequestListener() {

			@Override
			public void success(String response) {

				try {
					JSONObject object = new JSONObject(response);
					int body = object.getInt("body");
					if (body == 1) {
						ToastUtil.showS(ActivitySubscribeList.this, "操作成功:" + object.getString("msg"));
					} else {
						ToastUtil.showS(ActivitySubscribeList.this, "操作失败:" + object.getString("msg"));
						doSelect(selected); // 订单没有改，重新加载列表
					}

				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showS(ActivitySubscribeList.this, "操作失败，请稍后再试");
					doSelect(selected);
				}
			}

			@Override
			public void failed(Throwable error) {
				ToastUtil.showS(ActivitySubscribeList.this, "操作失败，请稍后再试");
				doSelect(selected);
			}
		});

	}

	/**
	 * 多选点击的数量
	 */
	private void setCheckednumber() {
		// Redraws the list so row checkboxes follow the map, shows the count, and enables delete
		// only above 0; at 0 it also unchecks the check-all box.
		subscribeListAdapter.notifyDataSetChanged();
		service_subscribe_number.setText(checkNum + " 项");
		if (checkNum > 0) {
			service_subscribe_delete.setBackgroundResource(R.color.orange);
			service_subscribe_delete.setClickable(true);
		} else {
			service_subscribe_delete.setBackgroundResource(R.color.dark_line);
			service_subscribe_delete.setClickable(false);
			service_subscribe_cb.setChecked(false);
		}
	}
}
