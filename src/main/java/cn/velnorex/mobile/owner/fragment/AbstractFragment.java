/*
 * Base tab fragment that keeps its host activity as mContext from onAttach and its root view as
 * fragment from onActivityCreated.
 */
package cn.velnorex.mobile.owner.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
		// fragment is null until this runs, so the find helpers fail if called earlier, for
		// example from onCreateView.
		fragment = getView();
	}

	public TextView findTextViewById(int id) {
		return (TextView) fragment.findViewById(id);
	}

	public ImageView findImageViewById(int id) {
		return (ImageView) fragment.findViewById(id);
	}

	/** 关闭加载进度（基类不显示进度框，子类可覆盖） */
	protected void disShowProgress() {
	}
}
