/*
 * Plain JSON node, not an entity, for a checkable resource tree. id and text identify a resource,
 * checked marks whether it is selected, and the child nodes are serialized under the name
 * children.
 */
package com.tortevex.entity.resource;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * EasyUI tree 的节点：角色授权时的资源树
 */
public class ResourceTree {

	private Long id;

	private String text;

	private boolean checked;

	private List<ResourceTree> resourceTrees;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * The tree widget reads nested nodes from the children key, so the Java name resourceTrees
	 * never appears in JSON.
	 */
	@JsonProperty("children")
	public List<ResourceTree> getResourceTrees() {
		return resourceTrees;
	}

	public void setResourceTrees(List<ResourceTree> resourceTrees) {
		this.resourceTrees = resourceTrees;
	}
}
