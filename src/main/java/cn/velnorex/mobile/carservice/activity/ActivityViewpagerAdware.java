/*
 * Shows a web page in an embedded WebView, loading the address passed as the "imgurl" extra and
 * showing the "imgalt" extra as the title. onCreate reads the extras before calling initView,
 * because initView uses both fields to set the title and load the page. The back key and the
 * on-screen back button both step back through the WebView history first, and only leave the page
 * when no history remains. A progress bar follows the load and hides at 100 percent, and onDestroy
 * destroys the WebView.
 */
package cn.velnorex.mobile.carservice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velnorex.mobile.service.R;

/**
 * 展示网页的页面
 */
public class ActivityViewpagerAdware extends Activity {
	private String imgurl;// 图片地址
	private String imgalt;// 图片注解
	/**
	 * Assigned in initView and read by onKeyDown and backClickListener, so both rely on initView
	 * having run inside onCreate.
	 */
	private WebView webview; // 展示webview

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager_adware);
		// 获取intent里封装的数据
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			imgurl = bundle.getString("imgurl");
			imgalt = bundle.getString("imgalt");
		}
		initView();// 初始化view
	}

	// 返回键事件监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 判断是否点击返回键
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			// 回到上一层级界面
			webview.goBack();
			// Returning true consumes the back key, so the activity is not finished while the
			// WebView still has pages to return to.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void initView() {
		// 返回关闭
		final Button adware_back = (Button) findViewById(R.id.adware_back);
		// 图片注解
		final TextView adware_title = (TextView) findViewById(R.id.adware_title);
		// A missing or empty alt text leaves the title text as the layout defines it.
		if (imgalt != null && imgalt.length() > 0)
			adware_title.setText(imgalt);
		adware_back.setOnClickListener(backClickListener);// 关闭当前页面 添加后退事件
		webview = (WebView) findViewById(R.id.adware_webview);
		// 获取焦点
		webview.requestFocus();
		// 清除网页缓存
		webview.clearCache(true);
		// 不使用缓存，直接从网络加载
		WebSettings webSettings = webview.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 开启滚动条淡入淡出效果
		webview.setScrollbarFadingEnabled(true);
		// 支持javascript
		webview.getSettings().setJavaScriptEnabled(true);
		// 是否开启应用缓存
		webview.getSettings().setAppCacheEnabled(false);
		// 是否开启数据库缓存
		webview.getSettings().setDatabaseEnabled(false);
		// 设置是否开启DOM存储功能
		webview.getSettings().setDomStorageEnabled(false);
		// 是否允许内容访问
		webview.getSettings().setAllowContentAccess(true);
		// 是否允许文件访问
		webview.getSettings().setAllowFileAccess(false);
		// 加载需要显示的网页
		webview.loadUrl(imgurl);
		// 避免在浏览器中打开
		webview.setWebViewClient(inPageWebViewClient);
		final ProgressBar bar = (ProgressBar) findViewById(R.id.adware_progressbar);

		// The anonymous client captures the local progress bar. Below 100 it shows the bar again
		// if it was hidden and updates its value. At 100 it hides the bar, so a later navigation
		// in the same view shows it again.
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					bar.setVisibility(View.GONE);
				} else {
					if (View.VISIBLE != bar.getVisibility())
						bar.setVisibility(View.VISIBLE);
					bar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	// 避免在浏览器中打开
	WebViewClient inPageWebViewClient = new WebViewClient() {
		// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			// Returning true after loading the URL in this view keeps link clicks inside the page,
			// and each one adds a history entry that the back key and back button walk through.
			return true;
		}
	};

	// 返回按钮 图标的监听事件
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Same rule as onKeyDown: go back in the WebView history first, and close the activity
			// only when there is nothing to go back to.
			if (webview.canGoBack()) {
				webview.goBack();
			} else
				finish();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The guard covers the case where the field was never assigned before the activity is
		// destroyed.
		if (webview != null) {
			webview.destroy();
		}
	}
}
