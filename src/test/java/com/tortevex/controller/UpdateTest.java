/*
 * Tests software update records built on uploaded attachments. upload posts a small package file
 * and returns the attachment id the server puts in the JSON message, and file maps that id to the
 * stored file under /upload/update in the servlet context. The tests add, edit, list, import and
 * delete updates. They also check that deleting updates removes their attachments and files, and
 * that an attachment whose file is gone is refused.
 */
package com.tortevex.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.tortevex.WebTestSupport;
import com.tortevex.entity.soft.Update;
import com.tortevex.service.attachment.AttachmentService;
import com.tortevex.service.soft.UpdateService;

import java.io.File;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

import com.jayway.jsonpath.JsonPath;

public class UpdateTest extends WebTestSupport {

	@Autowired
	private UpdateService updateService;
	@Autowired
	private AttachmentService attachmentService;

	private String upload(MockHttpSession session) throws Exception {
		String answer = mvc.perform(fileUpload("/update/update-upload").file(new MockMultipartFile("file", "app.apk", null, "package".getBytes()))
				.session(session)).andReturn().getResponse().getContentAsString();
		// The attachment id comes back as the message text, not as a separate field.
		return JsonPath.read(answer, "$.message");
	}

	private File file(String attachmentId) {
		return new File(wac.getServletContext().getRealPath("/upload/update"), attachmentService.get(Long.valueOf(attachmentId)).getAddress());
	}

	@Test
	public void anUploadedPackageIsAddedListedEditedImportedAndDeleted() throws Exception {
		MockHttpSession session = admin();
		String attachmentId = upload(session);
		assertTrue(file(attachmentId).isFile());
		String version = "1." + RUN;
		// Versions are unique: the same version is refused even with another title, and an empty
		// version is refused.
		call(session, "/update/update-add", "attachmentId", attachmentId, "title", "first", "version", version, "type", "1")
				.andExpect(jsonPath("$.message").value("更新保存成功"));
		call(session, "/update/update-add", "attachmentId", attachmentId, "title", "again", "version", version, "type", "1")
				.andExpect(jsonPath("$.message").value("版本号已经存在，添加失败"));
		call(session, "/update/update-add", "attachmentId", attachmentId, "title", "blank", "version", "").andExpect(jsonPath("$.success").value(false));
		Update update = updateService.getUpdateByVersionWeb(version);
		// With an id, the same endpoint edits the existing update instead of adding one.
		call(session, "/update/update-add", "id", update.getId().toString(), "attachmentId", attachmentId, "title", "edited", "version", version)
				.andExpect(jsonPath("$.success").value(true));
		assertEquals("edited", updateService.get(update.getId()).getTitle());
		call(session, "/update/update-list-data", "page", "1", "rows", "10", "search_EQ_version", version)
				.andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].attachment.id").value(Integer.valueOf(attachmentId)));
		String imported = upload(session);
		// Without an id, import-data adds a new update; with second's id it edits that one.
		call(session, "/update/update-import-data", "attachmentId", imported, "title", "imported", "version", "2." + RUN, "type", "2")
				.andExpect(jsonPath("$.message").value("上传成功"));
		Update second = updateService.getUpdateByVersionWeb("2." + RUN);
		assertEquals("imported", second.getTitle());
		call(session, "/update/update-import-data", "attachmentId", imported, "title", "changed", "version", "2." + RUN, "type", "2", "id",
				second.getId().toString());
		assertEquals("changed", updateService.get(second.getId()).getTitle());
		// The file is resolved before the delete, since the attachment row used to find it is gone
		// afterwards.
		File firstFile = file(attachmentId);
		call(session, "/update/update-delete", "id", update.getId() + "," + second.getId()).andExpect(jsonPath("$.success").value(true));
		assertNull(updateService.get(update.getId()));
		assertNull(attachmentService.get(Long.valueOf(imported)));
		assertFalse(firstFile.exists());
	}

	@Test
	public void anAttachmentWhoseFileIsGoneIsRefused() throws Exception {
		MockHttpSession session = admin();
		String attachmentId = upload(session);
		// Deleting the file while its attachment row stays makes both add and import answer with
		// the lost-attachment message.
		assertTrue(file(attachmentId).delete());
		call(session, "/update/update-add", "attachmentId", attachmentId, "title", "t", "version", "3." + RUN).andExpect(jsonPath("$.message").value("服务器附件丢失"));
		call(session, "/update/update-import-data", "attachmentId", attachmentId, "title", "t", "version", "3." + RUN, "type", "1", "id", "")
				.andExpect(jsonPath("$.message").value("服务器附件丢失"));
	}
}
