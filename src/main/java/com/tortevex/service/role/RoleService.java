/*
 * Role service contract that adds to BaseService lookups of all roles, a filtered EasyUI page,
 * single roles by name or description, and the resources granted to a role.
 */
package com.tortevex.service.role;

import com.tortevex.entity.resource.Resource;
import com.tortevex.entity.role.Role;

import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyuiResult;
import org.alqframework.orm.BaseService;

/**
 * 角色service
 *
 */
public interface RoleService extends BaseService<Role> {

	List<Role> getRoleAll();

	/**
	 * map carries filter values; page and rows are the page number and page size that EasyUI
	 * sends.
	 */
	EasyuiResult<List<Role>> getRolepage(Map<String, Object> map, Integer page, Integer rows);

	Role getRoleByName(String name);

	Role getRoleByDescript(String descript);

	List<Resource> getResourcesByRoleId(Long roleId);
}
