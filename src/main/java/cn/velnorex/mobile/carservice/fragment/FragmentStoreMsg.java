/*
 * Store message list: reuses FragmentStoreService's loading and list code with the message
 * endpoint, layout and row layout, and lets the store activity show, hide or reload the list.
 */
package cn.velnorex.mobile.carservice.fragment;

import android.view.View;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.activity.ActivityCompanyStore;
import cn.velnorex.mobile.carservice.config.ConfigApp;
import cn.velnorex.mobile.service.R;

import org.json.JSONObject;

/**
 * 店铺-留言列表，提交留言后刷新
 */
public class FragmentStoreMsg extends FragmentStoreService implements ActivityCompanyStore.OnShowMsgListener,
		ActivityCompanyStore.OnRefushListviewListener {

	public FragmentStoreMsg() {
		// These assignments run after the superclass field initializers, so they replace the
		// service defaults before onCreateView and onActivityCreated read them.
		url = ConfigApp.SERVICE_STORE_MSG;
		layout = R.layout.fragment_store_msg;
		listId = R.id.fragment_msg_listview;
		itemLayout = R.layout.item_fragment_store_msg;
	}

	@Override
	protected void bindView(View view, JSONObject row) {
		((TextView) view.findViewById(R.id.item_store_msg_tv1)).setText(row.optString("username") + "  " + row.optString("addtime"));
		((TextView) view.findViewById(R.id.item_store_msg_tv2)).setText(row.optString("content"));
	}

	@Override
	public void ShowMsg(Boolean isMsg) {
		ShowService(isMsg);
	}

	@Override
	public void RefushListview() {
		initData();
	}
}
