/*
 * Repository for Update entries. getUpdateByVersionWeb returns the one row whose version string
 * matches exactly, or null when none does.
 */
package com.tortevex.dao.soft;

import com.tortevex.entity.soft.Update;

import org.alqframework.orm.hibernate.BaseDao;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface UpdateDao extends BaseDao<Update> {
	 @Query(value="from Update u where u.version =:version")
	 public Update getUpdateByVersionWeb(@Param("version") String version);
}
