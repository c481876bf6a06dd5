/*
 * Builds a destination page that shows an auto-rolling image carousel, five three-item article
 * lists and a search bar with a city picker. In onActivityCreated, the carousel and each list send
 * their own request to the same article-list endpoint and differ only in their query parameters.
 * Each response is parsed with Gson. A tap on a carousel item or list row opens either an in-app
 * details screen by item id or a page for the item's fromurl, depending on whether fromurl is
 * blank. Search and the five "more" buttons open ActivityDestination with a kindid. City choice
 * returns through onActivityResult, and carousel auto-roll runs only while the fragment is
 * resumed.
 */
package cn.velnorex.mobile.chat.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.activity.ActivityViewpagerAdware;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.http.HttpUtil.RequestListener;
import cn.velnorex.mobile.carservice.widget.MyListviewNoScroll;
import cn.velnorex.mobile.chat.R;
import cn.velnorex.mobile.chat.activity.ActivityDestination;
import cn.velnorex.mobile.chat.activity.ActivityInforMationDetails;
import cn.velnorex.mobile.chat.activity.ActivityMoreCityList;
import cn.velnorex.mobile.chat.model.InformationPageListBean;
import cn.velnorex.mobile.chat.model.InformationViewPager;
import cn.velnorex.mobile.owner.fragment.AbstractFragment;
import cn.velnorex.mobile.owner.util.StringUtil;
import cn.velnorex.mobile.owner.util.UtilPreference;
import cn.velnorex.mobile.chat.widget.AutoRollLayoutWithTitle;
import cn.velnorex.mobile.chat.widget.HalfRoundImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself so one onClick can dispatch the five "more" buttons by view
 * id.
 */
public class FragmentDestination extends AbstractFragment implements OnClickListener {

