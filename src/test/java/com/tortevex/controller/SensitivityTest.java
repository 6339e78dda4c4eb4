/*
 * Tests sensitive-word administration through the controller, and the SensitivityUtils filter that
 * replaces stored words in text. The filter test seeds its two words only when they are missing,
 * so it can run repeatedly on one database.
 */
package com.tortevex.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.tortevex.WebTestSupport;
import com.tortevex.entity.sensitivity.Sensitivity;
import com.tortevex.service.sensitivity.SensitivityService;
import com.tortevex.utils.SensitivityUtils;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

public class SensitivityTest extends WebTestSupport {

	@Autowired
	private SensitivityService sensitivityService;
	@Autowired
	private SensitivityUtils sensitivityUtils;

	@Test
	public void wordsAreAddedRefusedTwiceEditedListedAndDeletedTogether() throws Exception {
		MockHttpSession session = admin();
		String word = "word" + RUN;
		call(session, "/sensitivity/sensitivity-add", "name", word).andExpect(jsonPath("$.message").value("敏感词保存成功"));
		// A second add of the same word is refused, and so is an empty name; the second word is
		// added so the delete can take two ids.
		call(session, "/sensitivity/sensitivity-add", "name", word).andExpect(jsonPath("$.message").value("敏感词已经存在！"));
		call(session, "/sensitivity/sensitivity-add", "name", "").andExpect(jsonPath("$.success").value(false));
		call(session, "/sensitivity/sensitivity-add", "name", "second" + RUN);
		Long id = sensitivityService.findByName(word).getId();
		// Updating with the id and the same new name twice still succeeds, so the duplicate check
		// does not refuse a word for matching itself.
		call(session, "/sensitivity/sensitivity-add", "id", id.toString(), "name", word + "x").andExpect(jsonPath("$.message").value("敏感词更新成功"));
		call(session, "/sensitivity/sensitivity-add", "id", id.toString(), "name", word + "x").andExpect(jsonPath("$.message").value("敏感词更新成功"));
		call(session, "/sensitivity/sensitivity-list-data", "page", "1", "rows", "10", "search_LIKE_name", word)
				.andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].name").value(word + "x"));
		Long second = sensitivityService.findByName("second" + RUN).getId();
		// Both ids go comma-separated in one parameter, and both rows are removed.
		call(session, "/sensitivity/sensitivity-delete", "id", id + "," + second).andExpect(jsonPath("$.success").value(true));
		assertNull(sensitivityService.get(id));
		assertNull(sensitivityService.get(second));
	}

	@Test
	public void theFilterReplacesEveryStoredWordItFinds() {
		for (String name : new String[] { "赌博", "毒品" }) {
			if (sensitivityService.findByName(name) == null) {
				Sensitivity sensitivity = new Sensitivity();
				sensitivity.setName(name);
				sensitivityService.saveAndModify(sensitivity);
			}
		}
		// Each found word is replaced by the whole replacement string, here "**"; text holding no
		// stored word comes back unchanged.
		assertEquals("我们坚决反对**和**。", sensitivityUtils.filter("我们坚决反对赌博和毒品。", "**"));
		assertEquals("今天天气很好。", sensitivityUtils.filter("今天天气很好。", "**"));
	}
}
