/*
 * Login filter that checks the session captcha before passing the username and password check to
 * Spring Security. On success it stores the user in the session and saves a state-0 user log tied
 * to the session id. The captcha is removed before it is checked, so each captcha serves one
 * attempt only, right or wrong.
 */
package com.tortevex.security;

import com.tortevex.entity.log.UserLog;
import com.tortevex.entity.user.User;
import com.tortevex.service.log.UserLogService;
import com.tortevex.service.user.UserService;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import nl.captcha.Captcha;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * 登录：校验验证码（session 中的 mycaptcha，只用一次），在 session 中记下 j_username、j_type，
 * 登录成功后记下用户 user，并写入在线日志
 */
public class MyUsernamePasswordAuthenticationFilter extends UsernamePasswordAuthenticationFilter {

	@Autowired
	private UserService userService;
	@Autowired
	private UserLogService userLogService;

	@Override
	public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response)
			throws AuthenticationException {
		HttpSession session = request.getSession();
		// Username and type are stored before the captcha check, so they stay in the session even
		// when the captcha fails.
		session.setAttribute("j_username", obtainUsername(request));
		session.setAttribute("j_type", request.getParameter("j_type"));
		Captcha captcha = (Captcha) session.getAttribute("mycaptcha");
		session.removeAttribute("mycaptcha");
		// Two cases fail here without reaching the password check: a missing captcha (never
		// fetched, or already used), and a missing j_captcha parameter, which defaultString turns
		// into an empty string.
		if (captcha == null || !captcha.isCorrect(StringUtils.defaultString(request.getParameter("j_captcha")))) {
			throw new AuthenticationServiceException("验证码错误");
		}
		return super.attemptAuthentication(request, response);
	}

	@Override
	protected void successfulAuthentication(HttpServletRequest request, HttpServletResponse response, FilterChain chain,
			Authentication authResult) throws IOException, ServletException {
		User user = userService.getUserByNameByUnLocal(authResult.getName());
		HttpSession session = request.getSession();
		session.setAttribute("user", user);
		UserLog userLog = new UserLog();
		userLog.setSessionId(session.getId());
		userLog.setUserId(user.getId());
		userLog.setState(0);
		userLogService.saveAndModify(userLog);
		// The user log is saved before the superclass sets the security context and calls the
		// success handler.
		super.successfulAuthentication(request, response, chain, authResult);
	}
}
