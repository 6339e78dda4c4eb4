/*
 * Service contract for user log records: it inherits BaseService operations and adds a paged
 * listing plus lookups by session id, user id and state.
 */
package com.tortevex.service.log;

import com.tortevex.entity.log.UserLog;

import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyuiResult;
import org.alqframework.orm.BaseService;

public interface UserLogService extends BaseService<UserLog> {
	//分页查询日志
	public EasyuiResult<List<UserLog>> getUserLogPage(Map<String, Object> map,Integer page,Integer rows);
	UserLog getUserLogBySessionId(String sessionId);
	List<UserLog> getUserLogByUserId(Long userId);
	List<UserLog> getUserLogByState();
}
