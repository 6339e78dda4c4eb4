/*
 * Login failure record for one user name on one calendar day, keeping the session id and a failure
 * count. The day is stored as three integer columns.
 */
package com.tortevex.entity.log;

import com.tortevex.entity.IdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 登录失败日志，每人每天一条
 */
@Entity
@Table(name = "login_false_log")
public class LoginFalseLog extends IdEntity {

	private String userName;

	/**
	 * Separate integer columns let a lookup match a day by plain equality, with no date
	 * arithmetic.
	 */
	private Integer year;

	private Integer month;

	private Integer day;

	private String sessionId;

	/**
	 * A new row already counts one failure; under the one-row-per-day rule, later failures that
	 * day raise this value instead of inserting rows.
	 */
	private Integer count = 1;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public Integer getDay() {
		return day;
	}

	public void setDay(Integer day) {
		this.day = day;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
