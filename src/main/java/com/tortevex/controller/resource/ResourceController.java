/*
 * Handles admin requests for a tree of resources: the list page and its JSON data, the edit form,
 * saving, and deleting by id. Saving validates the bound resource, checks name uniqueness for new
 * records, resolves the icon and the parent from their ids, and links a child to its parent, which
 * also supplies the child's one-menu id. After a successful save, if the session user's role id is
 * 1, role 1 is given every resource. The security metadata source then reloads its request map so
 * access rules match the new data.
 */
package com.tortevex.controller.resource;

import com.tortevex.entity.icon.Icon;
import com.tortevex.entity.onemenu.OneMenu;
import com.tortevex.entity.resource.Resource;
import com.tortevex.entity.role.Role;
import com.tortevex.entity.user.User;
import com.tortevex.security.MyFilterInvocationSecurityMetadataSource;
import com.tortevex.service.icon.IconService;
import com.tortevex.service.onemenu.OneMenuService;
import com.tortevex.service.resource.ResourceService;
import com.tortevex.service.role.RoleService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.alqframework.bean.MyBeanUtils;
import org.alqframework.webmvc.springmvc.Result;
import org.alqframework.webmvc.springmvc.SpringMVCUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("resource")
public class ResourceController {
	@Autowired
	private ResourceService resourceService;
	@Autowired
	private IconService iconService;
	@Autowired
	private RoleService roleService;

	@Autowired
	private OneMenuService oneMenuService;

	@Autowired
	private MyFilterInvocationSecurityMetadataSource securityMetadataSource;

	/**
	 * Returns only the view name; the page fetches its rows from resource-list-data.
	 */
	@RequestMapping("resource-list")
	public String resourceList() {
		return "resource/resource-list";
	}

	@RequestMapping("resource-list-data")
	@ResponseBody
	public List<Resource> resourceListData(
			@RequestParam(value = "id", defaultValue = "0", required = false) Long id, HttpServletRequest request) {
		List<Resource> resources = null;
		if (id == 0) {
			resources = resourceService.getResourceBylevel(0);
		} else {
			resources = resourceService.getResourcesByParentId(id);
		}
		return resources;
	}

	@RequestMapping("resource-input")
	public String resourceInput(Model model, @RequestParam(value = "id", required = false) Long id) {
		Resource resource1 = null;
		if (id != null) {
			resource1 = resourceService.get(id);
			if (resource1 != null) {
				model.addAttribute(resource1);
			}
		}
		List<Icon> icons = iconService.getIconsAll();
		List<Resource> resources = resourceService.getResourceBylevel(0);
		List<OneMenu> oneMenus = oneMenuService.findAll();
		model.addAttribute("icons", icons);
		model.addAttribute("resources", resources);
		model.addAttribute("oneMenus", oneMenus);
		return "resource/resource-input";
	}

	@RequestMapping("resource-add")
	@ResponseBody
	@Transactional
	public Result resourceAdd(@Valid Resource resource, BindingResult br,
			@RequestParam(value = "parentId", required = false) Long parentId, HttpServletRequest request) {
		// 判断是否验证是否通过
		if (!br.hasErrors()) {
			// 判断是否新增
			if (resource.getId() == null) {
				// 验证整个表，资源名称有没有重复
				if (resourceService.getResourceByResourceName(resource.getResourceName()) != null) {
					return SpringMVCUtils.returnError("资源名称重复，请重新输入");
				}
				// 验证整个表，资源真实名称有没有存在
				if (resourceService.getResourceByResourceRealName(resource.getResourceRealName()) != null) {
					return SpringMVCUtils.returnError("资源真实名称重复，请重新输入");
				}
				// Replaces the icon bound from the request with the one loaded by its id.
				resource.setIcon(iconService.get(resource.getIcon().getId()));
				// 判断是否是最高层次的
				if (resource.getResourceLevel() != 0) {
					// For a child, the new resource is saved, then added to the parent's children
					// and the parent is saved.
					Resource parentResource = resourceService.get(parentId);
					resource.setResource(parentResource);
					resource.setOneMenuId(parentResource.getOneMenuId());
					resourceService.saveAndModify(resource);
					parentResource.getResources().add(resource);
					resourceService.saveAndModify(parentResource);
				}
				// A level 0 resource is saved only here; a null result from the save is reported
				// as a system error.
				if (resourceService.saveAndModify(resource) != null) {
					// 超级管理员角色重新赋予全部资源
					User user = (User) request.getSession().getAttribute("user");
					// Only an acting user with role id 1 causes role 1 to receive the full current
					// resource list, including this resource.
					if (user.getRole().getId() == 1) {
						Role role = roleService.get(1l);
						role.setResources(resourceService.getResourceAll());
						roleService.saveAndModify(role);
					}
					securityMetadataSource.loadRequestMap();
					return SpringMVCUtils.returnSuccess("资源保存成功");
				} else {
					return SpringMVCUtils.returnError("系统错误，请联系管理员");
				}

			} else {
				// The stored children are copied onto the incoming object before the two are
				// passed to MyBeanUtils.propertyUtils; resource2 is the entity that gets saved.
				Resource resource2 = resourceService.get(resource.getId());
				resource.setResources(resource2.getResources());
				// 属性重新赋值
				MyBeanUtils.propertyUtils(resource2, resource);
				resource2.setIcon(iconService.get(resource.getIcon().getId()));
				// 判断是否是一级菜单
				if (resource.getResourceLevel() != 0) {
					Resource parentResource = resourceService.get(parentId);
					resource2.setOneMenuId(parentResource.getOneMenuId());
					resource2.setResource(parentResource);
					parentResource.getResources().add(resource2);
					resourceService.saveAndModify(parentResource);
				}
				if (resourceService.saveAndModify(resource2) != null) {
					// 一级菜单更新后，同步更新所属的一级菜单
					if (resource2.getResourceLevel() == 0) {
						// Passes the top-level resource's one-menu id and its own id to
						// updateOneMenu.
						resourceService.updateOneMenu(resource2.getOneMenuId(), resource2.getId());
					}
					User user = (User) request.getSession().getAttribute("user");
					if (user.getRole().getId() == 1) {
						Role role = roleService.get(1l);
						role.setResources(resourceService.getResourceAll());
						roleService.saveAndModify(role);
					}
					securityMetadataSource.loadRequestMap();
					return SpringMVCUtils.returnSuccess("资源保存成功");
				} else {
					return SpringMVCUtils.returnError("系统错误，请联系管理员");
				}
			}

		} else {
			return SpringMVCUtils.returnError(br);
		}

	}

	@RequestMapping("resource-delete")
	@ResponseBody
	public Result resourceDelete(@RequestParam("id") String id) {
		// Takes comma-separated ids, e.g. "3,7" deletes 3 then 7; StringUtils.split drops empty
		// tokens, so "3,,7" acts the same.
		String[] ids = StringUtils.split(id, ",");
		try {
			for (String string : ids) {
				resourceService.delete(Long.parseLong(string));
			}
			return SpringMVCUtils.returnSuccess("删除用户成功");
		} catch (Exception e) {
			return SpringMVCUtils.returnError("删除用户失败,请先删除角色中的资源权限");
		}
	}

}
