/*
 * Static helpers that send a text string through a WeChat, Weibo or QQ share API object supplied
 * by the caller; each helper does nothing when that object is null.
 */
package cn.velnorex.mobile.carservice.util;

import android.content.Context;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

/**
 * 分享文字：微信朋友圈、微信好友、新浪微博、QQ
 */
public class ShareUtils {

	/** 分享到微信朋友圈 */
	public static void shareWeiXinCircle(IWXAPI mmApi, String info) {
		if (mmApi != null) {
			// The boolean is the only difference from shareWeiXinFriend: it is true here and false
			// there.
			mmApi.sendText(info, true);
		}
	}

	/** 分享给微信好友 */
	public static void shareWeiXinFriend(IWXAPI mmApi, String info) {
		if (mmApi != null) {
			mmApi.sendText(info, false);
		}
	}

	/** 分享到新浪微博 */
	public static void shareWeiBo(Context context, IWeiboShareAPI mWeiboShareAPI, String info) {
		if (mWeiboShareAPI != null) {
			mWeiboShareAPI.sendText(context, info);
		}
	}

	/** 分享到QQ */
	public static void shareQQ(Context context, Tencent mTencent, String info) {
		if (mTencent != null) {
			mTencent.shareText(context, info);
		}
	}
}
