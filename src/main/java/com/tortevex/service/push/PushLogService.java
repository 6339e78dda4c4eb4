/*
 * Service contract for push log records, limited to a paged, filtered listing and a save-or-update
 * that reports success as a boolean.
 */
package com.tortevex.service.push;

import com.tortevex.entity.push.PushLog;

import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyuiResult;

public interface PushLogService {
	
	EasyuiResult<List<PushLog>> getPushLogPage(Map<String, Object> map,
			Integer page, Integer rows);
	
	boolean saveAndModify(PushLog push);

}
