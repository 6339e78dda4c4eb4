/*
 * Menu and permission node in a self-referencing tree. Each Resource may point to a parent through
 * the pid column, and it lists its children through the inverse side of that link. It also
 * references an Icon and holds a oneMenuId number. Both tree links are hidden from JSON, so
 * serializing a node never walks from parent to child and back.
 */
package com.tortevex.entity.resource;

import com.tortevex.entity.IdEntity;
import com.tortevex.entity.icon.Icon;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import com.fasterxml.jackson.annotation.JsonIgnore;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 资源：resourceLevel 为 0 时是一级菜单，1 时是其子项；isMenu 为 0 时显示在菜单中
 */
@Entity
@Table(name = "resource")
public class Resource extends IdEntity {

	@NotBlank
	private String resourceName;

	@NotBlank
	private String resourceRealName;

	private String resourceUrl;

	private Integer resourceLevel;

	private Integer isMenu;

	@ManyToOne
	private Icon icon;

	/**
	 * Owning side of the parent link: setting this field is what writes pid. The read-only pid
	 * field maps the same column and is refreshed only when the row is reloaded.
	 */
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "pid")
	private Resource resource;

	/**
	 * Inverse side: adding a child to this list alone writes nothing, because the child's resource
	 * field must be set for pid to change. The list is not updated in memory when a child's parent
	 * changes.
	 */
	@JsonIgnore
	@OneToMany(mappedBy = "resource")
	private List<Resource> resources = new ArrayList<Resource>();

	/**
	 * A plain number with no mapped join, so loading a Resource never fetches a OneMenu.
	 */
	private Long oneMenuId;

	/** 父资源 id，只读，供按 pid 查询 */
	@Column(name = "pid", insertable = false, updatable = false)
	private Long pid;

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getResourceRealName() {
		return resourceRealName;
	}

	public void setResourceRealName(String resourceRealName) {
		this.resourceRealName = resourceRealName;
	}

	public String getResourceUrl() {
		return resourceUrl;
	}

	public void setResourceUrl(String resourceUrl) {
		this.resourceUrl = resourceUrl;
	}

	public Integer getResourceLevel() {
		return resourceLevel;
	}

	public void setResourceLevel(Integer resourceLevel) {
		this.resourceLevel = resourceLevel;
	}

	public Integer getIsMenu() {
		return isMenu;
	}

	public void setIsMenu(Integer isMenu) {
		this.isMenu = isMenu;
	}

	public Icon getIcon() {
		return icon;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
	}

	public Resource getResource() {
		return resource;
	}

	public void setResource(Resource resource) {
		this.resource = resource;
	}

	public List<Resource> getResources() {
		return resources;
	}

	public void setResources(List<Resource> resources) {
		this.resources = resources;
	}

	public Long getOneMenuId() {
		return oneMenuId;
	}

	public void setOneMenuId(Long oneMenuId) {
		this.oneMenuId = oneMenuId;
	}
}
