/*
 * Base page that records itself as mContext in onCreate and offers centred error toasts and typed
 * view lookups.
 */
package cn.velnorex.mobile.owner.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/** 页面基类 */
public class Container extends FragmentActivity {

	/**
	 * Bound to the main looper and shared by every page, so showErrorMsg can be called from any
	 * thread.
	 */
	public static Handler handler = new Handler(Looper.getMainLooper());

	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	public void showErrorMsg(final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(Container.this, msg, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}

	public TextView textView(int id) {
		// An id of another view type throws ClassCastException, and an unknown id returns null.
		return (TextView) findViewById(id);
	}

	public EditText editText(int id) {
		return (EditText) findViewById(id);
	}
}
