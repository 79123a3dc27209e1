/*
 * Keeps one process-wide camera session for the scanner. init creates the single instance and get
 * returns it, null before init. openCamera attaches the camera to a surface and records the
 * preview size. startPreview must run before requestPreviewFrame or requestAutoFocus do anything,
 * since both check the previewing flag. Frames reach CaptureHandler.decode one at a time, so each
 * decode has to request the next frame. closeCamera stops the preview and releases the camera.
 */
package com.alrarix.m.app.modules.scanner.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.alrarix.m.app.modules.scanner.decoding.CaptureHandler;

import java.io.IOException;

/**
 * The one camera of the scanner: opens it on the preview surface, runs the preview and hands
 * single preview frames and auto-focus results to the decoding side.
 */
public final class CameraManager
{
	private static CameraManager cameraManager;

	private final Context context;
	private final FocusCallbackHandler focusCallback = new FocusCallbackHandler();
	private Camera camera;
	private boolean previewing;
	private int previewWidth;
	private int previewHeight;

	private CameraManager(Context context)
	{
		this.context = context;
	}

	public static void init(Context context)
	{
		// Later calls keep the first context and ignore their own.
		if (cameraManager == null)
		{
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get()
	{
		return cameraManager;
	}

	public void openCamera(SurfaceHolder holder) throws IOException
	{
		if (camera == null)
		{
			// Camera.open() with no id opens the back camera and returns null when the device has
			// none, hence the check.
			camera = Camera.open();
			if (camera == null)
			{
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewWidth = size.width;
			previewHeight = size.height;
		}
	}

	public void closeCamera()
	{
		if (camera != null)
		{
			// Stopping first also clears any pending one-shot frame request before the camera is
			// released.
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview()
	{
		if (camera != null && !previewing)
		{
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview()
	{
		if (camera != null && previewing)
		{
			// Clearing the one-shot callback keeps an already requested frame from reaching the
			// decoder after the preview stops.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** The next preview frame goes to handler.decode. */
	public void requestPreviewFrame(final CaptureHandler handler)
	{
		if (camera != null && previewing)
		{
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback()
			{
				@Override
				public void onPreviewFrame(byte[] data, Camera cam)
				{
					handler.decode(data, previewWidth, previewHeight);
				}
			});
		}
	}

	public void requestAutoFocus(Handler handler, int message)
	{
		if (camera != null && previewing)
		{
			focusCallback.setHandler(handler, message);
			camera.autoFocus(focusCallback);
		}
	}

	/** The centred square of the preview frame that is decoded, three quarters of its short side. */
	public Rect getFramingRect(int width, int height)
	{
		// Example: 1080 x 1920 gives side 810, left 135 and top 555, so the rect is (135, 555,
		// 945, 1365); integer division rounds down.
		int side = Math.min(width, height) * 3 / 4;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}

	public YuvCropLuminanceSource buildLuminanceSource(byte[] data, int width, int height)
	{
		Rect rect = getFramingRect(width, height);
		return new YuvCropLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
	}
}
