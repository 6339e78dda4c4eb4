package com.tortevex.controller.captcha;

import com.tortevex.entity.log.LoginFalseLog;
import com.tortevex.service.log.LoginFalseLogService;

import java.awt.Color;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import nl.captcha.Captcha;
import nl.captcha.backgrounds.GradiatedBackgroundProducer;
import nl.captcha.gimpy.BlockGimpyRenderer;
import nl.captcha.servlet.CaptchaServletUtil;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 验证码
 *
 */
@RequestMapping("captcha")
@Controller
public class CaptchaController {

	/**
	 * Service used to look up and store per-user, per-day login failure records.
	 */
	@Autowired
	private LoginFalseLogService loginFalseLogService;

	/**
	 * Builds a 120x50 captcha image with a yellow-to-red gradient background, a border, noise and
	 * block distortion, keeps the Captcha object in the session under "mycaptcha" so its answer
	 * can be checked later, then streams the image to the response.
	 */
	@RequestMapping("get-captcha")
	public void getCaptcha(HttpServletRequest request, HttpServletResponse response) {
		GradiatedBackgroundProducer gbp = new GradiatedBackgroundProducer();
		gbp.setFromColor(Color.yellow);
		gbp.setToColor(Color.red);
		Captcha captcha = new Captcha.Builder(120, 50).addText().addBackground(gbp).addBorder().addNoise().gimp(new BlockGimpyRenderer(1))
				.build();
		// The session is created before the image is written, because a session cookie can't be
		// added once the response is committed.
		request.getSession(true).setAttribute("mycaptcha", captcha);
		CaptchaServletUtil.writeImage(response, captcha.getImage());
	}

	/**
	 * Reads Spring Security's last login exception from the session and, if its message is
	 * non-blank, records a failure for the session's user on today's date before redirecting back
	 * to the login page.
	 */
	@RequestMapping("forward-wrong")
	public String forwardWrong(HttpServletRequest request) {
		HttpSession httpSession = request.getSession();
		Exception exception = (Exception) httpSession.getAttribute("SPRING_SECURITY_LAST_EXCEPTION");
		// Stays 1 when there is no exception or its message is blank.
		int type = 1;
		if (exception != null) {
			String value = exception.getMessage();
			if (StringUtils.isNotBlank(value)) {
				LoginFalseLog loginFalseLog = new LoginFalseLog();
				loginFalseLog.setUserName((String) httpSession.getAttribute("j_username"));
				// A null or non-numeric "j_type" makes Integer.valueOf throw here.
				type = Integer.valueOf((String) httpSession.getAttribute("j_type"));
				Calendar calendar = Calendar.getInstance();
				loginFalseLog.setYear(calendar.get(Calendar.YEAR));
				// Calendar.MONTH is zero-based, so January (0) is stored as 1.
				loginFalseLog.setMonth(calendar.get(Calendar.MONTH) + 1);
				loginFalseLog.setDay(calendar.get(Calendar.DAY_OF_MONTH));
				loginFalseLog.setSessionId(httpSession.getId());
				// Looking up by user and date keeps one record per user per day and decides insert
				// versus increment.
				LoginFalseLog loginFalseLog2 = loginFalseLogService.getLoginFalseLogByDay(loginFalseLog.getUserName(), loginFalseLog.getYear(),
						loginFalseLog.getMonth(), loginFalseLog.getDay());
				if (loginFalseLog2 == null) {
					loginFalseLogService.saveAndModify(loginFalseLog);
				} else {
					// For example, a stored count of 2 becomes 3; the record keeps its first
					// session id.
					loginFalseLog2.setCount(loginFalseLog2.getCount() + 1);
					loginFalseLogService.saveAndModify(loginFalseLog2);
				}
			}
		}
		// The type is passed back so the login page can show the matching form.
		return "redirect:/login.jsp?error=1&type=" + type;
	}

}
