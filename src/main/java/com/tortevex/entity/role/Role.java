/*
 * Named role with an optional description and a many-to-many list of Resource entries stored in
 * role_resource, role_id against resource_id. Role owns this link, so editing or replacing its
 * resources list is what rewrites the join rows when the role is flushed. The list is hidden from
 * JSON, so role payloads carry only the name and description besides IdEntity's fields.
 */
package com.tortevex.entity.role;

import com.tortevex.entity.IdEntity;
import com.tortevex.entity.resource.Resource;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import com.fasterxml.jackson.annotation.JsonIgnore;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 角色
 */
@Entity
@Table(name = "role")
public class Role extends IdEntity {

	@NotBlank
	private String name;

	private String descript;

	@JsonIgnore
	@ManyToMany
	@JoinTable(name = "role_resource", joinColumns = @JoinColumn(name = "role_id"), inverseJoinColumns = @JoinColumn(name = "resource_id"))
	private List<Resource> resources = new ArrayList<Resource>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public List<Resource> getResources() {
		return resources;
	}

	public void setResources(List<Resource> resources) {
		this.resources = resources;
	}
}
