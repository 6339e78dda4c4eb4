package com.tortevex.utils;

import org.alqframework.result.Result;

public interface AdditionalAuthenticationChecksValidater {
	/**
	 * 
	 * <br>
	 * <b>功能：</b><br>
	 * 实现登录时额外的安全校验<br>
	 * 
	 * @param authenticationUserName
	 *            登录用户名
	 * @param authenticationUserPassword
	 *            登录密码
	 * @return 返回Result<br>
	 */
	Result checkInfo(String authenticationUserName, String authenticationUserPassword);
}
