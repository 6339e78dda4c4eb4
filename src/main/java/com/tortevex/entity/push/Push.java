/*
 * Persistent push row that adds a sender id and a receiver id to the content fields inherited from
 * PushContent, stored in the push table.
 */
package com.tortevex.entity.push;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 待发送的推送，state 为 0 时等待发送
 */
@Entity
@Table(name = "push")
public class Push extends PushContent {

	private Long senderId;

	private Long receiveId;

	public Long getSenderId() {
		return senderId;
	}

	public void setSenderId(Long senderId) {
		this.senderId = senderId;
	}

	public Long getReceiveId() {
		return receiveId;
	}

	public void setReceiveId(Long receiveId) {
		this.receiveId = receiveId;
	}
}
