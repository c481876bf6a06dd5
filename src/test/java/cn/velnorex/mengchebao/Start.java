package cn.velnorex.mengchebao;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: launches ActivityHome under Robolectric as the launcher does, against the backend
 * stand-in on loopback (StartTest), prints the texts on screen and writes a PNG of it.
 * Run: mvn -q test-compile exec:java@start
 */
public class Start {

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		System.setProperty("start.png", args.length > 0 ? args[0] : "home.png");
		Result result = JUnitCore.runClasses(StartTest.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
