/*
 * Two static helpers that build an AlertDialog and show it at once: a one-button alert, and a list
 * chooser that shows a message instead when there is nothing to choose.
 */
package cn.velnorex.mobile.owner.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框
 */
public class DialogUtil {

	/** 提示框，listener 为空时按钮只关闭对话框 */
	public static void showAlert(Context context, DialogInterface.OnClickListener listener, String title, String msg) {
		// With a listener the dialog cannot be dismissed by back or an outside touch, so the user
		// must press the button and the listener runs.
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setCancelable(listener == null).setPositiveButton("确定", listener).show();
	}

	/** 列表选择框，列表为空时显示 msg */
	public static void showDialogList(Context context, String[] items, DialogInterface.OnClickListener listener, String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
		// A null array and an empty one are treated alike.
		if (items == null || items.length == 0) {
			builder.setMessage(msg);
		} else {
			builder.setItems(items, listener);
		}
		builder.show();
	}
}
