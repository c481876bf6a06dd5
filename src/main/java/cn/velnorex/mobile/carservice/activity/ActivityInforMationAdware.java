/*
 * Shows one news advertisement screen. It reads "imgurl" and "title" from the launching intent and
 * fetches JSON from imgurl through HttpUtil.get. On success it parses the JSON with Gson into an
 * InforMationAdware and fills the title, edit time and a web view with the returned HTML. Calls
 * run in the order onCreate, initData, the asynchronous success callback, then initView.
 */
package cn.velnorex.mobile.carservice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.model.InforMationAdware;
import cn.velnorex.mobile.carservice.util.UtilDensity;
import cn.velnorex.mobile.carservice.widget.MyWebViewNoScroll;
import cn.velnorex.mobile.service.R;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

/**
 * 资讯-广告
 */
public class ActivityInforMationAdware extends Activity {
	/**
	 * Both stay null when the intent carries no extras.
	 */
	private String imgurl;
	private String title;
	private InforMationAdware inforMationAdware;
	/**
	 * Assigned only in initView, after a parsed response, so onDestroy must allow for null.
	 */
	private MyWebViewNoScroll webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_adware);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			imgurl = bundle.getString("imgurl");
			title = bundle.getString("title");
		}

		Button adware_back = (Button) findViewById(R.id.adware_back);
		adware_back.setOnClickListener(backClickListener);

		initData();
	}

	/**
	 * 获取资讯广告内容数据
	 */
	private void initData() {
		RequestParams params = new RequestParams();
		// Params are empty, so the request is defined entirely by imgurl.
		HttpUtil.get(imgurl, params, new HttpUtil.RequestListener() {

			@Override
			public void success(String response) {
				// Only a response that UtilDensity.isMessyCode rejects (returns false) is parsed
				// and shown, and only while the screen is open; otherwise the screen stays empty
				// and nothing retries.
				if (!UtilDensity.isMessyCode(response) && !isFinishing()) {
					Type type = new TypeToken<InforMationAdware>() {
					}.getType();
					com.google.gson.Gson gson = new com.google.gson.Gson();
					inforMationAdware = gson.fromJson(response, type);
					initView();
				}
			}

			@Override
			public void failed(Throwable error) {

			}
		});
	}

	private void initView() {
		// 标题
		TextView adware_title = (TextView) findViewById(R.id.adware_title);
		// The top title comes from the intent, while the second title and edit time come from the
		// server response.
		adware_title.setText(title);
		// 标题2
		TextView adware_title2 = (TextView) findViewById(R.id.adware_title2);
		adware_title2.setText(inforMationAdware.getTitle());
		// 编辑时间
		TextView adware_edittime = (TextView) findViewById(R.id.adware_edittime);
		adware_edittime.setText(inforMationAdware.getEdittime());

		// 资讯广告内容
		webview = (MyWebViewNoScroll) findViewById(R.id.adware_webview);
		webview.requestFocus();
		// The content is loaded from a string, not a URL, so cache settings only keep earlier
		// pages out.
		webview.clearCache(true);
		// 无缓存
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.setScrollbarFadingEnabled(true);
		webview.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webview.getSettings().setDomStorageEnabled(false);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setAppCacheEnabled(false);
		webview.getSettings().setDatabaseEnabled(false);
		// runOnUiThread runs the block at once when already on the UI thread; otherwise it posts
		// it there.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null base URL means relative links in the HTML have no base to resolve
				// against.
				webview.loadDataWithBaseURL(null, inforMationAdware.getContent(),
						"text/html", "utf-8", null);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webview != null) {
			webview.destroy();
		}
	}

	/**
	 * 监听事件
	 */
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

}
