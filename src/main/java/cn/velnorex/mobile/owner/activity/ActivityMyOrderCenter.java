/*
 * Shows the signed-in user's orders in a paged list, filtered by one of five status tabs, and
 * offers per-order actions that depend on each order's status. The starting "status" extra and
 * each tab click go through doSelect, which resets the shared list and paging and calls initData;
 * initData fetches a page and appends it, and scrolling to the end bumps page and fetches again.
 * Row buttons built in MyOrderAdapter open other screens, call DoCloseAction to close an order or
 * confirm receipt, or call doPayAction to start payment on a worker thread. Payment results and
 * row removals return to the main thread through handler. The isLoadMore, isPay and dodelete flags
 * each block a second request of their kind until the first finishes.
 */
package cn.velnorex.mobile.owner.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.velnorex.mengchebao.R;
import cn.velnorex.mobile.carservice.activity.ActivityViewpagerAdware;
import cn.velnorex.mobile.carservice.adapter.CommonAdapter;
import cn.velnorex.mobile.carservice.util.PayResult;
import cn.velnorex.mobile.carservice.util.ViewHolderUtil;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.owner.model.MyOrderListBean;
import cn.velnorex.mobile.owner.util.MyActivityManager;
import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.owner.util.UtilPreference;
import cn.velnorex.mobile.owner.util.UtilsDialog;

