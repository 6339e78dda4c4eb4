/*
 * Stores, deletes and looks up records of failed logins by delegating to a DAO, with no logic of
 * its own. The class-level read-only transaction covers the lookups, while save and delete declare
 * their own writable transactions.
 */
package com.tortevex.service.impl.log;

import com.tortevex.dao.log.LoginFalseLogDao;
import com.tortevex.entity.log.LoginFalseLog;
import com.tortevex.service.log.LoginFalseLogService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class LoginFalseLogServiceImpl implements LoginFalseLogService {
	
	private static Logger logger = LoggerFactory
			.getLogger(LoginFalseLogServiceImpl.class);

	@Autowired
	private LoginFalseLogDao loginFalseLogDao;

	@Override
	@Transactional
	public LoginFalseLog saveAndModify(LoginFalseLog t) {
		return this.loginFalseLogDao.save(t);
	}

	@Override
	@Transactional
	public boolean delete(Long id) {
		// Any failure is caught and logged by message only, so callers see false rather than an
		// exception.
		try {
			this.loginFalseLogDao.delete(id);
			return true;
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		return false;
	}

	@Override
	public LoginFalseLog get(Long id) {
		return this.loginFalseLogDao.findOne(id);
	}

	@Override
	public LoginFalseLog getLoginFalseLogByDay(String userName, Integer year, Integer month, Integer day) {
		// Matching on user name and calendar day is done entirely by the DAO query.
		return this.loginFalseLogDao.getLoginFalseLogByDay(userName, year, month, day);
	}
}
