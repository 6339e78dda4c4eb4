/*
 * Repository for UserLog rows, found by session id, or limited to state 0 either for one user or
 * across all users.
 */
package com.tortevex.dao.log;

import com.tortevex.entity.log.UserLog;

import java.util.List;

import org.alqframework.orm.hibernate.BaseDao;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * 用户在线日志
 * 
 *
 */
public interface UserLogDao extends BaseDao<UserLog>{
	
	/**
	 * Returns one entry; a session id shared by several rows makes the query throw.
	 */
	@Query("SELECT u FROM UserLog u WHERE u.sessionId=:sessionId")
	UserLog getUserLogBySessionId(@Param("sessionId")String sessionId);
	
	
	@Query("select u from UserLog u where u.userId=:userId and u.state=0")
	List<UserLog> getUserLogByUserId(@Param("userId")Long userId);
	
	
	@Query("select u from UserLog u where u.state=0")
	List<UserLog> getUserLogByState();
	

}
