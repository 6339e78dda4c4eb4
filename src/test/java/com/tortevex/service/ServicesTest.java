/*
 * Checks service and DAO queries against the database behind the web context. Each test either
 * saves rows named or numbered from RUN and reads them back through the service methods, or
 * queries rows the database already holds, such as the SUPERADMIN role, the BAIDUBATCH constant
 * and the /role/role-list resource. The paged queries take a map built by search, whose keys have
 * the form OP_path, such as EQ_userId or LIKE_urlicon.
 */
package com.tortevex.service;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import com.tortevex.WebTestSupport;
import com.tortevex.dao.constantmanager.ConstantManagerDao;
import com.tortevex.dao.resource.ResourceDao;
import com.tortevex.entity.area.Area;
import com.tortevex.entity.constantmanager.ConstantManager;
import com.tortevex.entity.constantmanager.ConstantType;
import com.tortevex.entity.log.UserLog;
import com.tortevex.entity.logback.LoggingEvent;
import com.tortevex.entity.onemenu.OneMenu;
import com.tortevex.entity.role.Role;
import com.tortevex.service.area.AreaService;
import com.tortevex.service.constantmanager.ConstantManagerService;
import com.tortevex.service.constantmanager.ConstantTypeService;
import com.tortevex.service.icon.IconService;
import com.tortevex.service.log.UserLogService;
import com.tortevex.service.logback.LoggingEventService;
import com.tortevex.service.onemenu.OneMenuService;
import com.tortevex.service.resource.ResourceService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.alqframework.convert.ConvertUtils;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

public class ServicesTest extends WebTestSupport {

	@Autowired
	private AreaService areaService;
	@Autowired
	private UserLogService userLogService;
	@Autowired
	private LoggingEventService loggingEventService;
	@Autowired
	private OneMenuService oneMenuService;
	@Autowired
	private IconService iconService;
	@Autowired
	private ResourceService resourceService;
	@Autowired
	private ConstantTypeService constantTypeService;
	@Autowired
	private ConstantManagerService constantManagerService;
	@Autowired
	private ResourceDao resourceDao;
	@Autowired
	private ConstantManagerDao constantManagerDao;
	@Autowired
	private PlatformTransactionManager transactionManager;

	/**
	 * Copies the entry into a HashMap, since the map from Collections.singletonMap refuses any
	 * change.
	 */
	private static Map<String, Object> search(String key, Object value) {
		return new HashMap<String, Object>(Collections.singletonMap(key, value));
	}

	@Test
	public void areasAreFoundByAreaIdAndParent() {
		// RUN must hold only digits here, or Long.parseLong throws NumberFormatException.
		long areaId = Long.parseLong(RUN);
		Area area = new Area();
		area.setAreaId(areaId);
		area.setParentId(7);
		area = areaService.saveAndModify(area);
		assertEquals(area.getId(), areaService.getAreaByAreaIdAndParentId(areaId, 7).get(0).getId());
		// Parent 7 finds the row and parent 8 does not, so the lookup matches on both ids.
		assertTrue(areaService.getAreaByAreaIdAndParentId(areaId, 8).isEmpty());
		assertEquals(1, areaService.getAreaById(areaId).size());
		assertTrue(areaService.delete(area.getId()));
		assertNull(areaService.get(area.getId()));
	}

	@Test
	public void onlineUserLogsArePagedAndFound() {
		long userId = Long.parseLong(RUN);
		// Saves two logs for one user: state 0 with session s0 plus RUN, and state 1 with s1 plus
		// RUN.
		for (int state = 0; state < 2; state++) {
			UserLog userLog = new UserLog();
			userLog.setSessionId("s" + state + RUN);
			userLog.setUserId(userId);
			userLog.setState(state);
			userLogService.saveAndModify(userLog);
		}
		assertEquals(2, userLogService.getUserLogPage(search("EQ_userId", RUN), 1, 10).getTotal());
		assertEquals(Integer.valueOf(1), userLogService.getUserLogBySessionId("s1" + RUN).getState());
		// getUserLogByUserId counts only one of the two rows, so it filters on more than the user
		// id. getUserLogByState includes the state-0 row.
		assertEquals(1, userLogService.getUserLogByUserId(userId).size());
		assertThat(ConvertUtils.convertElementPropertyToList(userLogService.getUserLogByState(), "sessionId"), hasItem("s0" + RUN));
	}

