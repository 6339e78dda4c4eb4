/*
 * Columns shared by push messages: the message text, sender and receiver details, the creating IP,
 * the day as three integers, and a state code. As a mapped superclass it has no table of its own;
 * each subclass entity, such as PushLog, gets these columns in its own table along with IdEntity's
 * id and timestamps. It fixes no meaning for state, so each subclass assigns its own codes.
 */
package com.tortevex.entity.push;

import com.tortevex.entity.IdEntity;

import javax.persistence.MappedSuperclass;

/**
 * 推送的内容，待发送的推送和推送日志共有
 */
@MappedSuperclass
public abstract class PushContent extends IdEntity {

	private String title;

	private String content;

	private String pushKey;

	private String describer;

	private String receiveName;

	private String senderName;

	private String senderHead;

	/**
	 * Address of the request that created the push, stored as text.
	 */
	private String createdIp;

	/**
	 * The day is split into integer parts so rows can be grouped per day with plain equality; the
	 * full instant is still in IdEntity's createdTime.
	 */
	private Integer year;

	private Integer month;

	private Integer day;

	/**
	 * Meaning is set per subclass; PushLog's class note defines its codes.
	 */
	private Integer state;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPushKey() {
		return pushKey;
	}

	public void setPushKey(String pushKey) {
		this.pushKey = pushKey;
	}

	public String getDescriber() {
		return describer;
	}

	public void setDescriber(String describer) {
		this.describer = describer;
	}

	public String getReceiveName() {
		return receiveName;
	}

	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderHead() {
		return senderHead;
	}

	public void setSenderHead(String senderHead) {
		this.senderHead = senderHead;
	}

	public String getCreatedIp() {
		return createdIp;
	}

	public void setCreatedIp(String createdIp) {
		this.createdIp = createdIp;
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

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}
}
