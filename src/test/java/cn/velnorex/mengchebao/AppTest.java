package cn.velnorex.mengchebao;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import android.os.Looper;
import backend.Backend;

/** Base of the tests: the backend stand-in on loopback, reached through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected Backend backend;

	@Before
	public void startBackend() {
		backend = Backend.start();
		backend.reset();
	}

	/** The location setting that a test gave is not handed on to the next. */
	@After
	public void clearLocation() {
		for (String key : new String[] { "lat", "lon", "province", "city", "address" }) {
			System.clearProperty("baidu.location." + key);
		}
	}

	/** Idles the main looper until the condition holds (answers of the stand-in arrive there). */
	protected static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 20000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting, latest toast: " + ShadowToast.getTextOfLatestToast());
				}
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits until the stand-in has served a request whose path ends with the given part. */
	protected void waitForRequest(final String pathEnd) {
		waitFor(() -> backend.requests().stream().anyMatch(r -> r.split("\\?")[0].endsWith(pathEnd)));
	}

	/** Points the http proxy setting at a server that answers every request with 500; stop it, then Backend.start(). */
	protected static HttpServer proxyAnswering500() throws IOException {
		HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		down.createContext("/", ex -> {
			ex.sendResponseHeaders(500, -1);
			ex.close();
		});
		down.start();
		System.setProperty("http.proxyPort", String.valueOf(down.getAddress().getPort()));
		return down;
	}

	protected static String latestToast() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}
}
