/*
 * Enum of built-in roles, each carrying a name string equal to its constant's identifier.
 */
package com.tortevex.utils;

/**
 * 系统内置角色，SUPERADMIN 为 1 号角色
 */
public enum SystemRole {
	SUPERADMIN("SUPERADMIN");

	private final String name;

	SystemRole(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
