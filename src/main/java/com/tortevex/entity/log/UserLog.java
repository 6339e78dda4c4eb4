/*
 * Session record linking a servlet session id to a user id, with a state code for whether that
 * session is online.
 */
package com.tortevex.entity.log;

import com.tortevex.entity.IdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 用户在线日志，state 为 0 时在线
 */
@Entity
@Table(name = "user_log")
public class UserLog extends IdEntity {

	private String sessionId;

	private Long userId;

	/**
	 * Only 0 has a meaning given in the class note; other values are not defined here.
	 */
	private Integer state;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}
}
