package com.tortevex.dao.log;

import com.tortevex.entity.log.LoginFalseLog;

import org.alqframework.orm.hibernate.BaseDao;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * 登录失败日志
 * @ClassName: LoginFalseLogDao
 *
 */
public interface LoginFalseLogDao extends BaseDao<LoginFalseLog>{
	
	/**
	 * 根据用户名和日期获取登录失败日志信息 
	 * @param userName
	 * @param year
	 * @param month
	 * @param day
	 * @return LoginFalseLog
	 */
	@Query("from LoginFalseLog l where l.userName=:userName and l.year=:year and l.month=:month and l.day=:day")
	LoginFalseLog  getLoginFalseLogByDay(@Param("userName")String userName,@Param("year")Integer year,@Param("month")Integer month,@Param("day")Integer day);
}
