/*
 * Shows a grid of cities loaded from a server and lets the user pick one as the search city.
 * onCreate sets up the title bar and then starts the request. A successful response is parsed into
 * moreCityListBeans, and only then is the grid built over that same list. Tapping a cell stores
 * the city's name and area id in preferences, returns the name to the caller with result code 667,
 * and closes the screen. The adapter reads the stored name back to highlight the current choice.
 */
package cn.velnorex.mobile.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.http.HttpUtil.RequestListener;
import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.carservice.util.UtilDensity;
import cn.velnorex.mobile.chat.R;
import cn.velnorex.mobile.chat.model.MoreCityListBean;
import cn.velnorex.mobile.owner.util.UtilPreference;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ActivityMoreCityList extends Activity{

	/**
	 * Replaced, not appended to, when a load succeeds. The adapter and the click listener both
	 * read it, so a grid position maps straight to an index here.
	 */
	private List<MoreCityListBean> moreCityListBeans = new ArrayList<MoreCityListBean>();
	private OnItemClickListener cityClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			MoreCityListBean moreCityListBean = moreCityListBeans.get(position);
			// getView compares against this "seacrhcity" value, so the chosen cell is the one
			// highlighted the next time the grid is drawn.
			UtilPreference.saveString(ActivityMoreCityList.this, "seacrhcity", moreCityListBean.getAreaname());
			UtilPreference.saveString(ActivityMoreCityList.this, "seacrhcityareaid", String.valueOf(moreCityListBean.getAreaid()));
			Intent intent = new Intent();
			intent.putExtra("result", moreCityListBean.getAreaname());
			// The caller tells this result apart by code 667 and reads the chosen name from the
			// "result" extra.
			setResult(667,intent);
			finish();
		}
	};
	private OnClickListener backListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_citylist);
		initTitle();
		initData();
		
	}
	
	private void initData() {
		 String url = "http://www.carapp.example/api/app/article/city.php";
		 RequestParams params = new RequestParams();
		 params.add("appid", "2");
		 HttpUtil.get(url, params, new RequestListener() {
			
			@Override
			public void success(String json) {
				// A response that UtilDensity.isMessyCode flags is dropped quietly, with no grid
				// and no toast.
				if(!UtilDensity.isMessyCode(json)){
					Type type = new TypeToken<List<MoreCityListBean>>() {}.getType();
					Gson gson = new Gson();
					// Gson parses a top-level JSON array here, so the grid is never built before
					// data arrives.
					moreCityListBeans = gson.fromJson(json, type);
					initView();
				}
			}
			
			@Override
			public void failed(Throwable e) {
				// No adapter is ever set on this path, so the grid stays empty behind the toast.
				ToastUtil.showS(ActivityMoreCityList.this, "暂时没有数据，请稍后再试哦");
			}
		});
	}

	protected void initView() {
		GridView more_store_gridview = (GridView) findViewById(R.id.more_store_gridview);
		MoreStoreAdapter adapter = new MoreStoreAdapter(moreCityListBeans);
		more_store_gridview.setAdapter(adapter);
		more_store_gridview.setOnItemClickListener(cityClickListener);
	}

	private void initTitle() {
		Button header_back = (Button) findViewById(R.id.header_back);
		header_back.setVisibility(View.VISIBLE);
		TextView header_title = (TextView) findViewById(R.id.header_title);
		header_title.setText("城市列表");
		header_back.setOnClickListener(backListener);
	}

	public class MoreStoreAdapter extends BaseAdapter{
		private List<MoreCityListBean> moreCityListBeans;
		
		public MoreStoreAdapter(List<MoreCityListBean> moreCityListBeans) {
			this.moreCityListBeans = moreCityListBeans;
		}
		
		@Override
		public int getCount() {
			// The null check means a null parse result, such as from an empty body, shows an empty
			// grid instead of throwing.
			return moreCityListBeans==null?0:moreCityListBeans.size();
		}

		@Override
		public Object getItem(int position) {
			// Cell lookups go through the position and the outer list, not through getItem or
			// getItemId.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh view is inflated for every cell, so no colour from a highlighted cell can
			// carry over to a recycled one.
			convertView = LayoutInflater.from(ActivityMoreCityList.this).inflate(R.layout.more_store_item, null);
			TextView more_store_text = (TextView) convertView.findViewById(R.id.more_store_text);
			MoreCityListBean moreCityListBean = moreCityListBeans.get(position);
			String seacrhcity = UtilPreference.getStringValue(ActivityMoreCityList.this, "seacrhcity");
			// The match must be exact: if the stored name is one city, only the cell with that
			// same name turns yellow with white text. Every other cell keeps the layout's default
			// text colour.
			if(seacrhcity!=null&&seacrhcity.equals(moreCityListBean.getAreaname())){
				more_store_text.setText(moreCityListBean.getAreaname());
				more_store_text.setTextColor(getResources().getColor(R.color.white));
				more_store_text.setBackgroundResource(R.drawable.shape_roundrect_yellow);
			}else{
				more_store_text.setText(moreCityListBean.getAreaname());
				more_store_text.setBackgroundResource(R.drawable.shape_roundrect_darkless);
			}
			return convertView;
		}
		
	}
}