	private final String TAG = FragmentDestination.class.getSimpleName();
	//主页面
	private View newsLayout;
	//搜索输入框
	private EditText search_edittext;
	//滚动视图
	private ScrollView information_scroll;
	private LinearLayout search_ll;
	//轮播图片
	private AutoRollLayoutWithTitle product_information_viewpager;
	/**
	 * Null until the carousel request succeeds. carouselClickListener reads it by the carousel's
	 * current index, so it must stay the same list that was passed to setItems.
	 */
	private List<InformationViewPager> informationViewPagers;
	//搜索
	private ImageView search_img;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated root is kept in newsLayout because every later findViewById, including the
		// ones in async callbacks, searches it.
		newsLayout = inflater.inflate(R.layout.fragment_destination, null);
		return newsLayout;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Assigned before the request starts so the success callback and onResume/onPause have a
		// view to work on.
		product_information_viewpager = ( AutoRollLayoutWithTitle)newsLayout.findViewById(R.id.product_information_viewpager);
		initView();
		//获取轮播图片
		initViewPager();
	}
	
	/**
	 * 初始化轮播图片数据 
	 */
	private void initViewPager(){
		String urlString = "http://www.carsite.example/api/app/article/articlelist.php";
		RequestParams params = new RequestParams();
		params.add("page", "1");
		params.add("rows", "0");
		params.add("kindid", "0");
		params.add("keyword", "");
		params.add("city", "");
		// Only the carousel request sends elite and viewway. It also sends kindid 0 and rows 0,
		// unlike the per-section lists.
		params.add("elite", "1");
		params.add("viewway", "1");
		HttpUtil.get(urlString, params, new RequestListener() {
			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// getString throws JSONException when the key is absent. That is caught below,
					// so setItems and the click listener are skipped together.
					String thumbs =  jsonObject.getString("thumbs");
					Type vtype = new TypeToken<List<InformationViewPager>>(){}.getType();
					Gson gson=new Gson(); 
					// Gson turns the thumbs string, read as a JSON array, into the typed list
					// through the TypeToken, because a plain List.class would lose the element
					// type.
					informationViewPagers = gson.fromJson(thumbs, vtype);
					
					product_information_viewpager.setItems(informationViewPagers);
					// The click listener is attached only after setItems succeeds, so carouselClickListener never
					// runs while informationViewPagers is still null; if the request fails or
					// "thumbs" is missing, the carousel stays empty and untappable.
					product_information_viewpager.setOnClickListener(carouselClickListener);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void failed(Throwable error) {
			}
		});
	}
	
	private void initView(){
		MyListviewNoScroll destination_listview1 = (MyListviewNoScroll)newsLayout.findViewById(R.id.destination_listview1);
		MyListviewNoScroll destination_listview2 = (MyListviewNoScroll)newsLayout.findViewById(R.id.destination_listview2);
		MyListviewNoScroll destination_listview3 = (MyListviewNoScroll)newsLayout.findViewById(R.id.destination_listview3);
		MyListviewNoScroll destination_listview4 = (MyListviewNoScroll)newsLayout.findViewById(R.id.destination_listview4);
		MyListviewNoScroll destination_listview5 = (MyListviewNoScroll)newsLayout.findViewById(R.id.destination_listview5);
		
		// Each kindid is tied to one list here and to one "more" button in onClick, in the same
		// order. For example, 383 feeds destination_listview1 and is also sent by
		// destination_morescenic and by searchData, so changing an id means changing all of these
		// places.
		initInformationList(383, destination_listview1);
		initInformationList(384, destination_listview2);
		initInformationList(385, destination_listview3);
		initInformationList(382, destination_listview4);
		initInformationList(381, destination_listview5);
		
		View destination_morescenic= newsLayout.findViewById(R.id.destination_morescenic);
		View destination_morefood = newsLayout.findViewById(R.id.destination_morefood);
		View destination_morespecialty = newsLayout.findViewById(R.id.destination_morespecialty);
		View destination_moreactivity = newsLayout.findViewById(R.id.destination_moreactivity);
		View destination_morestrategy = newsLayout.findViewById(R.id.destination_morestrategy);
		destination_morescenic.setOnClickListener(this);
		destination_morefood.setOnClickListener(this);
		destination_morespecialty.setOnClickListener(this);
		destination_moreactivity.setOnClickListener(this);
		destination_morestrategy.setOnClickListener(this);
		
		
		//搜索
		search_edittext = (EditText)newsLayout.findViewById(R.id.search_edittext);
		search_edittext.setFocusable(true);
		information_scroll = (ScrollView)newsLayout.findViewById(R.id.information_scroll);
		search_ll = (LinearLayout)newsLayout.findViewById(R.id.search_ll);
		search_edittext.setOnClickListener(searchFieldClickListener);
		// Resets the scroll view to the top when the page is built.
		information_scroll.scrollTo(0, 0);
		information_scroll.smoothScrollTo(0, 0);
		
		String savedCity = UtilPreference.getStringValue(mContext, "seacrhcity");
		// A null preference leaves the city label with its layout text.
		if(savedCity != null){
			TextView search_city = (TextView) newsLayout.findViewById(R.id.search_city);
			search_city.setText(savedCity);
		}
		
		search_img = (ImageView)newsLayout.findViewById(R.id.search_img);
		
		search_edittext.addTextChangedListener(watcher);
		search_img.setOnClickListener(searchButtonClickListener);
		// The search button starts disabled and stays so until the watcher sees at least one
		// character.
		search_img.setEnabled(false);
		
		//城市搜索
		View search_city = newsLayout.findViewById(R.id.search_city_ll);
		search_city.setOnClickListener(cityClickListener);
		
		search_edittext.setOnEditorActionListener(searchActionListener);
	}
	
	/**
	 * 初始化得到列表数据 
	 */
	private void initInformationList(int kindid, final MyListviewNoScroll listview){
		// Same endpoint as the carousel, but rows is 3, so each section shows at most three items.
		String urlString = "http://www.carsite.example/api/app/article/articlelist.php";
		RequestParams params = new RequestParams();
		params.add("page", "1");
		params.add("rows", "3");
		params.add("kindid", String.valueOf(kindid));
		params.add("keyword", "");
		params.add("city", "");
		HttpUtil.get(urlString, params, new RequestListener() {
			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String data = jsonObject.getString("rows");
					Type listType = new TypeToken<List<InformationPageListBean>>(){}.getType();
					Gson gson=new Gson(); 
					// Declared final so the row click listener below indexes the same list the
					// adapter shows, using the row position directly.
					final List<InformationPageListBean> informationPageListBeans = gson.fromJson(data, listType);
					MyAdapter adapter = new MyAdapter(informationPageListBeans);
					listview.setAdapter(adapter);
					
					listview.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							final InformationPageListBean informationPageListBean = informationPageListBeans.get(position);
							
							String fromurl = informationPageListBean.getFromurl();
							// For example, a row with a blank fromurl and itemid 42 opens
							// ActivityInforMationDetails with itemid 42. A non-blank fromurl opens
							// ActivityViewpagerAdware with that URL and the typename as imgalt.
							if(StringUtil.isBlank(fromurl)){
								int itemid = informationPageListBean.getItemid();
								Intent intent = new Intent(mContext, ActivityInforMationDetails.class);
								intent.putExtra("itemid", itemid);
								mContext.startActivity(intent);
							}else{
								Intent intent = new Intent( mContext, ActivityViewpagerAdware.class );
				    			intent.putExtra("imgurl", fromurl );
				    			intent.putExtra("imgalt", informationPageListBean.getTypename() );
				    			mContext.startActivity( intent );
							}
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			// A failed request leaves that list without an adapter, so its section stays empty.
			@Override
			public void failed(Throwable error) {
			}
		});
	}
	
	/**
	 * Only afterTextChanged acts; it keeps the button's look and enabled state in step with the
	 * field.
	 */
	private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
        }
        
        @Override
        public void afterTextChanged(Editable s) {
        	// s是一个Editable对象,获取输入内容，作出处理即可  
        	if(s.length()>0){
        		search_img.setBackgroundResource(R.drawable.shape_halfright_roundrect_orange);
        		search_img.setEnabled(true);
        	}else{
        		search_img.setBackgroundResource(R.drawable.shape_halfright_roundrect_dark);
        		search_img.setEnabled(false);
        	}
        }  
	};
	
	/**
	 * 搜索的方法
	 */
	private void searchData(){
		// The keyboard is hidden before the new activity starts, so it is not left open over the
		// next screen.
		InputMethodManager imm =(InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(search_edittext.getWindowToken(), 0); //强制隐藏键盘
		
		// The area id comes from the "seacrhcityareaid" preference, not from the city label.
		// onActivityResult only changes the label and writes no preference.
		String cityAreaId = UtilPreference.getStringValue(mContext, "seacrhcityareaid");
		
		Intent intent = new Intent(mContext, ActivityDestination.class);
		// Search always uses kindid 383, the same kind as the first list and the
		// destination_morescenic button.
		intent.putExtra("kindid", 383);
		intent.putExtra("keyword", search_edittext.getText().toString());
		intent.putExtra("city", cityAreaId);
		mContext.startActivity(intent);
	}
	
	//获取城市选择返回的数据
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 668 must match the request code used in cityClickListener. Only result code 667 updates the city
		// label; any other result leaves it unchanged.
		if (requestCode == 668) {
			if (resultCode == 667) {// 城市
				// Reads the chosen city name from the "result" extra of the returned intent.
				String result = data.getExtras().getString("result");
				TextView search_city = (TextView) newsLayout.findViewById(R.id.search_city);
				search_city.setText(result);
			} 
		}
	}
	
	private TextView.OnEditorActionListener searchActionListener=new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			
			// This path calls searchData for any editor action, without checking whether the field
			// has text; the watcher's length check applies only to the button.
			searchData();
			
			// Returning false tells the framework the action was not consumed, so its default
			// handling of the IME action still runs.
			return false;
		}
	};
	
	private OnClickListener searchButtonClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			searchData();
		}
	};
	
	private OnClickListener searchFieldClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Scrolls so the search row's top offset, measured within its parent, sits at the top
			// of the scroll view.
			int top = search_ll.getTop();
			information_scroll.scrollTo(0, top);
			information_scroll.smoothScrollTo(0, top);
			search_edittext.setFocusable(true);
		}
	};
	
	private OnClickListener cityClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// 668 is the request code that onActivityResult checks before reading the picked city.
			startActivityForResult (new Intent(mContext, ActivityMoreCityList.class), 668);
		}
	};
	
	private OnClickListener carouselClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The index is used directly into informationViewPagers. This works because that same
			// list was given to setItems, so carousel positions and list positions match.
			int currentItemIndex = product_information_viewpager.getCurrentItemIndex();
			InformationViewPager informationViewPager = informationViewPagers.get(currentItemIndex);
			
			String fromurl = informationViewPager.getFromurl();
			if(StringUtil.isBlank(fromurl)){
				int itemid = informationViewPager.getItemid();
				Intent intent = new Intent(mContext, ActivityInforMationDetails.class);
				intent.putExtra("itemid", itemid);
				mContext.startActivity(intent);
			}else{
				Intent intent = new Intent( mContext, ActivityViewpagerAdware.class );
    			intent.putExtra("imgurl", fromurl );
    			intent.putExtra("imgalt", informationViewPager.getTypename() );
    			mContext.startActivity( intent );
			}
		}
	};
	
	/**
	 * One instance is created per section, each holding the list parsed from that section's
	 * response.
	 */
	private class MyAdapter extends BaseAdapter{
		private List<InformationPageListBean> informationPageListBeans;
		public MyAdapter( List<InformationPageListBean> informationPageListBeans ) {
			this.informationPageListBeans = informationPageListBeans;
		}
		
		@Override
		public int getCount() {
			// A null list, such as one Gson returns for a null value, gives zero rows.
			return informationPageListBeans == null ? 0 : informationPageListBeans.size();
		}

		@Override
		public Object getItem(int position) {
			// The row click listener reads its item from its own captured list by position, so
			// these placeholder values are not relied on there.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Each call inflates a fresh row and replaces the convertView that was passed in.
			convertView = LayoutInflater.from( mContext ).inflate(R.layout.item_destination_list, null);
			
			InformationPageListBean informationPageListBean = informationPageListBeans.get(position);
			
			HalfRoundImageView item_destination_img = (HalfRoundImageView)convertView.findViewById(R.id.item_destination_img);
			TextView item_destination_title = (TextView)convertView.findViewById(R.id.item_destination_title);
			item_destination_title.setText(informationPageListBean.getTitle());
			TextView item_destination_introduce = (TextView)convertView.findViewById(R.id.item_destination_introduce);
			item_destination_introduce.setText(informationPageListBean.getIntroduce());
	        TextView item_destination_hits = (TextView)convertView.findViewById(R.id.item_destination_hits);
	        // Appending "" makes the value a string, so setText shows it as text instead of taking
	        // an int as a resource id.
	        item_destination_hits.setText(informationPageListBean.getHits()+"");
	        TextView item_destination_focus = (TextView)convertView.findViewById(R.id.item_destination_focus);
	        item_destination_focus.setText(informationPageListBean.getFocus()+"");
	        String thumb =  informationPageListBean.getThumb();
	        
	        item_destination_img.setType(1);//设置圆角矩形图片
			// A null or empty thumb skips ImageLoader, and the image view keeps its layout
			// default.
			if (thumb != null && !thumb.equals("")) {
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.displayImage(thumb, item_destination_img);
			}
			
			return convertView;
		}
	}
	
	@Override
	public void onClick(View v) {
		// The branches are independent checks on the view id, and at most one can match a given
		// view.
		if(v.getId() == R.id.destination_morescenic){
			Intent intent = new Intent(mContext, ActivityDestination.class);
			intent.putExtra("kindid", 383);
			mContext.startActivity(intent);
		}
		
		if(v.getId() == R.id.destination_morefood){
			Intent intent = new Intent(mContext, ActivityDestination.class);
			intent.putExtra("kindid", 384);
			mContext.startActivity(intent);
		}
		
		if(v.getId() == R.id.destination_morespecialty){
			Intent intent = new Intent(mContext, ActivityDestination.class);
			intent.putExtra("kindid", 385);
			mContext.startActivity(intent);
		}
		
		if(v.getId() == R.id.destination_moreactivity){
			Intent intent = new Intent(mContext, ActivityDestination.class);
			intent.putExtra("kindid", 382);
			mContext.startActivity(intent);
		}
		
		if(v.getId() == R.id.destination_morestrategy){
			Intent intent = new Intent(mContext, ActivityDestination.class);
			intent.putExtra("kindid", 381);
			mContext.startActivity(intent);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-enabling focus and requesting it each time the fragment resumes puts the search field
		// back in focus.
		search_edittext.setFocusable(true);
		search_edittext.setFocusableInTouchMode(true);
	    search_edittext.requestFocus();
		search_edittext.findFocus();
		
		// Auto-roll is on only between onResume and onPause.
		product_information_viewpager.setAllowAutoRoll(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		product_information_viewpager.setAllowAutoRoll(false);
	}
}
