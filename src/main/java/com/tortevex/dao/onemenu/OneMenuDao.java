/*
 * Repository for OneMenu that fetches the one row with isShow equal to 1; several such rows make
 * the query throw.
 */
package com.tortevex.dao.onemenu;

import com.tortevex.entity.onemenu.OneMenu;

import org.alqframework.orm.hibernate.BaseDao;
import org.springframework.data.jpa.repository.Query;

public interface OneMenuDao extends BaseDao<OneMenu> {
	@Query("from OneMenu o where o.isShow=1")
	public OneMenu findByIsShow();
}
