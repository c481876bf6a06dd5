/*
 * Walks ActivityRegister through its five steps: phone, SMS code, name and password, plate and
 * car, then business code and submit. Each step's errors and the resulting backend records are
 * checked. open() builds a fresh activity before each test, and toStep advances from whichever
 * step is showing with valid input, so any test can begin at any step. pick drives the chained
 * picker screens for brand, series and model and passes each result back up the chain. frame
 * builds camera preview bytes carrying a QR code for ActivityScanner.
 */
package cn.velnorex.mengchebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import cn.velnorex.mobile.owner.activity.ActivityRegister;
import cn.velnorex.mobile.owner.activity.ActivityScanner;
import cn.velnorex.mobile.owner.util.UtilPreference;

/** 注册五步（issue 5），从 ActivityRegister 起 */
public class RegisterTest extends AppTest {

	/**
	 * Not registered when a test starts; 13800000000 is the number the backend already holds.
	 */
	private static final String PHONE = "13912345678";
	/**
	 * Replaced whenever open() runs again, as carStep and submitStep do mid-test.
	 */
	private ActivityRegister act;

	@Before
	public void open() {
		act = Robolectric.buildActivity(ActivityRegister.class, new Intent()).setup().get();
	}

	private TextView tv(int id) {
		return (TextView) act.findViewById(id);
	}

	private String text(int id) {
		return tv(id).getText().toString();
	}

	/**
	 * String.valueOf turns a missing error into the text null rather than throwing, so comparisons
	 * simply fail.
	 */
	private String error(int id) {
		return String.valueOf(tv(id).getError());
	}

	private void click(int id) {
		act.findViewById(id).performClick();
	}

