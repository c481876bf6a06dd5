/*
 * Gives a ListView a loading placeholder. The constructor records the list and its context,
 * inflates a layout holding a 120x120 animated GIF, adds it to the list's parent and registers it
 * as the list's empty view. The platform then shows it whenever the adapter is absent or empty.
 */
package cn.velnorex.mobile.carservice.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.velnorex.mobile.service.R;

import com.ant.liao.GifView;

/**
 * 用于为ListView设置emptyview
 */
public class EmptyViewHelper {
	
	public EmptyViewHelper(ListView listView){
		
		this.mListView = listView;
		this.mContext = listView.getContext();

		initEmptyView();
		
	}
	
	/**
	 * 初始化空布局
	 */
	private View emptyView;
	private void initEmptyView() {
		
		emptyView = View.inflate(mContext, R.layout.listview_empty_view, null);
		GifView loadingGif = (GifView) emptyView.findViewById(R.id.imageView);
		loadingGif.setGifImage(R.drawable.loadding2);
		loadingGif.setShowDimension(120,120);       
		loadingGif.setGifImageType(GifView.GifImageType.COVER);
	   
		
		((ViewGroup) mListView.getParent()).addView(emptyView);
		
		mListView.setEmptyView(emptyView);
		
		
	}

	private ListView mListView;
	private Context mContext;
}
