/*
 * Area row holding its own areaId and the parentId of the area above it, besides IdEntity's id and
 * timestamps.
 */
package com.tortevex.entity.area;

import com.tortevex.entity.IdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 区域
 */
@Entity
@Table(name = "area")
public class Area extends IdEntity {

	private Long areaId;

	/**
	 * Declared Integer while areaId is Long, so a parent value must fit in an int.
	 */
	private Integer parentId;

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
}
