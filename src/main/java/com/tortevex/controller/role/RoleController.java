/*
 * Spring MVC controller for role administration: it serves the role list page, the EasyUI paged
 * role data, the add and edit form, role deletion, and the assignment of resources to a role
 * through a two-level checkbox tree. view-role-tree builds that tree from the top-level resources
 * and their children, marking the children the role already holds. submit-resource takes the
 * checked ids back and replaces the role's whole resource list. Role id 1 is treated as the super
 * administrator role: it is filtered out for other users and cannot be deleted.
 */
package com.tortevex.controller.role;

import com.tortevex.entity.resource.Resource;
import com.tortevex.entity.resource.ResourceTree;
import com.tortevex.entity.role.Role;
import com.tortevex.entity.user.User;
import com.tortevex.service.resource.ResourceService;
import com.tortevex.service.role.RoleService;
import com.tortevex.service.user.UserService;
import com.tortevex.utils.SystemRole;
import com.tortevex.utils.WebUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.alqframework.bean.MyBeanUtils;
import org.alqframework.easyui.EasyuiResult;
import org.alqframework.webmvc.servlet.ServletUtils;
import org.alqframework.webmvc.springmvc.Result;
import org.alqframework.webmvc.springmvc.SpringMVCUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("role")
@Controller
public class RoleController {
	@Autowired
	private RoleService roleService;
	@Autowired
	private UserService userService;
	@Autowired
	private ResourceService resourceService;

	/**
	 * tree形式显示用户资源列表
	 */
	@RequestMapping("tree-role-list")
	public String treeRoleList(Model model, @RequestParam("roleId") Long roleId) {
		model.addAttribute("roleId", roleId);
		return "role/tree-role-list";
	}
	
	/**
	 * 为角色进行资源赋值
	 * 选中二级资源时，同时加入其一级父资源
	 */
	@RequestMapping("submit-resource")
	@ResponseBody
	public Result submitResource(@RequestParam("ids") String ids,@RequestParam("roleId") Long roleId) {
		// An empty ids string gives no tokens, so the role ends up with an empty resource list.
		String[] strings = StringUtils.split(ids,",");
		//所要添加进入数据库的资源
		List<Resource> resources = new ArrayList<>();
		for (String string : strings) {
			Resource resource = resourceService.get(Long.parseLong(string));
			// For a level-1 resource, its parent is added once. For example, ids "5,6" where both
			// have parent 2 give [2, 5, 6]. The duplicate check only scans the resources collected
			// so far.
			if(resource.getResourceLevel() == 1){
				Long id = resource.getResource().getId();
				boolean exists = false;
				for (Resource resource2 : resources) {
					if(Objects.equals(resource2.getId(), id)){
						  exists = true;
						  break;
					}
				}
				if(!exists){
					resources.add(resourceService.get(id));
				}
			}
			resources.add(resource);
		}
		//赋值表格，维护中间表
		Role role = roleService.get(roleId);
		// The new list replaces the previous assignment rather than being merged with it, so
		// resources that are not submitted are removed from the role.
		role.setResources(resources);
		// saveAndModify returning null is the only failure signal checked here.
		if(roleService.saveAndModify(role) != null){
			return SpringMVCUtils.returnSuccess("角色资源设置成功");
		}else{
			return SpringMVCUtils.returnError("资源设置失败");
		}
	}

	
	/**
	 * 显示角色授权树形结构
	 */
	@RequestMapping("view-role-tree")
	@ResponseBody
	public List<ResourceTree> viewRoleTree(@RequestParam("roleId") Long roleId) {
		// 取出角色所拥有的权限
		List<Resource> roleResources = roleService.getResourcesByRoleId(roleId);
		// 取出所有的资源
		List<Resource> allResources = resourceService.getResourceBylevel(0);
		// The tree has exactly two levels. It has one node for each level-0 resource and one child
		// node for each of its sub-resources.
		List<ResourceTree> resourceTrees = new ArrayList<>();
		// 变成树形结构
		for (Resource resource : allResources) {
			ResourceTree resourceTree = new ResourceTree();
			resourceTree.setId(resource.getId());
			resourceTree.setText(resource.getResourceRealName());
			List<ResourceTree> resourceTrees1 = new ArrayList<>();
			List<Resource> resources = resource.getResources();
			for (Resource resource2 : resources) {
				ResourceTree resourceTree1 = new ResourceTree();
				resourceTree1.setId(resource2.getId());
				resourceTree1.setText(resource2.getResourceRealName());
				// Only child nodes get a checked flag. Top-level nodes are never marked here.
				for (Resource resource3 : roleResources) {
					if (Objects.equals(resource2.getId(), resource3.getId())) {
						resourceTree1.setChecked(true);
						break;
					}
				}
				resourceTrees1.add(resourceTree1);
			}
			resourceTree.setResourceTrees(resourceTrees1);
			resourceTrees.add(resourceTree);
		}
		return resourceTrees;
	}