import com.alipay.sdk.app.PayTask;
import com.ant.liao.GifView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyOrderCenter extends Container implements OnClickListener,OnScrollListener,OnItemClickListener{
	private ListView my_order_listview;
	private View footView;
	private MyOrderAdapter myOrderAdapter;
	private List<TextView> textViews = new ArrayList<TextView>();
	private GifView loadingGif;
	/**
	 * Tab index 0–4. It is sent as the "status" query parameter and also picks which tab doSelect
	 * highlights.
	 */
	private int status;
	private String username;
	/**
	 * Page number, starting at 1. It is raised before each load-more and lowered again when that
	 * load brings nothing or fails, but never below 1.
	 */
	private int page = 1;
	/**
	 * True while a list request is in flight. Every outcome of initData's callback sets it back to
	 * false.
	 */
	private boolean isLoadMore = false;// 是否加载更多
	/**
	 * The same list instance is handed to the adapter, so adding or removing here and then calling
	 * notifyDataSetChanged updates the rows.
	 */
	private List<MyOrderListBean> myOrderListBeans = new ArrayList<MyOrderListBean>();
	/**
	 * Request code for the refund screen. A result code of REFOUND + 1 means the refunded row
	 * should be removed.
	 */
	private int REFOUND = 0x237;
	/**
	 * Set while a payment is being prepared or is running. It is cleared only on a failed request
	 * or once the payment result reaches handler.
	 */
	private boolean isPay = false;
	/**
	 * Set while a close or confirm-receipt request is pending, so repeated dialog confirmations
	 * send only one request.
	 */
	private boolean dodelete =false;
	private static final int SDK_PAY_FLAG = 1;
	private static final int DELETE_FLAG = 99;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG:
				// Payment is finished here whatever the outcome, so another payment may now start.
				isPay = false;
				PayResult payResult = new PayResult((String) msg.obj);
				String resStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resStatus, "9000")) {
					ToastUtil.showL(mContext, "支付成功");
				} else {
					// “8000”代表支付结果确认中
					if (TextUtils.equals(resStatus, "8000")) {
						ToastUtil.showL(mContext, "支付结果确认中");

					} else {
						// 其他值判断为支付失败
						ToastUtil.showL(mContext, "支付失败");

					}
				}
				break;
			case DELETE_FLAG:
				// The adapter position captured when the row was bound, sent by DoCloseAction
				// after the server accepted the action.
				int position = (Integer) msg.obj;
				myOrderListBeans.remove(position);
				myOrderAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_center);
		// Must be set before initView, which reads preferences and builds the adapter with it.
		mContext = this;
		MyActivityManager.getInstance().addActivity(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getInt returns 0 for a missing key, so the first tab is the default; status
			// also stays 0 when there are no extras.
			status = extras.getInt("status");
		}
		initTitle();
		initView();
	}

	private void initTitle() {

		Button header_back = (Button) findViewById(R.id.header_back);
		header_back.setVisibility(View.VISIBLE);
		header_back.setOnClickListener(this);
		TextView header_title = (TextView) findViewById(R.id.header_title);
		header_title.setText("订单中心");

	}

	private void initView() {
		username = UtilPreference.getStringValue(mContext, "userName");
		footView = LayoutInflater.from(this).inflate(R.layout.foot_list_view,
				null);
		my_order_listview = (ListView) findViewById(R.id.my_order_listview);
		// Older ListView versions only wrap the adapter for footers if a footer exists when
		// setAdapter is called. Adding and removing footView here lets onScrollStateChanged add it
		// again later.
		my_order_listview.addFooterView(footView);// 首先添加footView,再设置adapter
		setAdapter();// 设置adapter
		// The footer is shown only while a load-more is pending.
		my_order_listview.removeFooterView(footView);
		loadingGif = (GifView) findViewById(R.id.imageView);
		loadingGif.setGifImage(R.drawable.loadding2);
		loadingGif.setShowDimension(100, 100);
		loadingGif.setGifImageType(GifView.GifImageType.WAIT_FINISH);

		loadingGif.setVisibility(View.VISIBLE);
		TextView my_order_text1 = (TextView) findViewById(R.id.my_order_text1);
		TextView my_order_text2 = (TextView) findViewById(R.id.my_order_text2);
		TextView my_order_text3 = (TextView) findViewById(R.id.my_order_text3);
		TextView my_order_text4 = (TextView) findViewById(R.id.my_order_text4);
		TextView my_order_text5 = (TextView) findViewById(R.id.my_order_text5);
		my_order_text1.setOnClickListener(this);
		my_order_text2.setOnClickListener(this);
		my_order_text3.setOnClickListener(this);
		my_order_text4.setOnClickListener(this);
		my_order_text5.setOnClickListener(this);
		textViews.add(my_order_text1);
		textViews.add(my_order_text2);
		textViews.add(my_order_text3);
		textViews.add(my_order_text4);
		textViews.add(my_order_text5);
		// Runs the first fetch. It must come after setAdapter because doSelect calls
		// notifyDataSetChanged on myOrderAdapter.
		doSelect(status);
	}

	/**
	 * Requests one page of 10 orders for the current status and page. The guard drops calls while
	 * a request is pending.
	 */
	private void initData() {
		if (!isLoadMore) {// 正在加载时不重复请求
			isLoadMore = true;
			String url = "http://www.carshop.example/api/app/trade/buyerOrderList.php";
			RequestParams params = new RequestParams();
			params.put("username", username);
			params.put("mid", "16");
			params.put("status", String.valueOf(status));
			params.put("page", String.valueOf(page));
			params.put("rows", "10");
			HttpUtil.get(url, params, new HttpUtil.RequestListener() {

				@Override
				public void success(String response) {
					try {
						JSONObject result = new JSONObject(response);
						int body = result.getInt("body");
						// Any body other than 1 is treated like an empty page: the loading state
						// is cleared and the page is rolled back.
						if (body == 1) {
							String data = result.getString("lists");
							Type listType = new TypeToken<List<MyOrderListBean>>() {
							}.getType();
							Gson gson = new Gson();
							List<MyOrderListBean> fromJson = gson.fromJson(
									data, listType);
							// An empty page means the end was reached. For example, if page 3
							// comes back empty, page drops to 2, and the next scroll to the bottom
							// asks for 3 again.
							if (fromJson.size() != 0) {
								for (MyOrderListBean myOrderListBean : fromJson) {
									myOrderListBeans.add(myOrderListBean);
								}
								// The adapter already exists by now, so this only refreshes the
								// list.
								setAdapter();
								my_order_listview.removeFooterView(footView);
								loadingGif.setVisibility(View.GONE);
								isLoadMore = false;
							} else {

								isLoadMore = false;
								if (page > 1)
									page--;
								loadingGif.setVisibility(View.GONE);
								my_order_listview.removeFooterView(footView);
								ToastUtil
										.showS(mContext, "没有更多订单了");
							}
						} else {
							isLoadMore = false;
							my_order_listview.removeFooterView(footView);
							loadingGif.setVisibility(View.GONE);
							if (page > 1)
								page--;
						}

					} catch (JSONException e) {

						// A malformed response is handled the same as an empty page, so the
						// spinner and footer do not stay visible.
						e.printStackTrace();
						isLoadMore = false;
						if (page > 1)
							page--;
						my_order_listview.removeFooterView(footView);
						loadingGif.setVisibility(View.GONE);
					}
				}

				@Override
				public void failed(Throwable error) {

					// A network failure rolls back the page so the same page is retried on the
					// next scroll.
					isLoadMore = false;
					if (page > 1)
						page--;
					my_order_listview.removeFooterView(footView);
					loadingGif.setVisibility(View.GONE);
				}
			});
		}

	}

	/**
	 * The first call creates the adapter over the shared list and registers the scroll and
	 * item-click listeners. Later calls only notify the adapter of changes.
	 */
	private void setAdapter() {
		if (myOrderAdapter == null) {
			myOrderAdapter = new MyOrderAdapter(mContext, myOrderListBeans,
					R.layout.item_myorder_center);
			my_order_listview.setAdapter(myOrderAdapter);
			my_order_listview.setOnScrollListener(this);
			my_order_listview.setOnItemClickListener(this);
		} else {
			myOrderAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REFOUND && resultCode == (REFOUND + 1)) {
			// "result" holds the position that was passed to the refund screen as "position", so
			// that row is removed.
			int result = data.getExtras().getInt("result");
			myOrderListBeans.remove(result);
			myOrderAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Binds each order row and attaches button handlers for that row's status and position.
	 */
	private class MyOrderAdapter extends CommonAdapter<MyOrderListBean> {
		private List<MyOrderListBean> mDatas;
		private Context context;

		public MyOrderAdapter(Context context, List<MyOrderListBean> mDatas,
				int itemLayoutId) {
			super(context, mDatas, itemLayoutId);
			this.mDatas = mDatas;
			this.context = context;
		}

		/**
		 * The three row buttons get labels for statuses 1 to 5. Status 5 hides the third button,
		 * and any other status hides all three.
		 */
		@Override
		public void convert(ViewHolderUtil helper, MyOrderListBean item,
				final int position) {
			helper.setText(R.id.myorder_center_company, item.getSeller_company());
			helper.setText(R.id.myorder_center_status_note, item.getStatus_note());
			helper.setText(R.id.myorder_center_order_number,
					"订单号:" + item.getOrder_number());

			helper.setImageByUrl(R.id.myorder_center_img, item.getThumb());
			helper.setText(R.id.myorder_center_title, item.getTitle());
			helper.setText(R.id.myorder_center_number, item.getNumber());
			helper.setText(R.id.myorder_center_price, item.getPrice() + "元");

			helper.setText(R.id.myorder_center_fee, "￥: " + item.getFee() + "元");

			helper.setText(R.id.myorder_center_total_number, item.getNumber());
			helper.setText(R.id.myorder_center_total_price, "￥: " + item.getTotal_fee()
					+ "元");

			TextView myorder_center_et1 = (TextView) helper
					.getView(R.id.myorder_center_et1);
			TextView myorder_center_et2 = (TextView) helper
					.getView(R.id.myorder_center_et2);
			TextView myorder_center_et3 = (TextView) helper
					.getView(R.id.myorder_center_et3);

			// Status and item id are captured as finals for the click listeners. The listeners are
			// set again on every bind, so a recycled row never keeps the previous order's
			// handlers.
			final int itemstatus = item.getStatus();

			// 设置状态
			if (itemstatus == 1) {

				myorder_center_et1.setText("关闭订单");
				myorder_center_et2.setText("联系商家");
				myorder_center_et3.setText("立即付款");
				myorder_center_et1.setVisibility(View.VISIBLE);
				myorder_center_et2.setVisibility(View.VISIBLE);
				myorder_center_et3.setVisibility(View.VISIBLE);
			} else if (itemstatus == 2) {

				myorder_center_et1.setText("提醒发货");
				myorder_center_et2.setText("联系商家");
				myorder_center_et3.setText("申请退款");
				myorder_center_et1.setVisibility(View.VISIBLE);
				myorder_center_et2.setVisibility(View.VISIBLE);
				myorder_center_et3.setVisibility(View.VISIBLE);
			} else if (itemstatus == 3) {

				myorder_center_et1.setText("物流信息");
				myorder_center_et2.setText("联系商家");
				myorder_center_et3.setText("确认收货");
				myorder_center_et1.setVisibility(View.VISIBLE);
				myorder_center_et2.setVisibility(View.VISIBLE);
				myorder_center_et3.setVisibility(View.VISIBLE);
			} else if (itemstatus == 4) {

				// A comment value of "1" only changes the label between viewing and writing a
				// review. Both labels lead to the same evaluate screen.
				if (item.getComment().equals("1")) {

					myorder_center_et1.setText("查看评价");// 查看评价
				} else {
					myorder_center_et1.setText("立即评价");
				}
				myorder_center_et2.setText("查看详情");
				myorder_center_et3.setText("申请售后");
				myorder_center_et1.setVisibility(View.VISIBLE);
				myorder_center_et2.setVisibility(View.VISIBLE);
				myorder_center_et3.setVisibility(View.VISIBLE);
			} else if (itemstatus == 5) {

				myorder_center_et1.setText("查看进度");
				myorder_center_et2.setText("联系商家");
				myorder_center_et1.setVisibility(View.VISIBLE);
				myorder_center_et2.setVisibility(View.VISIBLE);
				myorder_center_et3.setVisibility(View.GONE);
			} else {

				myorder_center_et1.setVisibility(View.GONE);
				myorder_center_et2.setVisibility(View.GONE);
				myorder_center_et3.setVisibility(View.GONE);
			}

			final String itemid = item.getItemid();

			// The first button acts for status 1 (close after confirmation), status 3 (logistics
			// page) and status 4 (evaluate).
			myorder_center_et1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (itemstatus == 1) {// 1 ：待付款 -关闭订单

						UtilsDialog.ShowPosDialog("是否确认关闭订单", mContext,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										DoCloseAction("close", position, itemid);
									}
								});
					} else if (itemstatus == 3) {// 3 :待收货 -物流信息(点击查看物流信息)
								// 点击直接跳转 物流连接

						String itemid1 = myOrderListBeans.get(position)
								.getItemid();
						// The logistics page URL is built from the order's item id and the
						// username, then opened through the "imgurl" and "imgalt" extras.
						String imgurl = "http://www.carshop.example/jq/carriageinfo.html?orderid="
								+ itemid1 + "&username=" + username;
						Intent intent = new Intent(mContext,
								ActivityViewpagerAdware.class);
						intent.putExtra("imgurl", imgurl);
						intent.putExtra("imgalt", "物流信息");
						startActivity(intent);

					} else if (itemstatus == 4) {// 4 :已完成 -查看评价(若未进行评价的,则变为立即评价
													// 点击后跳转商品评价界面)

						String itemid1 = myOrderListBeans.get(position)
								.getItemid();
						Intent intent = new Intent(mContext,
								ActivityMyOrderEvaluate.class);
						intent.putExtra("itemid", itemid1);
						startActivity(intent);

					}
				}
			});
			// The second button opens the order details when the order is completed (status 4).
			myorder_center_et2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (itemstatus == 4) {// 4 :已完成 -查看详情

						Intent intent = new Intent(mContext,
								ActivityMyOrderDetails.class);
						intent.putExtra("itemid", itemid);
						startActivity(intent);

					}
				}
			});
			// The third button pays for status 1, asks for a refund for status 2, and confirms
			// receipt after a dialog for status 3.
			myorder_center_et3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (itemstatus == 1) {// 1 ：待付款 -立即付款

						doPayAction(position, itemid);
					} else if (itemstatus == 2) {// 2 :待发货 -申请退款

						Intent intent = new Intent(mContext,
								ActivityMyRefund.class);
						// Passing the bean as an extra requires MyOrderListBean to be Serializable
						// or Parcelable.
						intent.putExtra("data", item);
						intent.putExtra("position", position);
						// The refund screen's reply is handled in onActivityResult under REFOUND.
						startActivityForResult(intent, REFOUND);
					} else if (itemstatus == 3) {// 3 :待收货 -确认收货
						UtilsDialog.ShowPosDialog("是否确认收货，确认收货后，资金将转转入卖家账户",
								mContext,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										DoCloseAction("receive_goods",
												position, itemid);
									}
								});
					}
				}
			});
		}
	}

	/**
	 * 支付操作
	 */
	private void doPayAction(final int position,final String itemid) {
		// Asks the server for a signed order string, returned in "msg" when body is 1. That string
		// is handed to the Alipay SDK's PayTask.
		if(!isPay){
			isPay = true;
			String url = "http://www.carshop.example/api/app/trade/nowPay.php";
			RequestParams params = new RequestParams();
			params.add("username", username);			
			params.add("itemid", itemid);
			params.add("payment", "1");
			// The amount is read from the list by the row's position at click time.
			params.add("total_fee", myOrderListBeans.get(position).getTotal_fee());
			HttpUtil.get(url, params, new HttpUtil.RequestListener() {
	
				@Override
				public void success(String response) {
					try {
						JSONObject j =new JSONObject(response);
						// optInt gives 0 when "body" is missing, so the else branch runs. If "msg"
						// is missing too, getString throws and the catch clears isPay.
						int body = j.optInt("body");
						if(body==1){
							final String info = j.optString("msg");
							Runnable payRunnable = new Runnable() {
								@Override
								public void run() {
									PayTask alipy = new PayTask(ActivityMyOrderCenter.this);
									// pay blocks until the user leaves the payment flow, which is
									// why it runs on its own thread and reports back through
									// handler.
									String result = alipy.pay(info);
									Message msg = new Message();
									msg.what = SDK_PAY_FLAG;
									msg.obj = result;
									handler.sendMessage(msg);
								}
							};
							// 在子线程中调起支付
							Thread payThread = new Thread(payRunnable);
							payThread.start();
						}else{
							ToastUtil.showS(mContext, j.getString("msg"));
							isPay = false;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						isPay = false;
					}			
				}
				@Override
				public void failed(Throwable error) {
					isPay = false;
				}
				
			});
		}
	}
	
	/**
	 * Sends action "close" or "receive_goods" for one order. If body is 1, a DELETE_FLAG message
	 * removes the row at position; body 0 only shows the server message. dodelete is cleared on
	 * every outcome.
	 */
	private void DoCloseAction(String action,final int position,String itemid){		
		if(!dodelete){
			dodelete = true;
			String urlString = "http://www.carshop.example/api/app/trade/orderManage.php";
			RequestParams params = new RequestParams();
			params.add("action", action);
			params.add("itemid", itemid);
			params.add("username", username);
			HttpUtil.get(urlString, params, new HttpUtil.RequestListener() {
				
				@Override
				public void success(String response) {
					// 0 单子事务失败
					// 1 单子事务完成
					try {
						JSONObject jsonObject = new JSONObject(response);
						int body = jsonObject.getInt("body");
						if(body==1){
							ToastUtil.showS(mContext,jsonObject.getString("msg"));
							Message msg = new Message();
							msg.what = DELETE_FLAG;
							msg.obj = position;
							handler.sendMessage(msg);
						}else if(body ==0){
							ToastUtil.showS(mContext,jsonObject.getString("msg"));
						}
						dodelete = false;
					} catch (JSONException e) {
						e.printStackTrace();
						dodelete = false;
					}

				}
				@Override
				public void failed(Throwable error) {
					dodelete = false;
				}
			});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or beyond the list size belong to the footer view, so they are ignored.
		if (position >= myOrderListBeans.size()) {
			return;
		}
		String itemid = myOrderListBeans.get(position).getItemid();
		Intent intent = new Intent(mContext,
				ActivityMyOrderDetails.class);
		intent.putExtra("itemid", itemid);
		startActivity(intent);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Load-more starts only when the list is idle, the last row is visible, more than 6
			// rows sit above it, and no footer is shown, meaning no load is pending. For example,
			// with 10 rows, the last visible position 9 equals 10 - 1 and 9 > 6, so page 2 is
			// requested.
			int lastVisiblePosition = view.getLastVisiblePosition();
			if (lastVisiblePosition == view.getCount() - 1
					&& lastVisiblePosition > 6
					&& my_order_listview.getFooterViewsCount() == 0) {// 意味着滑动到最后一条了
				my_order_listview.addFooterView(footView);// 添加底部View
				// After a one-second delay, page is raised and initData runs on the main thread.
				// isLoadMore is checked again there because a tab switch may have started a load
				// in the meantime.
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(1000);
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (!isLoadMore) {
										page = page + 1;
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
			break;

		default:
			break;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * The five tabs map to status 0–4 in the same order as their indexes in textViews.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			onBackPressed();
			break;
		case R.id.my_order_text1:
			status = 0;
			doSelect(status);
			break;
		case R.id.my_order_text2:
			status = 1;
			doSelect(status);
			break;
		case R.id.my_order_text3:
			status = 2;
			doSelect(status);
			break;
		case R.id.my_order_text4:
			status = 3;
			doSelect(status);
			break;
		case R.id.my_order_text5:
			status = 4;
			doSelect(status);
			break;
		}
	}

	/**
	 * Pending requests for this context are cancelled so an older tab's response does not append
	 * to the new list. isLoadMore is forced false so the cancelled request does not block the new
	 * fetch.
	 */
	private void doSelect(int index) {
		HttpUtil.onCancelRequest(mContext);
		myOrderListBeans.clear();
		myOrderAdapter.notifyDataSetChanged();
		loadingGif.setVisibility(View.VISIBLE);
		page = 1;
		isLoadMore = false;
		initData();
		// The selected tab gets the white selector background and orange text. The others get a
		// plain white background and dark text.
		for (int j = 0; j < textViews.size(); j++) {
			if (j == index) {
				textViews.get(j).setBackgroundResource(
						R.drawable.tab_behavior_white_selector);
				textViews
						.get(j)
						.setTextColor(
								getResources().getColor(
										R.color.orange));
			} else {
				textViews.get(j).setBackgroundColor(
						getResources().getColor(R.color.white));
				textViews
						.get(j)
						.setTextColor(
								getResources().getColor(
										R.color.dark_deep_less));
			}
		}
	}

}
