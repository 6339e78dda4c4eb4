/*
 * Top-level menu entry with a display name and an isShow flag; Resource stores a plain oneMenuId
 * number rather than a mapped relation to this entity.
 */
package com.tortevex.entity.onemenu;

import com.tortevex.entity.IdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 一级菜单
 */
@Entity
@Table(name = "one_menu")
public class OneMenu extends IdEntity {

	private String name;

	private Integer isShow;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getIsShow() {
		return isShow;
	}

	public void setIsShow(Integer isShow) {
		this.isShow = isShow;
	}
}