	private boolean shown(int id) {
		return act.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static AlertDialog dialog() {
		// Runs pending main-looper work first, so a dialog posted there is shown before it is
		// fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog d) {
		// Gives "" for no dialog or a dismissed one, so the waitFor checks can keep polling until
		// the right message appears.
		return d == null || !d.isShowing() ? "" : String.valueOf(shadowOf(d).getMessage());
	}

	private void user(String name, String pwd, String cfg) {
		tv(R.id.et_name).setText(name);
		tv(R.id.et_password).setText(pwd);
		tv(R.id.et_config_pwd).setText(cfg);
		click(R.id.btn_step3);
	}

	/** 车牌前缀从省份列表再到城市列表选 */
	private void pickPrefix(int province, int city) {
		// Two dialogs in turn: the province list, then the city list for that province. For
		// example, (2, 1) with plate A1234 yields the chePai 粤BA1234 that submitStep finds, and
		// (0, 2) shows 京C.
		click(R.id.tv_plate_pre);
		shadowOf(dialog()).clickOnItem(province);
		shadowOf(dialog()).clickOnItem(city);
	}

	/** 在 from 打开的选择页里依次选第 positions 项，结果交回 from */
	private void pick(Activity from, int... positions) throws Exception {
		// Takes the intent that from just started and runs that screen. Further positions are
		// picked in the next level down, whose result this picker receives; with no more
		// positions, any next level it opened is cancelled. The picker must then be finishing, and
		// its result goes back to from. For example, (0, 1, 0) picks brand 0, series 1 and model
		// 0.
		Intent request = shadowOf(from).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<Activity> type = (Class<Activity>) Class.forName(request.getComponent().getClassName());
		Activity picker = Robolectric.buildActivity(type, request).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.lv_car);
		// The list fills from the backend, so the wait needs at least positions[0] + 1 rows before
		// clicking.
		waitFor(() -> list.getCount() > positions[0]);
		list.performItemClick(null, positions[0], 0);
		Intent next = shadowOf(picker).peekNextStartedActivity();
		if (positions.length > 1) {
			pick(picker, Arrays.copyOfRange(positions, 1, positions.length));
		} else if (next != null) {// 不选下一级，返回
			shadowOf(picker).receiveResult(next, Activity.RESULT_CANCELED, null);
		}
		assertTrue(picker.isFinishing());
		shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** 从当前一步以正确的输入走到第 step 步 */
	private void toStep(int step) throws Exception {
		// Each block runs only if its step is showing and the target lies beyond it, so the same
		// call works from any starting step.
		if (shown(R.id.ll_register_step1)) {
			tv(R.id.et_telephone).setText(PHONE);
			waitFor(() -> act.findViewById(R.id.btn_step1).isEnabled());
			click(R.id.btn_step1);
		}
		if (step > 2 && shown(R.id.ll_register_step2)) {
			// 验证码的应答到了之后才通过
			waitFor(() -> {
				JsonObject codes = backend.data().getAsJsonObject("reg_sms");
				tv(R.id.et_valid_code).setText(codes.has(PHONE) ? codes.get(PHONE).getAsString() : "");
				click(R.id.btn_step2);
				return shown(R.id.ll_register_step3);
			});
		}
		if (step > 3 && shown(R.id.ll_register_step3)) {
			user("王五", "654321", "654321");
		}
		if (step > 4 && shown(R.id.ll_register_step4)) {
			// The prefix dialogs are built from this list, so it must have arrived before
			// pickPrefix.
			waitForRequest("/loadChePaiCodeList.do");
			pickPrefix(2, 1);
			tv(R.id.et_car_plate).setText("A1234");
			click(R.id.ll_car_brand);
			pick(act, 0, 1, 0);
			click(R.id.btn_step4);
		}
	}

	/** 摄像头的一帧（NV21），亮度里画着 code 的二维码；code 为空时一片白 */
	private static byte[] frame(Camera.Size size, String code) throws Exception {
		// NV21 holds width*height luma bytes plus half as many chroma bytes; 640x480 gives 460800.
		// Filling with 255 makes the luma white. The 240x240 QR is then drawn into the top-left of
		// the luma plane as zeros, so the preview must be at least 240 pixels each way.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(nv21, (byte) 255);
		if (code != null) {
			BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
			for (int y = 0; y < qr.getHeight(); y++) {
				for (int x = 0; x < qr.getWidth(); x++) {
					if (qr.get(x, y)) {
						nv21[y * size.width + x] = 0;
					}
				}
			}
		}
		return nv21;
	}

	@Test
	public void phoneStep() throws Exception {
		// A registered number gets the error and keeps the step 1 button disabled.
		tv(R.id.et_telephone).setText("13800000000");
		waitFor(() -> tv(R.id.et_telephone).getError() != null);
		assertEquals("该帐号已注册不能再注册！", error(R.id.et_telephone));
		assertFalse(act.findViewById(R.id.btn_step1).isEnabled());

		toStep(2);
		assertTrue(shown(R.id.ll_register_step2));
		assertFalse(shown(R.id.ll_register_step1));
		assertEquals("验证码已经发送到" + PHONE + "，请注意查收。", text(R.id.tv_send_tip));
		waitForRequest("/smsValdate.do");
		// The backend's cleartext record must not hold the SMS request.
		assertFalse(backend.cleartext().contains("smsValdate"));// 验证码经 TLS 往来
		TextView again = tv(R.id.btn_again);
		assertFalse(again.isEnabled());
		assertEquals("重新发送(60秒)", again.getText().toString());
		// The resend button counts down from 60 seconds; after 61 seconds of looper time it is
		// enabled with its plain label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(again.isEnabled());
		assertEquals("重新发送", again.getText().toString());
	}

	@Test
	public void failedPhoneCheckKeepsStepOneOpen() throws Exception {
		// The button starts disabled, and while every answer is an error it still becomes enabled,
		// so a failed check does not lock the user on step 1.
		HttpServer down = proxyAnswering500();
		try {
			tv(R.id.et_telephone).setText(PHONE);
			assertFalse(act.findViewById(R.id.btn_step1).isEnabled());
			waitFor(() -> act.findViewById(R.id.btn_step1).isEnabled());
		} finally {
			down.stop(0);
			Backend.start();
		}
		click(R.id.btn_step1);
		assertTrue(shown(R.id.ll_register_step2));
	}

	@Test
	public void codeStep() throws Exception {
		toStep(2);
		// A wrong code sets the error and keeps step 2; toStep(3) then succeeds with the real
		// code.
		tv(R.id.et_valid_code).setText("000000");
		click(R.id.btn_step2);
		assertEquals("输入验证码错误！", error(R.id.et_valid_code));
		toStep(3);
		assertTrue(shown(R.id.ll_register_step3));
	}

	@Test
	public void userStep() throws Exception {
		toStep(3);
		// Each case is name, password, confirmation and the expected error. Errors are cleared
		// after every case, so the next case reads only its own.
		String[][] cases = { { "", "123456", "123456", "姓名不能为空！" }, { "王五", "", "", "密码不能为空！" },
				{ "王五", "12345", "12345", "密码位数不能低于6！" }, { "王五", "123456", "123457", "密码跟确认密码不匹配！" } };
		for (String[] c : cases) {
			user(c[0], c[1], c[2]);
			// Reads the first field with an error, in the order name, password, confirmation.
			String shownError = tv(R.id.et_name).getError() != null ? error(R.id.et_name)
					: tv(R.id.et_password).getError() != null ? error(R.id.et_password) : error(R.id.et_config_pwd);
			assertEquals(c[3], shownError);
			assertTrue(shown(R.id.ll_register_step3));
			for (int id : new int[] { R.id.et_name, R.id.et_password, R.id.et_config_pwd }) {
				tv(id).setError(null);
			}
		}
		user("王五", "654321", "654321");
		assertTrue(shown(R.id.ll_register_step4));
	}

	@Test
	public void carStep() throws Exception {
		// open() is called again after setting these properties, so the new activity starts with
		// this location and fills the prefix 粤B itself.
		System.setProperty("baidu.location.lat", "22.54");
		System.setProperty("baidu.location.lon", "114.06");
		System.setProperty("baidu.location.province", "广东省");
		System.setProperty("baidu.location.city", "深圳市");
		open();
		toStep(4);
		waitFor(() -> text(R.id.tv_plate_pre).equals("粤B"));

		// Validation runs in a fixed order: plate length, then brand, series and model, each
		// reported by toast.
		tv(R.id.et_car_plate).setText("A12");
		click(R.id.btn_step4);
		assertEquals("车牌号不正确！", latestToast());
		tv(R.id.et_car_plate).setText("A1234");
		click(R.id.btn_step4);
		assertEquals("车品牌不能为空！", latestToast());

		pickPrefix(0, 2);
		assertEquals("京C", text(R.id.tv_plate_pre));
		click(R.id.ll_car_brand);
		// Picking only a brand and then only a series shows that each level can be chosen from its
		// own row.
		pick(act, 1);// 只选品牌
		assertEquals("大众", text(R.id.tv_car_brand));
		click(R.id.btn_step4);
		assertEquals("车系不能为空！", latestToast());
		click(R.id.ll_car_series);
		pick(act, 0);// 车系，不选车型
		assertEquals("帕萨特", text(R.id.tv_car_series));
		click(R.id.btn_step4);
		assertEquals("车型不能为空！", latestToast());
		click(R.id.ll_car_model);
		pick(act, 0);
		assertEquals("2015款 1.8TSI 尊荣版", text(R.id.tv_car_model));
		click(R.id.ll_car_brand);
		// Picking a new brand replaces the earlier series and model with the chain just chosen.
		pick(act, 0, 1, 0);// 品牌、车系、车型一次选完
		assertEquals("奥迪 Q5 2015款 40 TFSI 技术型",
				text(R.id.tv_car_brand) + " " + text(R.id.tv_car_series) + " " + text(R.id.tv_car_model));
		click(R.id.btn_step4);
		assertTrue(shown(R.id.ll_register_step5));
	}

	@Test
	public void submitStep() throws Exception {
		// toStep never fills et_busiCode, yet the check sends busiCode dc888888, the value the
		// field already holds.
		toStep(5);
		click(R.id.btn_step5);
		waitFor(() -> message(dialog()).contains("帐号"));
		assertEquals("注册成功\n帐号:" + PHONE, message(dialog()));
		assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("/checkBCode.do") && r.contains("busiCode=dc888888")));
		// Confirming the success dialog saves the login and finishes the activity; the full
		// registration request follows.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PHONE, UtilPreference.getStringValue(act, "userName"));
		assertEquals("654321", UtilPreference.getStringValue(act, "password"));
		assertTrue(act.isFinishing());
		waitForRequest("/guest/RegisterOther");
		// The password must not appear in the backend's cleartext record.
		assertFalse(backend.cleartext().contains("654321"));// 密码不以明文传输
		assertEquals("粤BA1234", backend.find(backend.list("reg_users"), "account", PHONE).get("chePai").getAsString());
		assertEquals("12", backend.find(backend.list("reg_users"), "account", PHONE).get("carSeriesId").getAsString());

