/*
 * Base list adapter over a List<T>: getView gets a recycled or newly inflated row through
 * ViewHolderUtil, then calls the subclass's convert to fill that row for the item.
 */
package cn.velnorex.mobile.carservice.adapter;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.velnorex.mobile.carservice.util.ViewHolderUtil;

/**
 * 通用适配器：子类在 convert 中给每一项的控件赋值
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mDatas;
	protected final int mItemLayoutId;

	public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
		this.mContext = context;
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderUtil helper = ViewHolderUtil.get(mContext, convertView,
				parent, mItemLayoutId);
		// convert runs for both new and recycled rows, so it must set every field it touches.
		convert(helper, getItem(position), position);
		return helper.getConvertView();
	}

	public abstract void convert(ViewHolderUtil helper, T item, int position);
}
