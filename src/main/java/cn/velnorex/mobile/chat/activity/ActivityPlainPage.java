/*
 * Shows a header with a back button over a text body that lists every Intent extra as one "key:
 * value" line. The header uses the "title" extra when it is present, and otherwise the title the
 * subclass passed to the constructor.
 */
package cn.velnorex.mobile.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.velnorex.mobile.chat.R;

/**
 * 只打开、不带列表的页面：标题栏（入口传来的 title，没有时用默认标题）加上入口传来的参数
 */
public class ActivityPlainPage extends Activity {

	private String title;

	/**
	 * Android creates activities through a public no-argument constructor, so only subclasses that
	 * supply one and pass their default title here can be launched.
	 */
	protected ActivityPlainPage(String title) {
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain_page);
		String given = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.header_title)).setText(given != null ? given : title);
		findViewById(R.id.header_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		StringBuilder text = new StringBuilder();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Every extra is listed, "title" included; for extras title=X and itemid=5 the body
			// holds the lines "title: X" and "itemid: 5".
			for (String key : extras.keySet()) {
				text.append(key).append(": ").append(extras.get(key)).append('\n');
			}
		}
		((TextView) findViewById(R.id.plain_page_text)).setText(text);
	}
}
