/*
 * Service whose onBind hands the same plain Binder to every client; the binder has no methods of
 * its own.
 */
package cn.velnorex.mobile.recreation.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** 后台音乐播放服务 */
public class MusicPlayService extends Service {

	private IBinder binder = new Binder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
