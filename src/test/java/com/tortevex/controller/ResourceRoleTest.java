/*
 * Tests resource and role administration and what a granted resource gives a non-admin user:
 * access to its url, its parent carried along with it, and a menu entry built by ListtoMenu. names
 * reads a role's resource names within a TransactionTemplate. addResource posts the full resource
 * form and checks the returned message in one call. The tests rely on seeded rows: resource 1
 * named system with role-list under it, role 1 refused deletion as the super admin role, and icon
 * ids 1 and 2.
 */
package com.tortevex.controller;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.tortevex.WebTestSupport;
import com.tortevex.entity.onemenu.OneMenu;
import com.tortevex.entity.resource.Resource;
import com.tortevex.entity.role.Role;
import com.tortevex.service.onemenu.OneMenuService;
import com.tortevex.service.resource.ResourceService;
import com.tortevex.tag.core.util.ListtoMenu;

import java.util.List;

import org.alqframework.convert.ConvertUtils;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPageContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

public class ResourceRoleTest extends WebTestSupport {

	@Autowired
	private ResourceService resourceService;
	@Autowired
	private OneMenuService oneMenuService;
	@Autowired
	private PlatformTransactionManager transactionManager;

	/**
	 * A null parentId is sent as an empty string, which is how a top-level resource is posted.
	 */
	private void addResource(MockHttpSession session, String name, Integer level, Long parentId, String url, String message) throws Exception {
		call(session, "/resource/resource-add", "resourceName", name, "resourceRealName", name, "resourceLevel", level.toString(),
				"parentId", parentId == null ? "" : parentId.toString(), "resourceUrl", url, "isMenu", "0", "icon.id", "2", "oneMenuId", "1")
						.andExpect(jsonPath("$.message").value(message));
	}

	private List<String> names(Long roleId) {
		return new TransactionTemplate(transactionManager)
				.execute(status -> ConvertUtils.convertElementPropertyToList(roleService.getResourcesByRoleId(roleId), "resourceName"));
	}

	@Test
	public void resourcesAreListedAddedUnderTheirParentEditedAndDeleted() throws Exception {
		MockHttpSession session = admin();
		// Without an id the list returns top-level resources with system first; with id 1 the
		// second row is role-list.
		call(session, "/resource/resource-list-data").andExpect(jsonPath("$[0].resourceName").value("system"));
		call(session, "/resource/resource-list-data", "id", "1").andExpect(jsonPath("$[1].resourceName").value("role-list"));
		call(session, "/resource/resource-input").andExpect(model().attributeExists("icons", "resources", "oneMenus"));
		String top = "top" + RUN, child = "child" + RUN;
		addResource(session, top, 0, null, "", "资源保存成功");
		Long topId = resourceService.getResourceByResourceName(top).getId();
		addResource(session, child, 1, topId, "", "资源保存成功");
		// Reusing the name is refused, and a new name that reuses child as its real name is
		// refused on the real name, so the two fields are checked for uniqueness separately.
		addResource(session, child, 1, topId, "", "资源名称重复，请重新输入");
		call(session, "/resource/resource-add", "resourceName", "x" + RUN, "resourceRealName", child).andExpect(jsonPath("$.message").value("资源真实名称重复，请重新输入"));
		call(session, "/resource/resource-add", "resourceName", "", "resourceRealName", "y" + RUN).andExpect(jsonPath("$.success").value(false));
		// The new child already shows among role 1's resources without any grant.
		assertThat(names(1L), hasItem(child));
		OneMenu oneMenu = new OneMenu();
		oneMenu.setName("menu" + RUN);
		oneMenuService.saveAndModify(oneMenu);
		// Editing the top resource with a new one-menu id passes that id down, so the child's
		// oneMenuId changes too, as the next assertion checks.
		call(session, "/resource/resource-add", "id", topId.toString(), "resourceName", top, "resourceRealName", top, "resourceLevel", "0",
				"icon.id", "1", "oneMenuId", oneMenu.getId().toString()).andExpect(jsonPath("$.success").value(true));
		assertEquals(oneMenu.getId(), resourceService.getResourceByResourceName(child).getOneMenuId());
		// The top resource is refused with the message asking to remove role grants first; loose
		// is saved through the service, granted to no role, and its delete goes through.
		call(session, "/resource/resource-delete", "id", topId.toString()).andExpect(jsonPath("$.message").value("删除用户失败,请先删除角色中的资源权限"));
		Resource loose = new Resource();
		loose.setResourceName("loose" + RUN);
		loose.setResourceRealName("loose" + RUN);
		Long looseId = resourceService.saveAndModify(loose).getId();
		call(session, "/resource/resource-delete", "id", looseId.toString()).andExpect(jsonPath("$.success").value(true));
		assertNull(resourceService.get(looseId));
	}