	@Test
	public void theProgramsOwnLogLinesAreReadNewestFirst() throws Exception {
		// Each saved role makes RoleServiceImpl log a line, which the test then reads back through
		// loggingEventService. The 5 ms pause gives the two lines different times, so B, saved
		// last, must come first.
		for (String name : new String[] { "log" + RUN + "A", "log" + RUN + "B" }) {
			Role role = new Role();
			role.setName(name);
			role.setDescript(name);
			roleService.saveAndModify(role);
			Thread.sleep(5);
		}
		// The search text begins with the full-width colon that precedes the role name in the
		// logged message, so an ASCII colon would not match it.
		List<LoggingEvent> events = loggingEventService.getLoggingEventPage(search("LIKE_formattedMessage", "：log" + RUN), 1, 10).getT();
		assertEquals(2, events.size());
		assertEquals("新增角色成功，用户角色为：log" + RUN + "B", events.get(0).getFormattedMessage());
		assertEquals("com.tortevex.service.impl.role.RoleServiceImpl", events.get(0).getLoggerName());
	}

	@Test
	public void oneMenusAndIconsArePagedAndListed() {
		OneMenu oneMenu = new OneMenu();
		oneMenu.setName("menu" + RUN);
		// With isShow 0, findByIsShow below is still expected to return the menu the database
		// already held, not this one.
		oneMenu.setIsShow(0);
		assertTrue(oneMenuService.saveAndModify(oneMenu));
		assertEquals(1, oneMenuService.getOneMenuPage(search("EQ_name", "menu" + RUN), 1, 10).getTotal());
		assertThat(ConvertUtils.convertElementPropertyToList(oneMenuService.findAll(), "name"), hasItem("menu" + RUN));
		assertEquals("后台管理", oneMenuService.findByIsShow().getName());
		assertTrue(oneMenuService.delete(oneMenu.getId()));
		assertNull(oneMenuService.get(oneMenu.getId()));
		assertEquals("icon-edit.png", iconService.getIconPage(search("LIKE_urlicon", "edit"), 1, 10).getT().get(0).getUrlicon());
		assertTrue(iconService.getIconsAll().size() >= 6);
	}

	@Test
	public void theRemainingQueriesAnswerOnRealRows() {
		assertEquals("role-list", resourceService.getResourcePage(search("EQ_resourceUrl", "/role/role-list"), 1, 10).getT().get(0).getResourceName());
		// Expects the seed data to have given this resource id 3.
		assertEquals(Long.valueOf(3), resourceService.getResourceByResourceUrl("/role/role-list").getId());
		assertTrue(resourceService.getResourceAllByOne().size() >= 6);
		// The DAO query is expected to be empty while the service method of similar name returns
		// six or more rows, so the service does not just pass the DAO's list on.
		assertTrue(resourceDao.getAllByOne().isEmpty());
		assertThat(ConvertUtils.convertElementPropertyToList(constantTypeService.getConstantTypeAll(), "typeName"), hasItem("系统常量"));
		assertThat(ConvertUtils.convertElementPropertyToList(constantManagerService.getConstantManagerAll(), "englishName"), hasItem("BAIDUBATCH"));
		assertEquals(4, constantManagerService.getConstantManagerListByConstantTypeId(1L).size());
		assertThat(ConvertUtils.convertElementPropertyToList(roleService.getRoleAll(), "name"), hasItem("SUPERADMIN"));
		Long batchId = constantManagerService.getConstantByEnglishName("BAIDUBATCH").getId();
		// The update runs in a transaction marked rollback-only, so the BAIDUBATCH seed row
		// changes only inside it. Without setRollbackOnly, the commit would keep "rolled back" in
		// the database for later tests.
		new TransactionTemplate(transactionManager).execute(status -> {
			// updateConstantId takes the new value first and the row id second. The next two reads
			// show that it changed that row and left BAIDUPUSHURL alone.
			constantManagerDao.updateConstantId("rolled back", batchId);
			assertEquals("rolled back", constantManagerDao.getConstantByEnglishName("BAIDUBATCH").getConstantValue());
			assertFalse("rolled back".equals(constantManagerDao.getConstantByEnglishName("BAIDUPUSHURL").getConstantValue()));
			status.setRollbackOnly();
			return null;
		});
		assertFalse("rolled back".equals(constantManagerService.getConstantByEnglishName("BAIDUBATCH").getConstantValue()));
	}

	@Test
	public void theConstantsOfATypeAreDeletedTogether() {
		ConstantType type = new ConstantType();
		type.setTypeName("bulk" + RUN);
		type = constantTypeService.saveAndModify(type);
		ConstantManager constant = new ConstantManager();
		constant.setEnglishName("BULK" + RUN);
		constant.setConstantType(type);
		constantManagerService.saveAndModify(constant);
		// The bulk delete returns the number of rows it removed: one here, since the new type
		// holds one constant.
		assertEquals(Integer.valueOf(1), constantManagerService.deleteConstantManagerByConstantTypeId(type.getId()));
		assertNull(constantManagerService.getConstantByEnglishName("BULK" + RUN));
	}
}
