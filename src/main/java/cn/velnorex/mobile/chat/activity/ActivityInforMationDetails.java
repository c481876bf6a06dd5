/*
 * Shows an article detail page. onCreate reads the "itemid" extra, sets the fixed header title and
 * back button, then initData requests the article. A response that UtilDensity.isMessyCode rejects
 * is dropped silently. Otherwise it is parsed with Gson, and only a body of 1 leads to initView,
 * which binds the title, collect icon and edit time and loads the HTML content into the web view
 * with a progress bar. The collect button sends a request with module id 27, and on success a
 * Handler switches the icon to the selected drawable.
 */
package cn.velnorex.mobile.chat.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.carservice.util.UtilDensity;
import cn.velnorex.mobile.carservice.widget.MyWebViewNoScroll;
import cn.velnorex.mobile.chat.R;
import cn.velnorex.mobile.chat.model.InforMationDetails;
import cn.velnorex.mobile.owner.util.UtilPreference;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详情页面
 * @classname ActivityInforMationDetails
 * @package cn.velnorex.mobile.chat.activity
 */
public class ActivityInforMationDetails extends Activity{
	private MyWebViewNoScroll webview;
	// 判断是否已经被收藏了
	private ImageView adware_img_collect;
	// 资讯详情数据
	private InforMationDetails inforMationDetails;
	/**
	 * 0 when the intent has no extras.
	 */
	private int itemid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_details);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			itemid = bundle.getInt("itemid");
		}
		// 设置标题
		TextView adware_title = (TextView) this.findViewById(R.id.adware_title);
		adware_title.setText("资讯详情");
		// 返回按键
		Button adware_back = (Button) this.findViewById(R.id.adware_back);
		adware_back.setOnClickListener(backListener);

		// 获取到详情的内容
		this.initData();
	}

	/**
	 * 返回
	 */
	private View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * 获取到详情的内容
	 */
	private void initData() {
		final String url = "http://www.autoservice.example/api/app/article/content.php";
		RequestParams params = new RequestParams();
		params.add("itemid", String.valueOf(itemid));
		HttpUtil.get(url, params, new HttpUtil.RequestListener() {
			@Override
			public void success(String json) {
				// When the check flags the response, no view is filled and no toast is shown.
				if (!UtilDensity.isMessyCode(json)) {
					Type type = new TypeToken<InforMationDetails>() {
					}.getType();
					Gson gson = new Gson();
					inforMationDetails = gson.fromJson(json, type);
					// For any body other than 1, only a toast is shown and the page stays empty.
					if (inforMationDetails.getBody() != 1) {
						ToastUtil.showS(ActivityInforMationDetails.this, "暂时没有数据，请稍后再试哦");
						return;
					}
					initView();
				}
			}

			@Override
			public void failed(Throwable error) {
				ToastUtil.showS(ActivityInforMationDetails.this, "暂时没有数据，请稍后再试哦");
			}
		});
	}

	/**
	 * 显示详情内容
	 */
	private void initView() {
		// 标题
		TextView adware_title2 = (TextView) findViewById(R.id.adware_title2);
		adware_title2.setText(inforMationDetails.getTitle());

		// 收藏
		View adware_collect = this.findViewById(R.id.adware_collect);
		// Attached only after data is loaded, because collectListener reads inforMationDetails.
		adware_collect.setOnClickListener(collectListener);
		adware_img_collect = (ImageView) findViewById(R.id.adware_img_collect);
		// 如果用户已经收藏了
		int collect = inforMationDetails.getCollect();
		// Only 1 shows the selected drawable; any other value shows the plain pentagon.
		if (collect == 1) {
			adware_img_collect
					.setBackgroundResource(R.drawable.pentagon_select);
		} else {
			adware_img_collect.setBackgroundResource(R.drawable.pentagon);
		}

		// 发布的时间
		TextView adware_edittime = (TextView) findViewById(R.id.adware_edittime);
		adware_edittime.setText(inforMationDetails.getEdittime());

		// 设置内容
		webview = (MyWebViewNoScroll) this.findViewById(R.id.adware_webview);
		webview.requestFocus();
		// clearCache(true) together with LOAD_NO_CACHE below keeps earlier responses from being
		// reused.
		webview.clearCache(true);
		WebSettings settings = webview.getSettings();
		// 缓存
		webview.getSettings();
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.setScrollbarFadingEnabled(true);
		// 适应屏幕
		webview.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		Log.e("test", inforMationDetails.getContent());
		// runOnUiThread runs the load immediately when already on the UI thread, and otherwise
		// posts it there.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				webview.loadDataWithBaseURL(null, inforMationDetails.getContent(), "text/html", "utf-8", null);
			}
		});
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView wb, String url, Bitmap bitmap) {
				super.onPageStarted(wb, url, bitmap);
				Log.e("test", "start");
			}

			@Override
			public void onPageFinished(WebView wb, String url) {
				super.onPageFinished(wb, url);
				Log.e("test", "finish");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView wb, String url) {
				wb.loadUrl(url);

				return true;
			}
		});

		final ProgressBar bar = (ProgressBar) findViewById(R.id.adware_progressbar);

		webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden. Below that it is made visible if needed and shows the
				// current percentage.
				if (newProgress == 100) {
					bar.setVisibility(View.GONE);
				} else {
					if (View.VISIBLE != bar.getVisibility()) {
						bar.setVisibility(View.VISIBLE);
					}
					bar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	private View.OnClickListener collectListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Uses the id from the loaded details, not the intent's value.
			addCollection(inforMationDetails.getItemid());
		}
	};

	private int SUCCESS = 1;
	/**
	 * Created on the main thread during construction. It ignores msg.what, so any message marks
	 * the icon as collected.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			adware_img_collect
					.setBackgroundResource(R.drawable.pentagon_select);
		}
	};

	/**
	 * Module id 27. A body of 1 shows the server's msg and updates the icon, a body of 0 only
	 * shows msg, and other values do nothing. Unlike the hotel screen, nothing is saved to
	 * preferences.
	 */
	private void addCollection(final int itemid) {
		String username = UtilPreference.getStringValue(
				ActivityInforMationDetails.this, "userName");
		// 新闻 mid=27
		String urlString = "http://www.autoservice.example/api/app/collect/addcollect.php";
		RequestParams params = new RequestParams();
		params.add("mid", "27");
		params.add("itemid", String.valueOf(itemid));
		params.add("username", username);
		HttpUtil.get(urlString, params, new HttpUtil.RequestListener() {
			@Override
			public void success(String json) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					int body = jsonObject.getInt("body");
					if (body == 1) {
						ToastUtil.showS(ActivityInforMationDetails.this, jsonObject.getString("msg"));
						handler.sendEmptyMessage(SUCCESS);
					} else if (body == 0) {
						ToastUtil.showS(ActivityInforMationDetails.this, jsonObject.getString("msg"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showS(ActivityInforMationDetails.this, "收藏失败，请稍后再试");
				}

			}

			@Override
			public void failed(Throwable error) {
				ToastUtil.showS(ActivityInforMationDetails.this, "收藏失败，请稍后再试");
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// webview is assigned only in initView, which never runs if loading failed.
		if (webview != null)
			webview.destroy();
	}
}
