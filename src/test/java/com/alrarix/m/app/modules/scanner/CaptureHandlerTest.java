package com.alrarix.m.app.modules.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.qrcode.QRCodeWriter;
import com.alrarix.m.app.modules.scanner.camera.CameraManager;
import com.alrarix.m.app.modules.scanner.decoding.CaptureHandler;
import com.alrarix.m.app.modules.scanner.view.ViewfinderView;
import com.alrarix.m.stub.CameraFrames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The scanner's decode path: camera frames from the stand-in, decoded by zxing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraFrames.class)
public class CaptureHandlerTest {
	/** Records what the decoding side hands the screen. */
	static class Screen implements ScannerView {
		Result result;
		int drawn;

		public ViewfinderView getViewfinderView() { return null; }
		public void setResultAndFinish(int resultCode, Intent intent) {}
		public void handleDecode(Result rawResult, Bitmap barcode) { result = rawResult; }
		public void drawViewfinder() { drawn++; }
		public Handler getHandler() { return null; }
		public void startActivity(Intent intent) {}
		public void goBack() {}
	}

	private void waitFor(Screen screen, int frames) throws Exception {
		for (int i = 0; i < 200 && screen.result == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void aQrFrameAfterAnEmptyOneIsDecoded() throws Exception {
		CameraManager.init(RuntimeEnvironment.getApplication());
		CameraManager.get().openCamera(new SurfaceView(RuntimeEnvironment.getApplication()).getHolder());
		Screen screen = new Screen();
		CaptureHandler handler = new CaptureHandler(screen, null, null);
		CameraFrames.feed(null);
		waitFor(screen, 1);
		assertNull(screen.result);
		CameraFrames.feed(new QRCodeWriter().encode("https://m.example.com/item?id=101", BarcodeFormat.QR_CODE, 240, 240));
		waitFor(screen, 1);
		assertEquals("https://m.example.com/item?id=101", screen.result.getText());
		assertEquals(BarcodeFormat.QR_CODE, screen.result.getBarcodeFormat());
		handler.quit();
		CameraManager.get().closeCamera();
	}
}
