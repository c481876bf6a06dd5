/*
 * Shows the user's refund and after-sale orders in a paged list with three status tabs. A tab
 * click, or the status passed in the launch intent, goes through doSelect. doSelect clears the
 * shared order list, resets paging and calls initData to fetch page 1 for that status; the
 * response is parsed with Gson and appended to the list that the inner adapter also holds.
 * Scrolling to the end of the list adds a loading footer and, after a one-second delay, fetches
 * the next page. The inner adapter fills each row and picks which of three action buttons to show
 * from that order's own status.
 */
package cn.velnorex.mobile.owner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.velnorex.mengchebao.R;
import cn.velnorex.mobile.carservice.activity.ActivityViewpagerAdware;
import cn.velnorex.mobile.carservice.adapter.CommonAdapter;
import cn.velnorex.mobile.carservice.util.ViewHolderUtil;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.owner.model.MyOrderListBean;
import cn.velnorex.mobile.owner.util.MyActivityManager;
import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.owner.util.UtilPreference;

import com.ant.liao.GifView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款售后
 *
 */
public class ActivityMyAfterSale extends Container implements  View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener{

    private ListView my_order_listview;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Tab labels in index order 0 to 2, the same order doSelect uses to pick the one to highlight.
     */
    private List<TextView> textViews = new ArrayList<TextView>();
    /**
     * 1-based page number sent to the server. It is rolled back by one whenever a next-page
     * request fails or returns no rows, so the same page is asked for again next time.
     */
    private int page = 1;
    private View footView;
    /**
     * True while a request from initData is in flight; initData returns at once while it is set,
     * so only one page loads at a time.
     */
    private boolean isLoadMore = false;
    private GifView loadingGif;
    /**
     * Backing list for the adapter. The adapter keeps the same reference, so appending here and
     * calling notifyDataSetChanged is enough to show new rows.
     */
    private List<MyOrderListBean> myOrderListBeans = new ArrayList<MyOrderListBean>();
    /**
     * Server status filter: 5, 6 and 4 belong to the first, second and third tab.
     */
    private int status;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myafter_sale);
        mContext = this;
        MyActivityManager.getInstance().addActivity(this);

        // Without extras, or with a status other than 4, 5 or 6, initView selects no tab, so no
        // request is sent and the loading animation stays visible.
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            status = extras.getInt("status");
        }

        initTitle();
        initView();
    }


    private void initTitle(){
        Button header_back = (Button) findViewById(R.id.header_back);
        header_back.setVisibility(View.VISIBLE);
        header_back.setOnClickListener(this);
        TextView header_title = (TextView) findViewById(R.id.header_title);
        header_title.setText("退款售后");
    }

    private void initView(){

        username = UtilPreference.getStringValue(mContext,"userName");

        footView = LayoutInflater.from(this).inflate(R.layout.foot_list_view,null);
        my_order_listview = (ListView) findViewById(R.id.my_order_listview);
        // The footer is added before setAdapter and removed right after. ListView before Android
        // 4.4 only accepts footers added later if one was present when the adapter was set, and
        // onScrollStateChanged adds this footer again while loading.
        my_order_listview.addFooterView(footView);
        setAdapter();
        my_order_listview.removeFooterView(footView);


        loadingGif = (GifView) findViewById(R.id.imageView);
        loadingGif.setGifImage(R.drawable.loadding2);
        loadingGif.setShowDimension(100, 100);
        loadingGif.setGifImageType(GifView.GifImageType.WAIT_FINISH);
        loadingGif.setVisibility(View.VISIBLE);


        TextView my_order_text1 = (TextView) findViewById(R.id.my_order_text1);
        TextView my_order_text2 = (TextView) findViewById(R.id.my_order_text2);
        TextView my_order_text3 = (TextView) findViewById(R.id.my_order_text3);

        my_order_text1.setOnClickListener(this);
        my_order_text2.setOnClickListener(this);
        my_order_text3.setOnClickListener(this);

        textViews.add(my_order_text1);
        textViews.add(my_order_text2);
        textViews.add(my_order_text3);

        // Maps the launch status to its tab: 4 to the third, 5 to the first, 6 to the second. This
        // must run after setAdapter, because doSelect calls notifyDataSetChanged on the adapter.
        switch (status){
            case 4:
                doSelect(2);
                break;
            case 5:
                doSelect(0);
                break;
            case 6:
                doSelect(1);
                break;
        }

    }

    /**
     * Fetches one page of 10 orders for the current status and page, and appends it to
     * myOrderListBeans.
     */
    private void initData(){

        if(isLoadMore){
            return;
        }
        isLoadMore = true;
        String url = "http://www.app-service.example/api/app/trade/buyerOrderList.php";
        RequestParams params = new RequestParams();
        params.put("username",username);
        params.put("mid","16");
        params.put("status",String.valueOf(status));
        params.put("page",String.valueOf(page));
        params.put("rows","10");

        // success receives the raw response text. Every path through it and through failed clears
        // isLoadMore and hides the footer and the loading animation.
        HttpUtil.get(url, params, new HttpUtil.RequestListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    int body = result.getInt("body");
                    // Only a body value of 1 counts as success; any other value just ends loading
                    // and rolls back the page.
                    if (body == 1) {//查询成功
                        String data = result.getString("lists");
                        // TypeToken keeps the generic List<MyOrderListBean> type, so Gson builds
                        // bean objects rather than plain maps.
                        Type listType = new TypeToken<List<MyOrderListBean>>(){}.getType();
                        Gson gson = new Gson();
                        List<MyOrderListBean> fromJson = gson.fromJson(data,listType);
                        // An empty page means the end was reached. For example, if page 3 comes
                        // back empty, page returns to 2, so the next scroll to the bottom asks for
                        // page 3 again.
                        if(fromJson.size() == 0){
                            isLoadMore = false;
                            if(page > 1){
                                page--;
                            }
                            loadingGif.setVisibility(View.GONE);
                            my_order_listview.removeFooterView(footView);
                            ToastUtil.showS(mContext, "没有更多订单了");
                            return;
                        }
                        // Rows are appended, not replaced, so earlier pages stay in the list.
                        for(MyOrderListBean myOrderListBean : fromJson){
                            myOrderListBeans.add(myOrderListBean);
                        }
                        setAdapter();
                        my_order_listview.removeFooterView(footView);
                        loadingGif.setVisibility(View.GONE);
                        isLoadMore = false;
                    } else {
                        isLoadMore = false;
                        my_order_listview.removeFooterView(footView);
                        loadingGif.setVisibility(View.GONE);
                        if(page > 1){
                            page--;
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a missing body or lists key, is handled like a failed
                    // request.
                    e.printStackTrace();
                    isLoadMore = false;
                    if(page > 1){
                        page--;
                    }
                    my_order_listview.removeFooterView(footView);
                    loadingGif.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(Throwable error) {
                // Network failure: clear the busy flag and roll back the page so a later scroll
                // retries it.
                isLoadMore = false;
                if(page > 1){
                    page--;
                }
                my_order_listview.removeFooterView(footView);
                loadingGif.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Creates the adapter and attaches the scroll and item listeners only on the first call; later
     * calls only refresh the rows.
     */
    private void setAdapter(){
        if(myOrderAdapter == null) {
            myOrderAdapter = new MyOrderAdapter(mContext, myOrderListBeans, R.layout.item_myorder_center);
            my_order_listview.setAdapter(myOrderAdapter);
            my_order_listview.setOnScrollListener(this);
            my_order_listview.setOnItemClickListener(this);
        }else{
            myOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the data, such as the loading footer row, open nothing.
        if(position >= myOrderListBeans.size()){
            return;
        }
        String itemid = myOrderListBeans.get(position).getItemid();

        Intent intent = new Intent(mContext, ActivityMyOrderDetails.class);
        intent.putExtra("itemid",itemid);
        startActivity(intent);
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState){
            case SCROLL_STATE_IDLE:
                int lastVisiblePosition = view.getLastVisiblePosition();
                // Loads more only when scrolling stops with the last row in view, more than seven
                // rows present and no footer already shown. For example, with 10 rows and row 9
                // visible, 9 equals count minus 1 and is above 6. The footer check keeps repeated
                // scroll stops from starting more loads.
                if(lastVisiblePosition == view.getCount()-1 && lastVisiblePosition > 6 && my_order_listview.getFooterViewsCount() == 0) {
                    my_order_listview.addFooterView(footView);
                    // The background thread only waits one second. The page increment and the
                    // request then run on the UI thread, and both are skipped if a load started in
                    // the meantime.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(!isLoadMore){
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
                break;
            case SCROLL_STATE_FLING:
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


    @Override
    public void onClick(View v) {
        // Each tab sets the status filter before doSelect, which reads it through initData.
        switch (v.getId()){
            case R.id.header_back:
                onBackPressed();
                break;
            case R.id.my_order_text1:
                status = 5;
                doSelect(0);
                break;
            case R.id.my_order_text2:
                status = 6;
                doSelect(1);
                break;
            case R.id.my_order_text3:
                status = 4;
                doSelect(2);
                break;
        }
    }

    private void doSelect(int i){
        // Calls HttpUtil.onCancelRequest for this context, then empties the list so the new tab
        // starts from an empty view.
        HttpUtil.onCancelRequest(mContext);
        myOrderListBeans.clear();
        myOrderAdapter.notifyDataSetChanged();
        loadingGif.setVisibility(View.VISIBLE);
        page = 1;
        // Clearing isLoadMore here lets initData send the page 1 request even if an earlier one
        // had not finished.
        isLoadMore = false;

        initData();
        // Highlights tab i with the selector background and orange text, and resets the other two
        // to white with grey text.
        for(int j = 0 ; j<textViews.size() ; j++){
            if(j == i){
                textViews.get(j).setBackgroundResource(R.drawable.tab_behavior_white_selector);
                textViews.get(j).setTextColor(getResources().getColor(R.color.orange));
            }else{
                textViews.get(j).setBackgroundColor(getResources().getColor(R.color.white));
                textViews.get(j).setTextColor(getResources().getColor(R.color.dark_deep_less));
            }
        }
    }
    /**
     * Binds one order to a row of item_myorder_center. Its action buttons follow the item's own
     * status, not the selected tab.
     */
    private class MyOrderAdapter extends CommonAdapter<MyOrderListBean>{
        private Context context;



        /**
         * Same list object as myOrderListBeans, passed in by setAdapter.
         */
        private List<MyOrderListBean> mDatas;

        public MyOrderAdapter(Context context,List<MyOrderListBean> mDatas,int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
            this.mDatas = mDatas;
            this.context = context;
        }

        @Override
        public void convert(ViewHolderUtil helper,final  MyOrderListBean item,final int position) {

            helper.setText(R.id.myorder_center_company,item.getSeller_company());
            helper.setText(R.id.myorder_center_status_note,item.getStatus_note());
            helper.setText(R.id.myorder_center_order_number,"订单号:"+item.getOrder_number());
            helper.setImageByUrl(R.id.myorder_center_img,item.getThumb());
            helper.setText(R.id.myorder_center_title,item.getTitle());
            helper.setText(R.id.myorder_center_number,item.getNumber());
            helper.setText(R.id.myorder_center_price,item.getPrice()+"元");
            helper.setText(R.id.myorder_center_fee,"￥: "+item.getFee()+"元");
            helper.setText(R.id.myorder_center_total_number,item.getNumber());
            helper.setText(R.id.myorder_center_total_price,"￥: "+item.getTotal_fee()+"元");


            final TextView myorder_center_et1 = (TextView) helper.getView(R.id.myorder_center_et1);
            final TextView myorder_center_et2 = (TextView) helper.getView(R.id.myorder_center_et2);
            final TextView myorder_center_et3 = (TextView) helper.getView(R.id.myorder_center_et3);

            // Each branch sets the visibility of all three buttons, so a row shows only the
            // buttons its status uses: three for 4 and 6, two for 5, none for any other status.
            final int itemstatus = item.getStatus();
            if(itemstatus == 4){//已完成状态
                // A comment value of "1" means the order was already rated, so the first button
                // offers to view the rating; any other value offers to rate it.
                if(item.getComment().equals("1")){
                    myorder_center_et1.setText("查看评价");
                }else{
                    myorder_center_et1.setText("立即评价");
                }
                myorder_center_et2.setText("查看详情");
                myorder_center_et3.setText("申请售后");
                myorder_center_et3.setTextColor(getResources().getColor(R.color.black));
                myorder_center_et3.setBackgroundResource(R.color.dark_line);
                myorder_center_et1.setVisibility(View.VISIBLE);
                myorder_center_et2.setVisibility(View.VISIBLE);
                myorder_center_et3.setVisibility(View.VISIBLE);
            }else if(itemstatus == 5){
                myorder_center_et1.setText("查看进度");
                myorder_center_et2.setText("联系商家");
                myorder_center_et1.setVisibility(View.VISIBLE);
                myorder_center_et2.setVisibility(View.VISIBLE);
                myorder_center_et3.setVisibility(View.GONE);
            }else if(itemstatus == 6){
                myorder_center_et1.setText("查看进度");
                myorder_center_et2.setText("联系商家");
                myorder_center_et3.setText("查看物流");
                myorder_center_et3.setTextColor(getResources().getColor(R.color.dark_deep_less));
                myorder_center_et3.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_back_s);
                myorder_center_et1.setVisibility(View.VISIBLE);
                myorder_center_et2.setVisibility(View.VISIBLE);
                myorder_center_et3.setVisibility(View.VISIBLE);
            }else{
                myorder_center_et1.setVisibility(View.GONE);
                myorder_center_et2.setVisibility(View.GONE);
                myorder_center_et3.setVisibility(View.GONE);
            }

            // Captured once for the details button; the evaluate and logistics buttons read the id
            // again from myOrderListBeans by position.
            final String itemid = item.getItemid();

            // Only a completed order (status 4) reacts; the click opens the evaluation screen for
            // the item at this position.
            myorder_center_et1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemstatus == 4){//商品评价
                        String itemid = myOrderListBeans.get(position).getItemid();
                        Intent intent = new Intent(context,ActivityMyOrderEvaluate.class);
                        intent.putExtra("itemid",itemid);
                        startActivity(intent);
                    }
                }
            });

            // Opens the order details only for a completed order; for other statuses the click
            // does nothing.
            myorder_center_et2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(itemstatus == 4){//查看详情
                        Intent intent = new Intent(context, ActivityMyOrderDetails.class);
                        intent.putExtra("itemid",itemid);
                        startActivity(intent);
                    }
                }
            });

            myorder_center_et3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For status 6, builds the logistics page address from the item id and the
                    // stored user name, and passes it with a title to ActivityViewpagerAdware.
                    if(itemstatus == 6){//物流信息
                        String itemid = myOrderListBeans.get(position).getItemid();
                        String imgurl = "http://www.app-service.example/jq/carriageinfo.html?orderid="+itemid +"&username="+username;
                        Intent intent = new Intent(context, ActivityViewpagerAdware.class);
                        intent.putExtra("imgurl",imgurl);
                        intent.putExtra("imgalt","物流信息");
                        startActivity(intent);
                    }
                }
            });
        }



    }
}
