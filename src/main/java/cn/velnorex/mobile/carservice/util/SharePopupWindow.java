/*
 * Shows a centered popup listing installed apps that accept plain-text shares, limited to WeChat
 * (listed twice), Weibo and QQ. When a row is tapped, the matching ShareUtils call runs on a new
 * thread. initSharePopupWindow builds the list through getShareApps and getShareAppList, orders
 * it, and hands it to ShareCustomAdapter. The click listener and the adapter both use the row
 * position to tell the two WeChat rows apart. The popup is held in a static field that each call
 * replaces.
 */
package cn.velnorex.mobile.carservice.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.model.AppInfo;
import cn.velnorex.mobile.service.R;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹出菜单
 */
public class SharePopupWindow {

	/**
	 * Replaced on every initSharePopupWindow call. The click listener dismisses through this
	 * field, so it closes whichever popup was created last.
	 */
	static PopupWindow sharePopupWindow;

	public static void initSharePopupWindow(final Context context,
			final IWeiboShareAPI mWeiboShareAPI, final IWXAPI mmApi,
			final Tencent mTencent, View v, final String info) {

		// 获取自定义布局文件popup_share.xml的视图
		View popView = LayoutInflater.from(context).inflate(
				R.layout.popup_share, null);
		ListView shareList = (ListView) popView.findViewById(R.id.share_lists);
		final List<AppInfo> shareAppInfos = getShareAppList(context);
		final List<AppInfo> menuAppInfos = new ArrayList<AppInfo>();
		// Apps are matched by launcher activity class name, not by package name.
		String weibo = "com.sina.weibo.composerinde.ComposerDispatchActivity";
		String weixin = "com.tencent.mm.ui.tools.ShareImgUI";
		String qq = "com.tencent.mobileqq.activity.JumpActivity";

		// 微信加入两次：第一项为朋友圈，第二项为好友
		for (int i = 0; i < shareAppInfos.size(); i++) {
			if (shareAppInfos.get(i).getAppLauncherClassName().equals(weixin)) {
				menuAppInfos.add(shareAppInfos.get(i));
				menuAppInfos.add(shareAppInfos.get(i));
			}
		}
		// Separate passes fix the menu order as WeChat, Weibo, QQ, whatever order the
		// PackageManager returns. For example, resolved [QQ, WeChat, Weibo, Mail] becomes [WeChat,
		// WeChat, Weibo, QQ], and every other share target is left out.
		for (int i = 0; i < shareAppInfos.size(); i++) {
			if (shareAppInfos.get(i).getAppLauncherClassName().equals(weibo)) {
				menuAppInfos.add(shareAppInfos.get(i));
			}
		}
		for (int i = 0; i < shareAppInfos.size(); i++) {
			if (shareAppInfos.get(i).getAppLauncherClassName().equals(qq)) {
				menuAppInfos.add(shareAppInfos.get(i));
			}
		}

		// 创建PopupWindow实例
		sharePopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		ShareCustomAdapter adapter = new ShareCustomAdapter(menuAppInfos,
				context);
		
		sharePopupWindow.setFocusable(true);
		// 设置允许在外点击消失
		sharePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		sharePopupWindow.setOutsideTouchable(true);

		shareList.setAdapter(adapter);
		sharePopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String appLauncherClassName = menuAppInfos.get(position)
						.getAppLauncherClassName();
				if (appLauncherClassName
						.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
					// Position 0 means moments and position 1 means a friend. This holds because
					// the WeChat rows are always added first, so when WeChat is installed it fills
					// positions 0 and 1.
					if (position == 0) {
						// The share call runs on its own thread so the click returns at once. The
						// popup is dismissed below without waiting for the share to finish.
						new Thread(new Runnable() {
							@Override
							public void run() {
								ShareUtils.shareWeiXinCircle(mmApi, info);
							}
						}).start();
					} else if (position == 1) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								ShareUtils.shareWeiXinFriend(mmApi, info);
							}
						}).start();
					}
				} else if (appLauncherClassName
						.equals("com.sina.weibo.composerinde.ComposerDispatchActivity")) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							ShareUtils.shareWeiBo(context, mWeiboShareAPI, info);
						}
					}).start();
				} else if (appLauncherClassName
						.equals("com.tencent.mobileqq.activity.JumpActivity")) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							ShareUtils.shareQQ(context, mTencent, info);
						}
					}).start();
				}
				sharePopupWindow.dismiss();
			}
		});
	}

	// 查询有权限分享app应用程序
	private static List<AppInfo> getShareAppList(Context context) {

		List<AppInfo> shareAppInfos = new ArrayList<AppInfo>();
		AppInfo appInfo;
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> resolveInfos = getShareApps(context);
		if (resolveInfos == null)
			return null;
		// Each ResolveInfo becomes an AppInfo holding its package, activity class name, label and
		// icon, in query order.
		for (ResolveInfo resolveInfo : resolveInfos) {
			appInfo = new AppInfo();
			appInfo.setAppPkgName(resolveInfo.activityInfo.packageName);
			appInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);
			appInfo.setAppName(resolveInfo.loadLabel(packageManager).toString());
			appInfo.setAppIcon(resolveInfo.loadIcon(packageManager));
			shareAppInfos.add(appInfo);
		}
		return shareAppInfos;
	}

	/**
	 * 返回可以进行app分享的应用程序列表
	 */
	public static List<ResolveInfo> getShareApps(Context context) {
		// Matches activities that accept ACTION_SEND of text/plain in the default category; flags
		// 0 means the query adds no extra filtering.
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		PackageManager pManager = context.getPackageManager();
		return pManager.queryIntentActivities(intent, 0);
	}

	/**
	 * Adapter over the ordered menu list. Each getView inflates a fresh popup_share_item row
	 * without reusing convertView.
	 */
	public static class ShareCustomAdapter extends BaseAdapter {

		private List<AppInfo> shareAppInfos;
		private Context context;

		public ShareCustomAdapter(List<AppInfo> shareAppInfos, Context context) {
			this.shareAppInfos = shareAppInfos;
			this.context = context;
		}

		@Override
		public int getCount() {
			// A null list yields no rows; otherwise there is one row per menu entry, duplicates
			// included.
			return shareAppInfos == null ? 0 : shareAppInfos.size();
		}

		@Override
		public Object getItem(int position) {
			// The click listener reads menuAppInfos by position directly, so getItem and getItemId
			// are never used there.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.popup_share_item, null);

			ImageView share_item_icon = (ImageView) view
					.findViewById(R.id.share_item_icons);
			TextView share_item_names = (TextView) view
					.findViewById(R.id.share_item_names);

			share_item_icon.setBackgroundDrawable(shareAppInfos.get(position)
					.getAppIcon());

			// Only the WeChat row at position 0 gets the moments label; the WeChat row at position
			// 1 shows the app's own label. This matches the click listener, which sends position 0
			// to moments and position 1 to a friend.
			if (shareAppInfos.get(position).getAppLauncherClassName()
					.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
				if (position == 0) {
					share_item_names.setText("发送到朋友圈");
				} else {
					share_item_names.setText(shareAppInfos.get(position)
							.getAppName());
				}
			} else {
				share_item_names.setText(shareAppInfos.get(position)
						.getAppName());
			}

			return view;
		}
	}
}
