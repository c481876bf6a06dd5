package cn.velnorex.mobile.owner.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/** 各标签页的基类：mContext 为宿主页面，fragment 为本页的根视图 */
public class AbstractFragment extends Fragment {

	protected Context mContext;

	protected View fragment;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fragment = getView();
	}
}