	@Test
	public void rolesAreListedAddedEditedAndDeletedWithTheirRules() throws Exception {
		MockHttpSession session = admin();
		call(session, "/role/role-list-data", "page", "1", "rows", "100").andExpect(jsonPath("$.rows[*].name", hasItem("SUPERADMIN")));
		String name = "role" + RUN;
		call(session, "/role/role-add", "name", name, "descript", "d" + name).andExpect(jsonPath("$.message").value("角色保存成功"));
		call(session, "/role/role-add", "name", name, "descript", "other").andExpect(jsonPath("$.message").value("您新增的角色名称已经重复，请重新输入"));
		call(session, "/role/role-add", "name", "other" + RUN, "descript", "d" + name).andExpect(jsonPath("$.message").value("您新增的角色描述已经重复，请重新输入"));
		call(session, "/role/role-add", "name", "", "descript", "e" + name).andExpect(jsonPath("$.success").value(false));
		Role role = roleService.getRoleByName(name);
		// After resource 3 is granted and the role is renamed, its resources include role-list, so
		// the edit keeps the grants.
		call(session, "/role/submit-resource", "ids", "3", "roleId", role.getId().toString()).andExpect(jsonPath("$.success").value(true));
		call(session, "/role/role-add", "id", role.getId().toString(), "name", name + "x", "descript", "d" + name).andExpect(jsonPath("$.success").value(true));
		assertEquals(name + "x", roleService.get(role.getId()).getName());
		assertThat(names(role.getId()), hasItem("role-list"));
		// Role 1 can never be deleted, and a role that still has a user is refused; only the role
		// with neither is deleted.
		call(session, "/role/role-delete", "id", "1").andExpect(jsonPath("$.message").value("超级管理员角色不允许删除"));
		Role withUser = roleWithUser("busy" + RUN);
		call(session, "/role/role-delete", "id", withUser.getId().toString()).andExpect(jsonPath("$.message").value("请在删除角色之前删除这个角色的所有用户"));
		call(session, "/role/role-delete", "id", role.getId().toString()).andExpect(jsonPath("$.message").value("删除角色成功"));
		assertNull(roleService.get(role.getId()));
		MockHttpSession guest = login(withUser.getName(), "secret");
		// The user of the role whose delete was refused logs in, and its role list leaves out
		// SUPERADMIN, so the listing depends on who asks.
		call(guest, "/role/role-list-data", "page", "1", "rows", "100").andExpect(jsonPath("$.rows[*].name", not(hasItem("SUPERADMIN"))));
	}

	@Test
	public void grantedResourcesComeWithTheirParentsIntoTheMenuAndOpenTheirUrls() throws Exception {
		MockHttpSession session = admin();
		// The child name carries a single quote, a double quote and a less-than sign, to check how
		// the menu escapes them.
		String top = "grant" + RUN, child = "granted'\"<" + RUN;
		addResource(session, top, 0, null, "", "资源保存成功");
		Long topId = resourceService.getResourceByResourceName(top).getId();
		addResource(session, child, 1, topId, "/role/tree-role-list", "资源保存成功");
		Role role = roleWithUser("grantee" + RUN);
		MockHttpSession guest = login(role.getName(), "secret");
		// Before any grant, the child's url is forbidden for the new user.
		mvc.perform(get("/role/tree-role-list").param("roleId", "1").session(guest)).andExpect(status().isForbidden());
		String childId = resourceService.getResourceByResourceName(child).getId().toString();
		// The role tree marks the child under top unchecked before the grant and checked after it.
		call(session, "/role/view-role-tree", "roleId", role.getId().toString()).andExpect(jsonPath("$[?(@.text=='" + top + "')].children[0].checked").value(false));
		call(session, "/role/submit-resource", "ids", childId, "roleId", role.getId().toString()).andExpect(jsonPath("$.message").value("角色资源设置成功"));
		// Granting the child alone gives the role two resources, because its parent is added along
		// with it.
		assertEquals(2, names(role.getId()).size());
		assertTrue(names(role.getId()).contains(top));
		call(session, "/role/view-role-tree", "roleId", role.getId().toString()).andExpect(jsonPath("$[?(@.text=='" + top + "')].children[0].checked").value(true));
		// A fresh login picks up the grant, since Spring Security reads authorities at login; the
		// same GET then forwards to the view.
		guest = login(role.getName(), "secret");
		mvc.perform(get("/role/tree-role-list").param("roleId", "1").session(guest)).andExpect(forwardedUrl("/WEB-INF/views/role/tree-role-list.jsp"));
		Long userId = userService.getUserByNameByUnLocal(role.getName()).getId();
		// The menu is built inside a transaction from the user's resources, with a MockPageContext
		// from the test servlet context.
		String menu = new TransactionTemplate(transactionManager).execute(status -> ListtoMenu.getEasyuiMenu(resourceService.getResourcesByUser(userId),
				new MockPageContext(wac.getServletContext())));
		// In the JavaScript argument the single quote is backslash-escaped, the double quote
		// becomes \&quot;, < becomes &lt; and the url's slashes are escaped. The title attribute
		// keeps the single quote but entity-escapes the other two characters.
		assertThat(menu, containsString("addTab('granted\\'\\&quot;&lt;" + RUN + "','\\/role\\/tree-role-list','icon-edit')\"  title=\"granted'&quot;&lt;" + RUN));
	}
}
