/*
 * Shows a store's profile page from the fragment arguments. onCreateView inflates the layout, and
 * onActivityCreated copies the string and list arguments into fields. It then fills the contact
 * rows and the two lists through setView and initView, and loads the description HTML into a web
 * view. Everything is set up once from those fields, so the arguments must be in place before
 * onActivityCreated runs. Two buttons each toggle one list between visible and gone, and a boolean
 * flag per list records the state.
 */
package cn.velnorex.mobile.carservice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.model.CompanyShopitemsBean;
import cn.velnorex.mobile.carservice.model.CompanyShopmodelssBean;
import cn.velnorex.mobile.carservice.widget.MyWebViewNoScroll;
import cn.velnorex.mobile.owner.fragment.AbstractFragment;
import cn.velnorex.mobile.service.R;

import java.util.List;

/**
 * Store "about us" page. Every value comes from the fragment arguments. Each contact row is hidden
 * when its value is null or empty; each of the two lists gets an adapter when it has entries.
 */
public class FragmentStoreAboutus extends AbstractFragment{

	/**
	 * Root view set in onCreateView; onActivityCreated and setView look up every child through it,
	 * so it must be assigned before onActivityCreated runs.
	 */
	private View view;
	private String content;//商家简介
	private String areaname;
	private String address;//地址
	private String email;//email
	private String mobile;
	private String telephone;
	private String truename;
	private String qq;
	/**
	 * Both lists come from Serializable arguments and stay null when there are no arguments. The
	 * adapters read these fields on every call instead of copying them, and their getCount treats
	 * null as zero rows.
	 */
	private List<CompanyShopmodelssBean> modelss ;
	private List<CompanyShopitemsBean> items;

