/*
 * Holds one proxy per context, which both starts MusicPlayService and binds to it. The started
 * state keeps the service running after the binding goes away. getInstance must be called with the
 * context that should own the binding before startAndBindService is called.
 */
package cn.velnorex.mobile.recreation.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/** 音乐播放服务的代理：启动并绑定 MusicPlayService */
public class MusicPlayServiceProxy {

	private static MusicPlayServiceProxy instance;

	private Context mContext;

	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	private MusicPlayServiceProxy(Context context) {
		mContext = context;
	}

	public static synchronized MusicPlayServiceProxy getInstance(Context context) {
		// A call with a different context replaces the instance, so the proxy always belongs to
		// the most recent context it was given.
		if (instance == null || instance.mContext != context) {
			instance = new MusicPlayServiceProxy(context);
		}
		return instance;
	}

	public void startAndBindService() {
		Intent intent = new Intent(mContext, MusicPlayService.class);
		// Starting before binding makes the service a started one that outlives unbinding;
		// BIND_AUTO_CREATE alone would create it only for the life of the binding.
		mContext.startService(intent);
		mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}
}
