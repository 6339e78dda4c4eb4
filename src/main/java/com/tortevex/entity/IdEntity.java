/*
 * Mapped superclass that gives each extending entity a database-generated Long id plus creation
 * and update timestamps. The stamp callback runs before insert and before update, so both times
 * stay current without callers setting them. Jackson skips the handler and
 * hibernateLazyInitializer properties that Hibernate proxies carry.
 */
package com.tortevex.entity;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 实体基类：主键、创建时间和修改时间
 */
@MappedSuperclass
@JsonIgnoreProperties({ "handler", "hibernateLazyInitializer" })
public abstract class IdEntity {

	// With IDENTITY, id stays null until the insert runs and the column generates it.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Temporal(TemporalType.TIMESTAMP)
	private Date createdTime;

	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	// updateTime is overwritten on every persist and update. createdTime is filled only while it
	// is still null, so a value a caller set is kept and later updates never move it.
	@PrePersist
	@PreUpdate
	protected void stamp() {
		updateTime = new Date();
		if (createdTime == null) {
			createdTime = updateTime;
		}
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
