/*
 * Drives the constant type and constant controllers as the admin user, checking the JSON answers
 * against the services and against the in-memory map kept by InitParam. Names carry RUN, so
 * repeated runs on one database do not trip the duplicate checks. The first test covers adding a
 * type, the duplicate and blank rejects, search, edit, info and a multi-id delete. The second
 * covers constants of one type and how saving and editing them update the map.
 */
package com.tortevex.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import com.tortevex.WebTestSupport;
import com.tortevex.init.InitParam;
import com.tortevex.service.constantmanager.ConstantManagerService;
import com.tortevex.service.constantmanager.ConstantTypeService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

public class ConstantTest extends WebTestSupport {

	@Autowired
	private ConstantTypeService constantTypeService;
	@Autowired
	private ConstantManagerService constantManagerService;
	@Autowired
	private InitParam initParam;

	@Test
	public void constantTypesAreAddedSearchedEditedShownAndDeletedWithTheirConstants() throws Exception {
		MockHttpSession session = admin();
		String name = "type" + RUN;
		// Adding the same name a second time is refused with the duplicate message, and a blank
		// name is refused; the "other" type gives a second id for the comma-separated delete.
		call(session, "/constanttype/constanttype-add", "typeName", name).andExpect(jsonPath("$.success").value(true));
		call(session, "/constanttype/constanttype-add", "typeName", name).andExpect(jsonPath("$.message").value("您新增的常量类型名称已经存在，请重新输入"));
		call(session, "/constanttype/constanttype-add", "typeName", " ").andExpect(jsonPath("$.success").value(false));
		call(session, "/constanttype/constanttype-add", "typeName", "other" + RUN);
		call(session, "/constanttype/constanttype-list-data", "page", "1", "rows", "10", "search_LIKE_typeName", name)
				.andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].typeName").value(name));
		Long id = constantTypeService.findConstantTypeByTypeName(name).getId();
		Long other = constantTypeService.findConstantTypeByTypeName("other" + RUN).getId();
		// Passing an id makes the add endpoint update the existing type rather than create a new
		// one.
		call(session, "/constanttype/constanttype-add", "id", id.toString(), "typeName", name + "x").andExpect(jsonPath("$.success").value(true));
		assertEquals(name + "x", constantTypeService.get(id).getTypeName());
		call(session, "/constanttype/constanttype-info", "id", id.toString()).andExpect(model().attributeExists("constantType"));
		call(session, "/constantmanager/constantmanager-add", "englishName", "KEY" + RUN, "constantValue", "1", "isMemory", "0",
				"constantType.id", id.toString()).andExpect(jsonPath("$.success").value(true));
		// Both ids go comma-separated in one parameter; deleting the type also removes the
		// constant attached to it, as the last assertion checks.
		call(session, "/constanttype/constanttype-delete", "id", id + "," + other).andExpect(jsonPath("$.success").value(true));
		assertNull(constantTypeService.get(id));
		assertNull(constantTypeService.get(other));
		// Deleting an id that is already gone answers with the failure message instead of success.
		call(session, "/constanttype/constanttype-delete", "id", id.toString()).andExpect(jsonPath("$.message").value("删除常量类型失败"));
		assertNull(constantManagerService.getConstantByEnglishName("KEY" + RUN));
	}

	@Test
	public void constantsOfATypeAreListedEditedIntoTheMapShownAndDeleted() throws Exception {
		MockHttpSession session = admin();
		call(session, "/constanttype/constanttype-add", "typeName", "consts" + RUN);
		String typeId = constantTypeService.findConstantTypeByTypeName("consts" + RUN).getId().toString();
		call(session, "/constantmanager/constantmanager-constant-list", "constantTypeId", typeId)
				.andExpect(model().attribute("constantTypeId", Long.valueOf(typeId)));
		String key = "MAPKEY" + RUN;
		// With isMemory 1 the saved value appears in the map at once, with no restart.
		call(session, "/constantmanager/constantmanager-add", "englishName", key, "constantValue", "a", "isMemory", "1", "constantType.id", typeId)
				.andExpect(jsonPath("$.message").value("常量信息保存成功"));
		assertEquals("a", initParam.getConstantMap().get(key));
		// The same English name is refused even with another value, and an empty English name is
		// refused too.
		call(session, "/constantmanager/constantmanager-add", "englishName", key, "constantValue", "b", "constantType.id", typeId)
				.andExpect(jsonPath("$.message").value("您新增的常量名称已经存在，请重新输入"));
		call(session, "/constantmanager/constantmanager-add", "englishName", "", "constantType.id", typeId).andExpect(jsonPath("$.success").value(false));
		call(session, "/constantmanager/constantmanager-list-data", "page", "1", "rows", "10", "constantTypeId", typeId)
				.andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].englishName").value(key));
		String id = constantManagerService.getConstantByEnglishName(key).getId().toString();
		// An edit through the id puts the new value into the map in place of "a".
		call(session, "/constantmanager/constantmanager-add", "id", id, "englishName", key, "constantValue", "changed").andExpect(jsonPath("$.success").value(true));
		assertEquals("changed", initParam.getConstantMap().get(key));
		call(session, "/constantmanager/constantmanager-info", "id", id).andExpect(model().attributeExists("constantManager"));
		call(session, "/constantmanager/constantmanager-delete", "id", id).andExpect(jsonPath("$.success").value(true));
		assertNull(constantManagerService.getConstantByEnglishName(key));
	}

	@Test
	public void theMapHoldsTheMemoryConstantsLoadedAtStart() {
		// This needs BAIDUBATCH seeded in the test database with isMemory 1 and value 10, so that
		// startup loading puts it in the map.
		assertEquals("10", initParam.getConstantMap().get("BAIDUBATCH"));
	}
}
