package cn.velnorex.mobile.owner.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** 只显示标题的页面：标题取 Intent 的 title，没有时用默认标题 */
public class TitleActivity extends Activity {

	private String defaultTitle;

	public TitleActivity(String defaultTitle) {
		this.defaultTitle = defaultTitle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("title");
		TextView view = new TextView(this);
		view.setText(title != null ? title : defaultTitle);
		setContentView(view);
	}
}
