/*
 * Tab page whose whole view is a TextView showing the title given to the constructor.
 */
package cn.velnorex.mobile.owner.fragmenttab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** 只显示标题的标签页 */
public class TitleFragment extends Fragment {

	private String title;

	/**
	 * Subclasses supply no-argument constructors that call this one, which Fragment.instantiate
	 * requires.
	 */
	public TitleFragment(String title) {
		this.title = title;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new TextView(getActivity());
		view.setText(title);
		return view;
	}
}
