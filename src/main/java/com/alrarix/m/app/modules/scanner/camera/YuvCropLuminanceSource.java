/*
 * Presents a rectangle of a camera frame as a ZXing luminance source. The frame is read as one
 * byte per pixel, row-major with stride dataWidth. The crop offset is stored and applied on each
 * access rather than copying the frame up front: getRow and getMatrix return cropped bytes, and
 * toBitmap draws the same crop as opaque grey pixels.
 */
package com.alrarix.m.app.modules.scanner.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public final class YuvCropLuminanceSource extends LuminanceSource
{
	private final byte[] data;
	private final int dataWidth;
	private final int dataHeight;
	private final int left;
	private final int top;

	public YuvCropLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left,
			int top, int width, int height)
	{
		super(width, height);

		// Only the right and bottom edges are checked; for example, a 640-wide frame with left 500
		// and width 200 is rejected because 700 > 640.
		if (left + width > dataWidth || top + height > dataHeight)
		{
			throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
		}

		this.data = yuvData;
		this.dataWidth = dataWidth;
		this.dataHeight = dataHeight;
		this.left = left;
		this.top = top;
	}

	public Bitmap toBitmap()
	{
		final int width = getWidth();
		final int height = getHeight();
		final int[] pixels = new int[width * height];
		final byte[] data = this.data;
		// This is the index of the crop's top-left byte: dataWidth 640, top 10 and left 20 give
		// 6420, and each row then advances by dataWidth.
		int inputOffset = top * dataWidth + left;
		for (int y = 0; y < height; y++)
		{
			final int outputOffset = y * width;
			for (int x = 0; x < width; x++)
			{
				final int grey = data[inputOffset + x] & 0xff;
				// Copies the grey value into the red, green and blue channels: 0x80 times 0x010101
				// is 0x808080, and with opaque alpha the pixel is 0xFF808080.
				pixels[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
			}
			inputOffset += dataWidth;
		}

		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	@Override
	public byte[] getMatrix() {
		final int width = getWidth();
		final int height = getHeight();

		// If the caller asks for the entire underlying image, save the copy and give them the
		// original data.
		if (width == dataWidth && height == dataHeight)
		{
			return data;
		}

		final int area = width * height;
		final byte[] matrix = new byte[area];
		int inputOffset = top * dataWidth + left;

		// If the width matches the full width of the underlying data, perform a single copy.
		if (width == dataWidth)
		{
			// A full-width crop is one contiguous run of width*height bytes starting at the top
			// row.
			System.arraycopy(data, inputOffset, matrix, 0, area);
			return matrix;
		}

		// Otherwise copy one cropped row at a time.
		final byte[] yuv = data;
		for (int y = 0; y < height; y++)
		{
			final int outputOffset = y * width;
			System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
			inputOffset += dataWidth;
		}
		return matrix;
	}

	@Override
	public byte[] getRow(int y, byte[] row)
	{
		if (y < 0 || y >= getHeight())
		{
			throw new IllegalArgumentException("Requested row is outside the image: " + y);
		}
		final int width = getWidth();
		// A caller's buffer is reused when long enough, otherwise a new one is allocated, so
		// callers must use the returned array.
		if (row == null || row.length < width)
		{
			row = new byte[width];
		}
		// Crop row y maps to frame row y+top, shifted right by left columns.
		int offset = (y + top) * dataWidth + left;
		System.arraycopy(data, offset, row, 0, width);
		return row;
	}

	@Override
	public boolean isCropSupported() {
		return true;
	}
}
