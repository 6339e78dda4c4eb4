/*
 * Repository for LoggingEvent that adds nothing beyond the operations inherited from BaseDao.
 */
package com.tortevex.dao.logback;

import com.tortevex.entity.logback.LoggingEvent;

import org.alqframework.orm.hibernate.BaseDao;

public interface LoggingEventDao extends BaseDao<LoggingEvent>{

}
