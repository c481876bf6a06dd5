/*
 * Sends GET or POST requests through one shared AsyncHttpClient with a 15 second timeout and hands
 * the text responses to a RequestListener. Each request handle is kept in a list until it
 * finishes, so onCancelRequest can cancel every request still running.
 */
package cn.velnorex.mobile.carservice.http;

import cz.msebera.android.httpclient.Header;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

/**
 * 网络请求工具：所有接口都经由同一个 AsyncHttpClient 发出，回调在主线程。
 * 系统属性 http.proxyHost / http.proxyPort 给出时，请求经由该代理发出。
 */
public class HttpUtil {

	private static AsyncHttpClient client = new AsyncHttpClient();

	// 未结束的请求（不带 Context 发出的请求不在 client 的取消范围内）
	private static List<RequestHandle> requests = new ArrayList<RequestHandle>();

	static {
		client.setTimeout(15 * 1000);
	}

	/** 请求结果回调 */
	public static abstract class RequestListener {
		public abstract void success(String response);

		/**
		 * Optional override; failures are ignored unless a subclass implements this.
		 */
		public void failed(Throwable error) {
		}
	}

	public static void get(String url, RequestParams params, final RequestListener listener) {
		send(false, url, params, listener);
	}

	/** 以 POST 发出：参数在请求体中，不进 URL（用于密码等） */
	public static void post(String url, RequestParams params, final RequestListener listener) {
		send(true, url, params, listener);
	}

	private static void send(boolean post, String url, RequestParams params, final RequestListener listener) {
		String proxyHost = System.getProperty("http.proxyHost");
		// The proxy is set on the shared client, so it also applies to later requests; a
		// non-numeric http.proxyPort makes parseInt throw.
		if (proxyHost != null && proxyHost.length() > 0) {
			client.setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
		}
		// A one-slot array lets the anonymous handler read the handle, which exists only after
		// client.get or client.post returns.
		final RequestHandle[] handle = new RequestHandle[1];
		TextHttpResponseHandler handler = new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				// listener may be null, as in calls that do not need the reply.
				if (listener != null) {
					listener.success(responseString);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				if (listener != null) {
					listener.failed(throwable);
				}
			}

			@Override
			public void onFinish() {
				requests.remove(handle[0]);
			}
		};
		handle[0] = post ? client.post(url, params, handler) : client.get(url, params, handler);
		requests.add(handle[0]);
	}

	/** 取消正在进行的请求（页面退出时调用） */
	public static void onCancelRequest(Context context) {
		// The context argument is not read; every tracked request is cancelled, whichever screen
		// started it.
		for (RequestHandle request : requests) {
			request.cancel(true);
		}
		requests.clear();
	}
}
