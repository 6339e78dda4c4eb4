/*
 * Sensitive word entry holding only a required name; SensitivityService saves, deletes, pages and
 * finds these words by name.
 */
package com.tortevex.entity.sensitivity;

import com.tortevex.entity.IdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 敏感词
 */
@Entity
@Table(name = "sensitivity")
public class Sensitivity extends IdEntity {

	@NotBlank
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
