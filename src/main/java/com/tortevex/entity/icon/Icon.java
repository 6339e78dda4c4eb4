/*
 * Icon row whose urlicon holds an image file name; Resource references it through a many-to-one
 * field.
 */
package com.tortevex.entity.icon;

import com.tortevex.entity.IdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 图标，如 icon-edit.png
 */
@Entity
@Table(name = "icon")
public class Icon extends IdEntity {

	private String urlicon;

	public String getUrlicon() {
		return urlicon;
	}

	public void setUrlicon(String urlicon) {
		this.urlicon = urlicon;
	}
}
