/*
 * Initialises the shared ImageLoader with default settings at process start; every displayImage
 * call elsewhere depends on this having run.
 */
package cn.velnorex.mobile.owner;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** 程序入口：初始化图片加载器（各页面显示网络图片前须已初始化） */
public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
