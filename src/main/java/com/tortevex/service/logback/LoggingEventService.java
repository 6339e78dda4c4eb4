/*
 * Exposes only a paged, filtered listing of stored logging events, returned in EasyUI result form.
 */
package com.tortevex.service.logback;

import com.tortevex.entity.logback.LoggingEvent;

import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyuiResult;

public interface LoggingEventService {
	EasyuiResult<List<LoggingEvent>> getLoggingEventPage(Map<String, Object> map,Integer page,Integer rows);
}
