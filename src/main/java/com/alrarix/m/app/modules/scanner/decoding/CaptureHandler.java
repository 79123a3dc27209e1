/*
 * Drives one scan loop on the main thread. The constructor sets the zxing hints, starts the camera
 * preview and asks for the first frame and a focus. Each frame goes to decode, which runs zxing on
 * a single worker thread and posts the outcome back as a message. A failure asks for the next
 * frame; a success clears the scanning flag and hands the result to the view, and restartScanning
 * begins again. The scanning flag gates both the frame loop and the focus loop, and quit ends them
 * for good by shutting the worker down.
 */
package com.alrarix.m.app.modules.scanner.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.alrarix.m.app.modules.scanner.ScannerView;
import com.alrarix.m.app.modules.scanner.camera.CameraManager;
import com.alrarix.m.app.modules.scanner.camera.YuvCropLuminanceSource;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the scan on the main thread: asks the camera for one preview frame at a time, decodes it
 * with zxing on a worker thread and hands a found code to the view; a frame without a code asks
 * for the next one.
 */
public final class CaptureHandler extends Handler
{
	private static final int DECODE_SUCCEEDED = 1;
	private static final int DECODE_FAILED = 2;
	private static final int AUTO_FOCUS = 3;

	private final ScannerView view;
	private final MultiFormatReader reader = new MultiFormatReader();
	/**
	 * One worker thread, so the shared reader is never used by two decodes at once.
	 */
	private final ExecutorService decoder = Executors.newSingleThreadExecutor();
	private boolean scanning;

	/** decodeFormats null: product and 1D barcodes and QR codes; characterSet null: zxing's guess. */
	public CaptureHandler(ScannerView view, Vector decodeFormats, String characterSet)
	{
		super(Looper.getMainLooper());
		this.view = view;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats == null || decodeFormats.isEmpty())
		{
			hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
					BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.CODE_39, BarcodeFormat.CODE_128,
					BarcodeFormat.ITF, BarcodeFormat.QR_CODE));
		}
		else
		{
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null)
		{
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		// The preview must run first, because requestPreviewFrame and requestAutoFocus do nothing
		// unless the camera is previewing.
		CameraManager.get().startPreview();
		restartScanning();
	}

	public void restartScanning()
	{
		scanning = true;
		CameraManager.get().requestPreviewFrame(this);
		// The focus request carries AUTO_FOCUS as its message code; handleMessage rearms focusing
		// when that code arrives while scanning.
		CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
		view.drawViewfinder();
	}

	/** Decodes one preview frame (YUV, width x height) on the worker thread. */
	public void decode(final byte[] data, final int width, final int height)
	{
		decoder.execute(new Runnable()
		{
			@Override
			public void run()
			{
				YuvCropLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
				Message message;
				try
				{
					Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
					// obtainMessage targets this handler, so sendToTarget from the worker delivers
					// the result on the main thread.
					message = obtainMessage(DECODE_SUCCEEDED, new Object[] { result, source.toBitmap() });
				}
				catch (Exception e)
				{
					// Any exception, including zxing finding no code in the frame, becomes a plain
					// failure message.
					message = obtainMessage(DECODE_FAILED);
				}
				finally
				{
					// reset clears the reader's state between frames, whatever the outcome.
					reader.reset();
				}
				message.sendToTarget();
			}
		});
	}

	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
		case DECODE_SUCCEEDED:
			// From here no new frame or focus is requested until restartScanning.
			scanning = false;
			Object[] found = (Object[]) message.obj;
			view.handleDecode((Result) found[0], (Bitmap) found[1]);
			break;
		case DECODE_FAILED:
			if (scanning)
			{
				CameraManager.get().requestPreviewFrame(this);
			}
			break;
		case AUTO_FOCUS:
			if (scanning)
			{
				CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			}
			break;
		}
	}

	public void quit()
	{
		scanning = false;
		CameraManager.get().stopPreview();
		// After shutdownNow the worker takes no new tasks, so a quit handler is not reused for
		// another scan.
		decoder.shutdownNow();
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
		removeMessages(AUTO_FOCUS);
	}
}