	@RequestMapping("role-list")
	public String roleList() {
		return "role/role-list";
	}

	/**
	 * 角色分页列表，非超级管理员看不到超级管理员的角色
	 * 
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	@RequestMapping("role-list-data")
	@ResponseBody
	public EasyuiResult<List<Role>> roleListData(@RequestParam("page") Integer pageNo,
			@RequestParam("rows") Integer pageSize, HttpServletRequest request) {
		// Only request parameters whose names start with "search_" become query filters, with that
		// prefix removed.
		Map<String, Object> parameters = ServletUtils.getParametersStartingWith(request, "search_");
		// 如果不是超级管理员，就不能看到超级管理员的角色
		if (!WebUtils.getRoleName().equals(SystemRole.SUPERADMIN.getName())) {
			// This adds a filter keyed on id with the value 1, which is the super administrator
			// role id that roleDelete also protects.
			parameters.put("NQ_id", "1");
		}
		return roleService.getRolepage(parameters, pageNo, pageSize);
	}

	@RequestMapping("role-input")
	public String roleInput(Model model, @RequestParam(value = "id", required = false) Long id) {
		Role role = null;
		if (id != null) {
			role = roleService.get(id);
			if (role != null) {
				// The attribute name is derived from the class, so the view sees it as "role".
				// When the id is missing or unknown, the form renders empty for a new role.
				model.addAttribute(role);
			}
		}
		return "role/role-input";
	}

	@RequestMapping("role-add")
	@ResponseBody
	public Result roleAdd(@Valid Role role, BindingResult br) {
		// 判断是否验证是否通过
		if (!br.hasErrors()) {
			// 判断是否新增
			if (role.getId() == null) {
				// 验证整个表，角色的名字有没有重复
				if (roleService.getRoleByName(role.getName()) != null) {
					return SpringMVCUtils.returnError("您新增的角色名称已经重复，请重新输入");
				}
				// 验证整个表，角色描述有没有重复
				if (roleService.getRoleByDescript(role.getDescript()) != null) {
					return SpringMVCUtils.returnError("您新增的角色描述已经重复，请重新输入");
				}
				// 保存角色对象
				if (roleService.saveAndModify(role) != null) {
					return SpringMVCUtils.returnSuccess("角色保存成功");
				} else {
					return SpringMVCUtils.returnError("系统错误，请联系管理员");
				}
			} else {
				// On edit, the name and description uniqueness checks are not run. The stored role
				// is loaded so that its resource list survives the property copy, and role2 is the
				// object that gets saved.
				Role role2 = roleService.get(role.getId());
				// 不能有新增的资源，那就需要从role2的查询中加入
				role.setResources(role2.getResources());
				// 属性重新赋值
				MyBeanUtils.propertyUtils(role2, role);
				// 重新保存
				if (roleService.saveAndModify(role2) != null) {
					return SpringMVCUtils.returnSuccess("用户角色成功");
				} else {
					return SpringMVCUtils.returnError("系统错误，请联系管理员");
				}
			}

		} else {
			return SpringMVCUtils.returnError(br);
		}

	}

	@RequestMapping("role-delete")
	@ResponseBody
	public Result roleDelete(@RequestParam("id") String id) {
		// The ids are processed in order and each role is deleted immediately. For example, "3,1"
		// deletes role 3 and then returns the error for 1, so role 3 stays deleted.
		String[] ids = StringUtils.split(id, ",");
		try {
			for (String string : ids) {
				// 不允许删除超级管理员角色
				if (Long.parseLong(string) == 1) {
					return SpringMVCUtils.returnError("超级管理员角色不允许删除");
				}
				// 先找到这个角色所有拥有的用户
				List<User> users = userService.getUsersByRoleId(Long.parseLong(string));
				// Any role that still has users stops the loop at that id. Roles deleted before it
				// stay deleted.
				if (users.size() > 0) {
					return SpringMVCUtils.returnError("请在删除角色之前删除这个角色的所有用户");
				}
				roleService.delete(Long.parseLong(string));
			}
			return SpringMVCUtils.returnSuccess("删除角色成功");
		} catch (NumberFormatException e) {
			return SpringMVCUtils.returnError("删除角色失败");
		}
	}

}
