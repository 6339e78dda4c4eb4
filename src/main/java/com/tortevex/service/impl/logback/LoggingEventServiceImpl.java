/*
 * Serves one page of stored logging events for an EasyUI grid. Request parameters are parsed into
 * search filters and turned into a JPA Specification. The DAO runs that Specification with paging
 * and newest-first sorting, and EasyUtils wraps the page in the grid's result type. The
 * class-level transaction is read-only.
 */
package com.tortevex.service.impl.logback;

import com.tortevex.dao.logback.LoggingEventDao;
import com.tortevex.entity.logback.LoggingEvent;
import com.tortevex.service.logback.LoggingEventService;

import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyUtils;
import org.alqframework.easyui.EasyuiResult;
import org.alqframework.orm.filter.DynamicSpecifications;
import org.alqframework.orm.filter.SearchFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly=true)
public class LoggingEventServiceImpl implements LoggingEventService {
	@Autowired
	private LoggingEventDao loggingEventDao;
	
	/**日志显示*/
	@Override
	public EasyuiResult<List<LoggingEvent>> getLoggingEventPage(Map<String, Object> params,Integer page, Integer rows){
		Map<String, SearchFilter> filterMap = SearchFilter.parse(params);
		
		// Only the filter values are used; the keys of the parsed map play no further part.
		Specification<LoggingEvent> loggingEventSpecification = DynamicSpecifications.bySearchFilter(filterMap.values(), LoggingEvent.class);
		
		// The caller's page is 1-based and PageRequest is 0-based, so page 1 becomes index 0; rows
		// are ordered by timestmp, newest first.
		Page<LoggingEvent> loggingEventDaoPage = loggingEventDao.findAll(loggingEventSpecification, 
				new PageRequest(page - 1, rows,new Sort(Sort.Direction.DESC,"timestmp")));
		return EasyUtils.returnPage(LoggingEvent.class, loggingEventDaoPage);
	}
	
	
}
