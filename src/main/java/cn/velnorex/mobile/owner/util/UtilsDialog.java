/*
 * Shows a titled confirm dialog in one static call; only OK carries the caller's listener, and
 * back can still cancel because the builder's default cancelable setting is unchanged.
 */
package cn.velnorex.mobile.owner.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框
 */
public class UtilsDialog {

	/** 显示 msg，点确定时调用 listener，点取消只关闭 */
	public static void ShowPosDialog(String msg, Context context,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", listener)
				.setNegativeButton("取消", null).show();
	}
}
