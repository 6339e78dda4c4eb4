/*
 * Spring service over UserLogDao for user log entries. It offers save, fetch, delete, a filtered
 * page sorted by createdTime descending, and lookups by session id, by user id and by state. Reads
 * run in the class-level read-only transaction, while save and delete open read-write ones.
 */
package com.tortevex.service.impl.log;

import com.tortevex.dao.log.UserLogDao;
import com.tortevex.entity.log.UserLog;
import com.tortevex.service.log.UserLogService;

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
@Transactional(readOnly = true)
public class UserLogServiceImpl implements UserLogService {
	
	private static Logger logger = LoggerFactory
			.getLogger(UserLogServiceImpl.class);

	@Autowired
	private UserLogDao userLogDao;

	@Override
	@Transactional
	public boolean delete(Long id) {
		// Exceptions from the DAO are swallowed and reported only as false.
		try {
			this.userLogDao.delete(id);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public UserLog get(Long id) {
		return this.userLogDao.findOne(id);
	}

	@Override
	@Transactional
	public UserLog saveAndModify(UserLog userLog) {
		return this.userLogDao.save(userLog);
	}

	@Override
	public EasyuiResult<List<UserLog>> getUserLogPage(Map<String, Object> map,
			Integer page, Integer rows) {
		Map<String, SearchFilter> filter = SearchFilter.parse(map);
		Specification<UserLog> specification = DynamicSpecifications
				.bySearchFilter(filter.values(), UserLog.class);
		// Page 1 with rows 10 becomes PageRequest(0, 10), the ten newest entries by createdTime; a
		// null page fails on unboxing before the query runs.
		Page<UserLog> userLogPage = this.userLogDao.findAll(specification,
				new PageRequest(page - 1, rows, new Sort(Sort.Direction.DESC,
						"createdTime")));
		return EasyUtils.returnPage(UserLog.class, userLogPage);
	}

	@Override
	public UserLog getUserLogBySessionId(String sessionId) {
		// Returns a single entry, whatever the DAO query yields for this session id.
		return this.userLogDao.getUserLogBySessionId(sessionId);
	}

	@Override
	public List<UserLog> getUserLogByUserId(Long userId) {
		// Returns every entry the DAO finds for the user, in the order the DAO returns them.
		return this.userLogDao.getUserLogByUserId(userId);
	}

	@Override
	public List<UserLog> getUserLogByState() {
		// Takes no argument, so the state it filters on is fixed inside the DAO query.
		return this.userLogDao.getUserLogByState();
	}
}
