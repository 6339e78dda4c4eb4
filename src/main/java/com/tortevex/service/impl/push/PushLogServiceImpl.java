/*
 * Reads and writes push log records. The paged query turns request parameters into search filters
 * and a JPA Specification, fetches one page with the most recently updated records first, and
 * wraps it for an EasyUI grid. The save method overrides the class's read-only transaction and
 * reports success as a boolean instead of throwing.
 */
package com.tortevex.service.impl.push;

import com.tortevex.dao.push.PushLogDao;
import com.tortevex.entity.push.PushLog;
import com.tortevex.service.push.PushLogService;

import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyUtils;
import org.alqframework.easyui.EasyuiResult;
import org.alqframework.orm.filter.DynamicSpecifications;
import org.alqframework.orm.filter.SearchFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly=true)
public class PushLogServiceImpl implements PushLogService {
	@Autowired
	private PushLogDao pushLogDao;
	
	private static Logger logger = LoggerFactory.getLogger(PushLogServiceImpl.class);
	
	@Override
	public EasyuiResult<List<PushLog>> getPushLogPage(Map<String, Object> params,
			Integer page, Integer rows) {
		Map<String, SearchFilter> filterMap = SearchFilter.parse(params);
		Specification<PushLog> pushLogSpecification = DynamicSpecifications.bySearchFilter(filterMap.values(), PushLog.class);
		// page - 1 maps the caller's 1-based page to Spring's 0-based index; for example, page 3
		// with rows 20 reads records 40 to 59 in updateTime-descending order.
		Page<PushLog> pushLogPage = pushLogDao.findAll(pushLogSpecification, 
				new PageRequest(page - 1, rows,new Sort(Sort.Direction.DESC,"updateTime")));
		return EasyUtils.returnPage(PushLog.class, pushLogPage);
	}

	@Transactional
	@Override
	public boolean saveAndModify(PushLog pushLogToSave) {
		// Any exception from save or from the log line is caught, logged and turned into false, so
		// callers learn of a failure only through the return value.
		PushLog pushLog = null;
		try {
			pushLog = pushLogDao.save(pushLogToSave);
			logger.info("新增推送成功，推送id为："+pushLog.getId());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("新增推送失败：",e);
		}
		return false;
	}
	
}
