/*
 * Repository for Role with single-result lookups by exact name or by exact descript.
 */
package com.tortevex.dao.role;

import com.tortevex.entity.role.Role;

import org.alqframework.orm.hibernate.BaseDao;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface RoleDao extends BaseDao<Role> {
	
	/**
	 * No match returns null; two roles with the same name make the query throw.
	 */
	@Query("from Role r where r.name=:name")
	Role getRoleByName(@Param("name")String name);
	
	@Query("from Role r where r.descript=:descript")
	Role getRoleByDescript(@Param("descript")String descript);
	
}
