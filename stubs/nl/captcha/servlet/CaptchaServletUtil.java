/*
 * Stand-in for SimpleCaptcha's servlet helper, which the served simplecaptcha 1.3.0 jar leaves out:
 * writes the captcha image to the response as an uncached PNG.
 */
package nl.captcha.servlet;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletResponse;

public final class CaptchaServletUtil {

	private CaptchaServletUtil() {
	}

	public static void writeImage(HttpServletResponse response, BufferedImage image) {
		response.setHeader("Cache-Control", "no-store, no-cache");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);
		response.setContentType("image/png");
		try (OutputStream out = response.getOutputStream()) {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException("验证码图片写出失败", e);
		}
	}
}
