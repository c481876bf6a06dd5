/*
 * Fetches a version record on a background thread and compares its versionCode with the installed
 * one; the outcome is handled on the main thread as a toast or an update dialog. Choosing update
 * downloads the package to external storage on another thread, starts the system installer and
 * then calls the registered callback. The failure and up-to-date toasts appear only for manual
 * checks.
 */
package cn.velnorex.mobile.owner.business;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.chat.config.ConfigApp;

/** 版本更新：比较服务器上的版本号，有新版本时提示下载安装 */
public class UpdateManager {

	/** 需要更新（新版本已下载）时回调 */
	public interface OnCheckFinished {
		void onNeedToUpdate();
	}

	private static UpdateManager updateManager;

	private OnCheckFinished callBack;

	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Lazily creates one shared instance; synchronized so two concurrent first calls cannot build
	 * two.
	 */
	public static synchronized UpdateManager getUpdateManager() {
		if (updateManager == null) {
			updateManager = new UpdateManager();
		}
		return updateManager;
	}

	public void setCallBack(OnCheckFinished callBack) {
		this.callBack = callBack;
	}

	/** 检查更新；手动检查时，已是最新或检查失败也提示 */
	public void checkAppUpdate(final Context context, final boolean isManual) {
		new Thread() {
			@Override
			public void run() {
				JSONObject version = null;
				try {
					// Any failure, whether network or JSON, leaves version null, and showResult
					// reports that as a failed check.
					version = new JSONObject(new String(fetch(ConfigApp.HC_VERSION_CHECK), "UTF-8"));
				} catch (Exception e) {
				}
				final JSONObject result = version;
				// Results are posted to the main-looper handler because toasts and dialogs must be
				// shown on the UI thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						showResult(context, result, isManual);
					}
				});
			}
		}.start();
	}

	private void showResult(final Context context, JSONObject version, boolean isManual) {
		if (version == null) {
			if (isManual) {
				ToastUtil.showS(context, "检查更新失败");
			}
			return;
		}
		// Stays 0 if the lookup fails, so any positive server versionCode then counts as newer.
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
		}
		// A missing versionCode reads as 0. Example: server 12 against installed 11 shows the
		// dialog, while server 11 or lower counts as current.
		if (version.optInt("versionCode") <= versionCode) {
			if (isManual) {
				ToastUtil.showS(context, "已是最新版本");
			}
			return;
		}
		new AlertDialog.Builder(context).setTitle("发现新版本 " + version.optString("versionName"))
				.setMessage(version.optString("content"))
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						downloadApk(context);
					}
				}).setNegativeButton("以后再说", null).show();
	}

	// 下载安装包，完成后安装
	private void downloadApk(final Context context) {
		new Thread() {
			@Override
			public void run() {
				File apk = new File(Environment.getExternalStorageDirectory(), ConfigApp.HC_APPNAME + ".apk");
				try {
					FileOutputStream out = new FileOutputStream(apk);
					out.write(fetch(ConfigApp.HC_DOWNLOAD_APK));
					out.close();
				} catch (IOException e) {
					// A null file tells the main-thread step below that the download failed.
					apk = null;
				}
				final File file = apk;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (file == null) {
							ToastUtil.showS(context, "下载失败");
							return;
						}
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// The package-archive MIME type makes ACTION_VIEW open the system
						// installer for the file.
						intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
						context.startActivity(intent);
						if (callBack != null) {
							callBack.onNeedToUpdate();
						}
					}
				});
			}
		}.start();
	}

	private static byte[] fetch(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Copies 4 KB at a time until read reports the end of the stream, holding the whole body
		// in memory.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
