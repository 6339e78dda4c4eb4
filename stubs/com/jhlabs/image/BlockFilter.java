/*
 * Stand-in for JH Labs' BlockFilter in the java.awt.image.ImageFilter form that SimpleCaptcha 1.1.1
 * (BlockGimpyRenderer) was built against; the served com.jhlabs:filters 2.0.235 has another form.
 * It pixelates the image: each square of blockSize pixels takes the average colour of its pixels.
 */
package com.jhlabs.image;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

public class BlockFilter extends ImageFilter {

	private int blockSize = 2;
	private int width;
	private int height;
	private int[] pixels;

	public void setBlockSize(int blockSize) {
		this.blockSize = Math.max(1, blockSize);
	}

	@Override
	public void setDimensions(int width, int height) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
		super.setDimensions(width, height);
	}

	@Override
	public void setColorModel(ColorModel model) {
		super.setColorModel(ColorModel.getRGBdefault());
	}

	@Override
	public void setHints(int hints) {
		super.setHints(TOPDOWNLEFTRIGHT | COMPLETESCANLINES | SINGLEPASS | (hints & SINGLEFRAME));
	}

	@Override
	public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] source, int off, int scansize) {
		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				pixels[(y + j) * width + x + i] = model.getRGB(source[off + j * scansize + i] & 0xff);
			}
		}
	}

	@Override
	public void setPixels(int x, int y, int w, int h, ColorModel model, int[] source, int off, int scansize) {
		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				pixels[(y + j) * width + x + i] = model.getRGB(source[off + j * scansize + i]);
			}
		}
	}

	@Override
	public void imageComplete(int status) {
		if (status != IMAGEERROR && status != IMAGEABORTED && pixels != null) {
			for (int by = 0; by < height; by += blockSize) {
				for (int bx = 0; bx < width; bx += blockSize) {
					fillBlock(bx, by, Math.min(blockSize, width - bx), Math.min(blockSize, height - by));
				}
			}
			consumer.setPixels(0, 0, width, height, ColorModel.getRGBdefault(), pixels, 0, width);
		}
		super.imageComplete(status);
	}

	private void fillBlock(int x, int y, int w, int h) {
		long a = 0, r = 0, g = 0, b = 0;
		for (int j = y; j < y + h; j++) {
			for (int i = x; i < x + w; i++) {
				int p = pixels[j * width + i];
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
		}
		int n = w * h;
		int average = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
		for (int j = y; j < y + h; j++) {
			for (int i = x; i < x + w; i++) {
				pixels[j * width + i] = average;
			}
		}
	}
}
