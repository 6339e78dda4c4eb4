/*
 * Attachment row whose only own field is the file name in address; Update points to it
 * many-to-one, and AttachmentServiceImpl saves, loads and deletes it.
 */
package com.tortevex.entity.attachment;

import com.tortevex.entity.IdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 附件，address 为 upload/update 下的文件名
 */
@Entity
@Table(name = "attachment")
public class Attachment extends IdEntity {

	private String address;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
