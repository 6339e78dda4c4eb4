/*
 * Named configuration constant with a required englishName, a text value, an isMemory flag and a
 * many-to-one link to its ConstantType. Values are kept as plain strings, so whoever reads one
 * parses it.
 */
package com.tortevex.entity.constantmanager;

import com.tortevex.entity.IdEntity;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 常量，isMemory 为 1 时常驻内存
 */
@Entity
@Table(name = "constant_manager")
public class ConstantManager extends IdEntity {

	/**
	 * Bean validation rejects null, empty and whitespace-only names; nothing here declares the
	 * name unique.
	 */
	@NotBlank
	private String englishName;

	private String constantValue;

	/**
	 * Integer, so it may also be null; only 1 is given a meaning by the class note.
	 */
	private Integer isMemory;

	@ManyToOne
	private ConstantType constantType;

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getConstantValue() {
		return constantValue;
	}

	public void setConstantValue(String constantValue) {
		this.constantValue = constantValue;
	}

	public Integer getIsMemory() {
		return isMemory;
	}

	public void setIsMemory(Integer isMemory) {
		this.isMemory = isMemory;
	}

	public ConstantType getConstantType() {
		return constantType;
	}

	public void setConstantType(ConstantType constantType) {
		this.constantType = constantType;
	}
}
