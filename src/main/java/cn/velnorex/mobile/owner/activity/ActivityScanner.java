/*
 * Scans QR codes from the camera preview. The camera opens when the SurfaceView's surface is
 * created, and it sends every preview frame to a QRCodeReader. The first successful decode is
 * returned under Code with RESULT_OK and closes the page. The camera is released when the surface
 * is destroyed, on pause, or when opening fails.
 */
package cn.velnorex.mobile.owner.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫描商户二维码：摄像头预览的每一帧交给 ZXing 识别，读到的第一个码以 "Code" 交回
 */
public class ActivityScanner extends Container implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private Camera camera;
	private QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SurfaceView surfaceView = new SurfaceView(this);
		surfaceView.getHolder().addCallback(this);
		setContentView(surfaceView);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			// Releasing here covers a camera that opened but then failed a later setup step.
			releaseCamera();
			showErrorMsg("无法打开摄像头");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();
		releaseCamera();
	}

	private void releaseCamera() {
		if (camera != null) {
			// The callback is cleared before stopping so no more frames arrive, and camera is
			// nulled so a second release does nothing.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	// 预览帧为 NV21，前 宽x高 个字节是亮度
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The crop covers the whole frame, so a code anywhere in view can be found.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			String code = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			setResult(RESULT_OK, new Intent().putExtra("Code", code));
			finish();
		} catch (ReaderException e) {
			// 这一帧没有二维码，等下一帧
		} finally {
			// reset runs after every attempt, success or not, so no reader state carries over
			// between frames.
			reader.reset();
		}
	}
}
