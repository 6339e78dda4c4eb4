package com.tortevex.dao.icon;

import com.tortevex.entity.icon.Icon;

import org.alqframework.orm.hibernate.BaseDao;

/**
 * 图标
 * @ClassName: IconDao
 *
 */
public interface IconDao extends BaseDao<Icon>{
}