		// 同一手机号不能再注册
		open();
		tv(R.id.et_telephone).setText(PHONE);
		waitFor(() -> tv(R.id.et_telephone).getError() != null);
		assertEquals("该帐号已注册不能再注册！", error(R.id.et_telephone));
	}

	@Test
	public void malformedPhone() {
		// Eleven digits enable the button, but the format check on click still rejects the number
		// and step 1 stays.
		tv(R.id.et_telephone).setText("12345678901");
		waitFor(() -> act.findViewById(R.id.btn_step1).isEnabled());
		click(R.id.btn_step1);
		assertEquals("输入手机号格式不正确！", error(R.id.et_telephone));
		assertTrue(shown(R.id.ll_register_step1));
	}

	@Test
	public void scannedUnknownCodeAndRefusedSubmit() throws Exception {
		// Starts the scanner the page requested; the preview SurfaceView is the first child of the
		// content view.
		toStep(5);
		click(R.id.ll_scan_qrcode);
		Intent scan = shadowOf(act).getNextStartedActivity();
		ActivityScanner scanner = Robolectric.buildActivity(ActivityScanner.class, scan).setup().get();
		SurfaceView preview = (SurfaceView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// Calling surfaceCreated on each callback stands for the surface coming up, so the scanner
		// opens its camera.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Camera camera = ReflectionHelpers.getField(scanner, "camera");
		// A blank frame holds no code, so the scanner keeps running; a frame with a code finishes
		// it and returns the text to et_busiCode.
		shadowOf(camera).invokePreviewCallback(frame(camera.getParameters().getPreviewSize(), null));
		assertFalse(scanner.isFinishing());
		shadowOf(camera).invokePreviewCallback(frame(camera.getParameters().getPreviewSize(), "xx0000"));
		assertTrue(scanner.isFinishing());
		shadowOf(act).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		assertEquals("xx0000", text(R.id.et_busiCode));
		click(R.id.btn_step5);
		waitForRequest("/checkBCode.do");
		waitFor(() -> "商户代码不存在！".equals(latestToast()));

		// 提交前此号已被注册：对话框报失败，页面不关
		JsonObject taken = backend.find(backend.list("reg_users"), "account", "13800000000").deepCopy();
		taken.addProperty("account", PHONE);
		backend.list("reg_users").add(taken);
		tv(R.id.et_busiCode).setText("sz0001");
		click(R.id.btn_step5);
		waitFor(() -> message(dialog()).contains("已注册"));
		assertEquals("该帐号已注册！", message(dialog()));
		assertFalse(act.isFinishing());
	}
}
