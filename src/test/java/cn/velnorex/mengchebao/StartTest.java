/*
 * Starts ActivityHome with the launcher intent on a 360x640dp xhdpi screen with native graphics.
 * It waits for the pid 42 ad request and for the banner to fill, then checks that the life tab is
 * highlighted and its entries show. When the start.png property is set, as Start.main sets it, it
 * draws the decor view into that PNG and prints the screen texts and the requests. texts collects
 * the non-empty texts of visible views, depth first.
 */
package cn.velnorex.mengchebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.velnorex.mobile.carservice.activity.ActivityViewpagerAdware;
import cn.velnorex.mobile.carservice.widget.AutoRollLayoutOfHttp;
import cn.velnorex.mobile.owner.activity.ActivityHome;

/** The start: ActivityHome as the launcher starts it, on the life tab with the self-driving page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTest {

	@Test
	public void homeShowsLifeTabAndTheAdsOfPid42() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class, launch).setup();
		final ActivityHome home = controller.get();
		waitFor(() -> backend.requests().stream().anyMatch(r -> r.startsWith("/api/app/ad/ad.php") && r.contains("pid=42")));
		final AutoRollLayoutOfHttp banner = (AutoRollLayoutOfHttp) home.findViewById(R.id.self_driving_viewpager);
		// The banner adds children only once the ad answer has arrived, so both waits are needed
		// before texts are read.
		waitFor(() -> banner.getChildCount() > 0 && texts(home.getWindow().getDecorView()).size() > 0);

		TextView life = (TextView) home.findViewById(R.id.tv_life);
		TextView more = (TextView) home.findViewById(R.id.tv_more);
		// The selected tab is drawn in a different color from the others.
		assertTrue(life.getCurrentTextColor() != more.getCurrentTextColor());
		List<String> texts = texts(home.getWindow().getDecorView());
		for (String item : new String[] { "旅行", "约伴", "商城", "目的地" }) {
			assertTrue(item + " in " + texts, texts.contains(item));
		}

		String png = System.getProperty("start.png");
		// Without the property only the checks run and nothing is written.
		if (png != null) {
			View decor = home.getWindow().getDecorView();
			// NATIVE graphics mode makes draw fill the bitmap with real pixels; the size comes
			// from the layout at the configured qualifiers.
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream(png);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("On screen: " + texts);
			System.out.println("Requests: " + backend.requests());
			System.out.println("Screenshot: " + png);
		}

		banner.performClick();
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivityViewpagerAdware.class.getName(), opened.getComponent().getClassName());
		assertTrue(opened.getStringExtra("imgalt").length() > 0);
	}

	/**
	 * An invisible view's whole subtree is skipped, so a GONE container hides every text inside
	 * it.
	 */
	static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}
}
