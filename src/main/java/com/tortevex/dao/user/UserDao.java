/*
 * Repository for User that adds two JPQL lookups: one user by exact userName, and every user whose
 * role has a given id.
 */
package com.tortevex.dao.user;

import com.tortevex.entity.user.User;

import java.util.List;

import org.alqframework.orm.hibernate.BaseDao;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * 用户
 *
 */
public interface UserDao extends BaseDao<User> {

	/**
	 * Returns null when no user has the name.
	 */
	@Query("from User u where u.userName=:userName")
	User getUserByNameByUnLocal(@Param("userName") String userName);

	@Query("from User u where u.role.id=:roleId")
	List<User> getUsersByRoleId(@Param("roleId") Long roleId);
}
