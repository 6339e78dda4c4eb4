/*
 * Category that ConstantManager rows point to many-to-one; besides IdEntity's fields it carries
 * only typeName.
 */
package com.tortevex.entity.constantmanager;

import com.tortevex.entity.IdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 常量类型
 */
@Entity
@Table(name = "constant_type")
public class ConstantType extends IdEntity {

	/**
	 * Validation rejects null, empty and whitespace-only names.
	 */
	@NotBlank
	private String typeName;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
