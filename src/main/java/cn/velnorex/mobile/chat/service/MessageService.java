/*
 * Service that refuses binding; getIntent builds an explicit Intent naming its package and class.
 */
package cn.velnorex.mobile.chat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** 后台监听消息的服务 */
public class MessageService extends Service {

	public static Intent getIntent() {
		return new Intent().setClassName("cn.velnorex.mengchebao", MessageService.class.getName());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
