/*
 * Loads the url extra into a WebView under a header showing the title extra. The WebViewClient
 * keeps followed links inside this WebView instead of handing them to a browser.
 */
package cn.velnorex.mobile.owner.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.velnorex.mengchebao.R;

/** 网页：显示 Intent 给出的标题 title 和地址 url */
public class ActivityPublicWeb extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_web);
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
		WebView webView = (WebView) findViewById(R.id.web_view);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
