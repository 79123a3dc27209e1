/*
 * setPreviewDisplay forces a 640x480 preview, unlike a real camera; feed writes the picture into
 * the luminance bytes only, leaving chroma at 0xff.
 */
package com.alrarix.m.stub;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.zxing.common.BitMatrix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Stands in for the camera device (a test's @Config(shadows = CameraFrames.class)): Robolectric's
 * camera that a test feeds preview frames, each a picture (zxing BitMatrix, black on white) turned
 * into the YUV bytes a 640x480 preview delivers.
 */
@Implements(Camera.class)
public class CameraFrames extends ShadowCamera {
	public static final int WIDTH = 640, HEIGHT = 480;
	/** The camera the app last showed on a surface. */
	public static CameraFrames current;

	@RealObject
	private Camera camera;

	@Implementation
	@Override
	protected void setPreviewDisplay(SurfaceHolder holder) {
		super.setPreviewDisplay(holder);
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(WIDTH, HEIGHT);
		camera.setParameters(parameters);
		current = this;
	}

	/** Hands the app one frame showing picture in the middle of a white field (null: all white). */
	public static void feed(BitMatrix picture) {
		byte[] yuv = new byte[WIDTH * HEIGHT * 3 / 2];
		java.util.Arrays.fill(yuv, (byte) 0xff);
		if (picture != null) {
			int left = (WIDTH - picture.getWidth()) / 2, top = (HEIGHT - picture.getHeight()) / 2;
			for (int y = 0; y < picture.getHeight(); y++) {
				for (int x = 0; x < picture.getWidth(); x++) {
					yuv[(top + y) * WIDTH + left + x] = picture.get(x, y) ? 0 : (byte) 0xff;
				}
			}
		}
		current.invokePreviewCallback(yuv);
	}
}
