/*
 * Repository for Push entities that relies only on operations inherited from BaseDao.
 */
package com.tortevex.dao.push;

import com.tortevex.entity.push.Push;

import org.alqframework.orm.hibernate.BaseDao;

public interface PushDao extends BaseDao<Push> {

}
