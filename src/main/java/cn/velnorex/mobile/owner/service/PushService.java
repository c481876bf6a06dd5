/*
 * Service that clients cannot bind to, with an intent builder for starting it.
 */
package cn.velnorex.mobile.owner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** 后台监听推送消息的服务 */
public class PushService extends Service {

	public static Intent getIntent() {
		// The package name in the component is fixed here rather than taken from a context.
		return new Intent().setClassName("cn.velnorex.mengchebao", PushService.class.getName());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