	private ListView fragment_about_listview;
	private ListView fragment_about_listview2;
	private Button fragment_about_listview_bt;
	private Button fragment_about_listview_bt2;
	
	
	/**
	 * Starts true, so the first tap on the items button sets the list VISIBLE, the second sets it
	 * GONE, and so on. The flag is never read back from the view, so it only tracks changes made
	 * by this listener.
	 */
	private boolean itemsListHidden = true;
	private View.OnClickListener itemsToggleListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (itemsListHidden) {
				fragment_about_listview.setVisibility(View.VISIBLE);
				itemsListHidden = false;
			}else{
				fragment_about_listview.setVisibility(View.GONE);
				itemsListHidden = true;
			}
		}
	};
	
	/**
	 * Same toggle scheme as the items list, driven by the second button and the second list view.
	 */
	private boolean modelsListHidden = true;
	private View.OnClickListener modelsToggleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (modelsListHidden) {
				fragment_about_listview2.setVisibility(View.VISIBLE);
				modelsListHidden = false;
			}else{
				fragment_about_listview2.setVisibility(View.GONE);
				modelsListHidden = true;
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_store_about, null);
		return view;
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With null arguments every field stays null: setView hides all seven contact rows and the
		// items button, initView attaches no adapter, and the web view is given null content.
		Bundle extras = getArguments();
		if (extras != null) {
			content = extras.getString("content");
			areaname =extras.getString("areaname");
			address =extras.getString("address");
			email =extras.getString("email");
			mobile =extras.getString("mobile");
			telephone =extras.getString("telephone");
			truename =extras.getString("truename");
			qq =extras.getString("qq");
			
			// The casts are unchecked, so a list holding other element types fails only later,
			// when an adapter reads an element as its bean type.
			items = (List<CompanyShopitemsBean>) getArguments().getSerializable("items");
			modelss= (List<CompanyShopmodelssBean>) getArguments().getSerializable("modelss");
		}
		// Both list views are looked up before setView because initView, which setView calls,
		// attaches adapters to them.
		fragment_about_listview = (ListView)view.findViewById(R.id.fragment_about_listview);
		fragment_about_listview2 = (ListView)view.findViewById(R.id.fragment_about_listview2);
		setView();
		
		final MyWebViewNoScroll webView = (MyWebViewNoScroll) view.findViewById(R.id.fragment_about_webview);
		final WebSettings settings = webView.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		 // The description page is loaded with no cache and with DOM storage turned off.
		 settings.setCacheMode(WebSettings.LOAD_NO_CACHE);  
		 settings.setDomStorageEnabled(false);  

		webView.setVerticalScrollBarEnabled(false);
		webView.setVerticalScrollbarOverlay(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);
		// The HTML string is rendered directly as UTF-8 with no base URL and no history URL.
		webView.loadDataWithBaseURL(null, content, "text/html",
				"utf-8", null);
	}
	
	/**
	 * For each of the seven contact strings, a non-null, non-empty value is put in its text view.
	 * Otherwise the whole enclosing row (the matching _ll view) is set GONE, so a missing value
	 * leaves no blank row; for example, email "" hides fragment_about_email_ll.
	 */
	private void setView(){
		TextView fragment_about_areaname = (TextView)view.findViewById(R.id.fragment_about_areaname);
		TextView fragment_about_address = (TextView)view.findViewById(R.id.fragment_about_address);
		TextView fragment_about_email = (TextView)view.findViewById(R.id.fragment_about_email);
		TextView fragment_about_telephone = (TextView)view.findViewById(R.id.fragment_about_telephone);
		TextView fragment_about_mobile = (TextView)view.findViewById(R.id.fragment_about_mobile);
		TextView fragment_about_truename = (TextView)view.findViewById(R.id.fragment_about_truename);
		TextView fragment_about_qq = (TextView)view.findViewById(R.id.fragment_about_qq);
		fragment_about_listview_bt = (Button)view.findViewById(R.id.fragment_about_listview_bt);
		fragment_about_listview_bt2 = (Button)view.findViewById(R.id.fragment_about_listview_bt2);

		if (areaname!=null && !areaname.isEmpty()) {
			fragment_about_areaname.setText(areaname);
		}else{
			view.findViewById(R.id.fragment_about_areaname_ll).setVisibility(View.GONE);
		}
		if (address!=null && !address.isEmpty()) {
			fragment_about_address.setText(address);
		}else{
			view.findViewById(R.id.fragment_about_address_ll).setVisibility(View.GONE);
		}
		if (email!=null && !email.isEmpty()) {
			fragment_about_email.setText(email);
		}else{
			view.findViewById(R.id.fragment_about_email_ll).setVisibility(View.GONE);
		}
		if (telephone!=null && !telephone.isEmpty()) {
			fragment_about_telephone.setText(telephone);
		}else{
			view.findViewById(R.id.fragment_about_telephone_ll).setVisibility(View.GONE);
		}
		if (mobile!=null && !mobile.isEmpty()) {
			fragment_about_mobile.setText(mobile);
		}else{
			view.findViewById(R.id.fragment_about_mobile_ll).setVisibility(View.GONE);
		}
		if (truename!=null && !truename.isEmpty()) {
			fragment_about_truename.setText(truename);
		}else{
			view.findViewById(R.id.fragment_about_truename_ll).setVisibility(View.GONE);
		}
		if (qq!=null && !qq.isEmpty()) {
			fragment_about_qq.setText(qq);
		}else{
			view.findViewById(R.id.fragment_about_qq_ll).setVisibility(View.GONE);
		}
		// Only the items button gets this null/empty check. The models button's visibility is
		// changed only in initView.
		if (items==null || items.isEmpty()) {
			fragment_about_listview_bt.setVisibility(View.GONE);
		}
		
		// Runs after the hiding above, so initView can make the items button visible again when
		// the first item has a name.
		initView();
		// Listeners are attached whether or not the buttons are visible; a GONE button receives no
		// taps.
		fragment_about_listview_bt.setOnClickListener(itemsToggleListener);
		fragment_about_listview_bt2.setOnClickListener(modelsToggleListener);
	}
	
	/**
	 * The first element's name decides whether each list is shown.
	 */
	private void initView(){
		//判断店铺是否显示该列表
		String item_name = (items == null || items.isEmpty()) ? null : items.get(0).getItem_name();
		// Only element 0 is checked. With items named "Wash" then "", the button shows and both
		// rows are listed. With a first item named "", no adapter is set even if later items have
		// names.
		String models = (modelss == null || modelss.isEmpty()) ? null : modelss.get(0).getModels();
		
		// When the first name is empty or missing, the button keeps its earlier visibility and the
		// list view never gets an adapter.
		if (item_name !=null && !item_name.isEmpty()) {
			fragment_about_listview_bt.setVisibility(View.VISIBLE);
			ItemsAdapter adapter = new ItemsAdapter();
			fragment_about_listview.setAdapter(adapter);
		}
		if(models != null && !models.isEmpty()){
			fragment_about_listview_bt2.setVisibility(View.VISIBLE);
			ModelsAdapter adapter2 = new ModelsAdapter();
			fragment_about_listview2.setAdapter(adapter2);
		}
	}
	//服务项目
	private class ItemsAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// A null list yields zero rows; otherwise there is one row per element, in list order.
			return items == null ? 0:items.size();
		}
		@Override
		public Object getItem(int position) {
			// getItem and getItemId are placeholders; no code in this fragment asks the adapters
			// for items or ids.
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused. The item name
			// goes in the first text view and the item value in the second.
			View view = LayoutInflater.from(mContext).inflate(R.layout.items_fragment_service_list, null);
			TextView items_fragment_service_text1 = (TextView)view.findViewById(R.id.items_fragment_service_text1);
			TextView items_fragment_service_text2 = (TextView)view.findViewById(R.id.items_fragment_service_text2);
			CompanyShopitemsBean item = items.get(position);
			items_fragment_service_text1.setText(item.getItem_name());
			items_fragment_service_text2.setText(item.getItem_value());
			return view;
		}
		
	}
	//配件类别服务
	private class ModelsAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Same null-to-zero rule as the items adapter, applied to the models list.
			return modelss == null ? 0:modelss.size();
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
			View view = LayoutInflater.from(mContext).inflate(R.layout.items_fragment_service_list, null);
			TextView items_fragment_service_text1 = (TextView)view.findViewById(R.id.items_fragment_service_text1);
			TextView items_fragment_service_text2 = (TextView)view.findViewById(R.id.items_fragment_service_text2);
			// Uses the same row layout as the items list: the models string goes in the first
			// column and models_itemid in the second.
			CompanyShopmodelssBean model = modelss.get(position);
			items_fragment_service_text1.setText(model.getModels());
			items_fragment_service_text2.setText(model.getModels_itemid());
			return view;
		}
	}
	
}
