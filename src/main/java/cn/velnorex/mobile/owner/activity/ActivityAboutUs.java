/*
 * Shows the app name followed by this package's version name on a plain page.
 */
package cn.velnorex.mobile.owner.activity;

import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import cn.velnorex.mengchebao.R;

/**
 * 关于我们
 */
public class ActivityAboutUs extends Container {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_plain);
		textView(R.id.header_title).setText("关于我们");
		// If the package lookup fails, the content keeps whatever text the layout gave it.
		try {
			textView(R.id.tv_content).setText(getString(R.string.app_name) + " "
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (NameNotFoundException e) {
		}
	}
}
