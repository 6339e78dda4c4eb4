/*
 * Software update record with a required title and version, an integer type code, and a
 * many-to-one link to the Attachment that holds its file. version is free text; the only check on
 * it is that it is not blank.
 */
package com.tortevex.entity.soft;

import com.tortevex.entity.IdEntity;
import com.tortevex.entity.attachment.Attachment;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 软件更新
 */
@Entity
@Table(name = "soft_update")
public class Update extends IdEntity {

	@NotBlank
	private String title;

	@NotBlank
	private String version;

	private Integer type;

	/**
	 * Many-to-one, so several updates may point at the same attachment row.
	 */
	@ManyToOne
	private Attachment attachment;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Attachment getAttachment() {
		return attachment;
	}

	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}
}
