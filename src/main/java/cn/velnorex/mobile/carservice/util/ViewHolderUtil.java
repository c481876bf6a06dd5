/*
 * Row holder for adapter views: it inflates a row layout once, stores itself as the row's tag so
 * recycled rows find it again, and caches child views by id so findViewById is not repeated.
 */
package cn.velnorex.mobile.carservice.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 通用 ViewHolder：缓存列表项里按 id 找到的控件
 */
public class ViewHolderUtil {
	private final SparseArray<View> mViews = new SparseArray<View>();
	private View mConvertView;

	private ViewHolderUtil(Context context, ViewGroup parent, int layoutId) {
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		mConvertView.setTag(this);
	}

	public static ViewHolderUtil get(Context context, View convertView,
			ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new ViewHolderUtil(context, parent, layoutId);
		}
		// A recycled convertView must have been created by this class, or the tag is null or the
		// cast fails.
		return (ViewHolderUtil) convertView.getTag();
	}

	public View getConvertView() {
		return mConvertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// The cast is unchecked, so asking for the wrong view type fails with ClassCastException
		// where the result is assigned.
		return (T) view;
	}

	public ViewHolderUtil setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolderUtil setImageByUrl(int viewId, String url) {
		ImageView view = getView(viewId);
		ImageLoader.getInstance().displayImage(url, view);
		return this;
	}
}
