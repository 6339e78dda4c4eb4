/*
 * Service contract for failed-login log entries, adding a lookup by user name and calendar day.
 */
package com.tortevex.service.log;

import com.tortevex.entity.log.LoginFalseLog;

import org.alqframework.orm.BaseService;

public interface LoginFalseLogService extends BaseService<LoginFalseLog> {
	LoginFalseLog getLoginFalseLogByDay(String userName,Integer year,Integer month,Integer day);
}
