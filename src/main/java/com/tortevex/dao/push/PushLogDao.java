/*
 * Repository for PushLog entities that relies only on operations inherited from BaseDao.
 */
package com.tortevex.dao.push;

import com.tortevex.entity.push.PushLog;

import org.alqframework.orm.hibernate.BaseDao;

public interface PushLogDao extends BaseDao<PushLog> {

}
