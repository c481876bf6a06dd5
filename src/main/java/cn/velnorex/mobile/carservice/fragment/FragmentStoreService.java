/*
 * Loads a store's rows from the server and shows them in a list or grid. onCreateView inflates the
 * layout named by the fields. onActivityCreated finds the list view, attaches an adapter over the
 * shared rows list and calls initData, whose callback refills rows and notifies the adapter.
 * Subclasses set url, layout, listId and itemLayout in their constructors and override bindView to
 * fill rows differently. ShowService toggles the list's visibility.
 */
package cn.velnorex.mobile.carservice.fragment;

import cn.velnorex.mobile.owner.fragment.AbstractFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.activity.ActivityCompanyStore;
import cn.velnorex.mobile.carservice.adapter.CommonAdapter;
import cn.velnorex.mobile.carservice.config.ConfigApp;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.util.ViewHolderUtil;
import cn.velnorex.mobile.service.R;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺-服务套餐：列出店铺的服务（商城推荐、留言列表在子类中换地址和布局）
 */
public class FragmentStoreService extends AbstractFragment implements ActivityCompanyStore.OnShowServiceListener {
	protected String url = ConfigApp.SERVICE_STORE_SERVICE;
	protected int layout = R.layout.fragment_store_service;
	protected int listId = R.id.fragment_service_gridview;
	protected int itemLayout = R.layout.item_store_service;
	private AbsListView listview;
	/**
	 * This is the backing list shared with the adapter. It is refilled in place and never
	 * replaced, so the adapter keeps seeing it.
	 */
	protected List<JSONObject> rows = new ArrayList<JSONObject>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// fragment and mContext come from AbstractFragment; the view found under listId must be an
		// AbsListView.
		listview = (AbsListView) fragment.findViewById(listId);
		adapter = new CommonAdapter<JSONObject>(mContext, rows, itemLayout) {
			@Override
			public void convert(ViewHolderUtil helper, JSONObject item, int position) {
				bindView(helper.getConvertView(), item);
			}
		};
		listview.setAdapter(adapter);
		initData();
	}

	/** 请求店铺的列表 */
	protected void initData() {
		RequestParams params = new RequestParams();
		// Requires fragment arguments; if getArguments() returns null this line throws, and a
		// missing userid key sends 0.
		params.add("userid", String.valueOf(getArguments().getInt("userid")));
		HttpUtil.get(url, params, new HttpUtil.RequestListener() {
			@Override
			public void success(String response) {
				try {
					// getJSONArray throws before rows.clear() when the reply lacks a rows array,
					// so a bad reply leaves the previous rows on screen.
					JSONArray array = new JSONObject(response).getJSONArray("rows");
					rows.clear();
					for (int i = 0; i < array.length(); i++) {
						rows.add(array.getJSONObject(i));
					}
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void ShowService(Boolean isService) {
		// Guards calls that arrive before onActivityCreated has found the list view.
		if (listview != null) {
			listview.setVisibility(isService ? View.VISIBLE : View.GONE);
		}
	}

	/** 填充一行 */
	protected void bindView(View view, JSONObject row) {
		((TextView) view.findViewById(R.id.item_store_title)).setText(row.optString("title"));
		((TextView) view.findViewById(R.id.item_store_price)).setText(row.optString("price") + "元");
		ImageLoader.getInstance().displayImage(row.optString("thumb"), (ImageView) view.findViewById(R.id.item_store_img));
	}

	private CommonAdapter<JSONObject> adapter;
}
