/*
 * Spring MVC controller for software update packages, whose files live in the upload/update folder
 * under the web application's real path. A client first posts the file to update-upload, which
 * stores it under a timestamped name, records an Attachment and returns its id. update-add or
 * update-import-data then links that id to an Update record. update-add checks that the file is
 * still on disk and that the version is new. update-delete removes the file, the Update and its
 * Attachment together.
 */
package com.tortevex.controller.update;

import com.tortevex.entity.attachment.Attachment;
import com.tortevex.entity.soft.Update;
import com.tortevex.service.attachment.AttachmentService;
import com.tortevex.service.soft.UpdateService;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.alqframework.bean.MyBeanUtils;
import org.alqframework.easyui.EasyuiResult;
import org.alqframework.webmvc.servlet.ServletUtils;
import org.alqframework.webmvc.springmvc.Result;
import org.alqframework.webmvc.springmvc.SpringMVCUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@RequestMapping("update")
@Controller
public class UpdateController {
	@Autowired
	private UpdateService updateService;
	@Autowired
	private AttachmentService attachmentService;

	@RequestMapping("update-list")
	public String updateList() {
		return "update/update-list";
	}
	@RequestMapping("update-list-data")
	@ResponseBody
	public EasyuiResult<List<Update>> updateListData(@RequestParam("page")Integer page,@RequestParam("rows")Integer rows,HttpServletRequest request) {
		Map<String, Object> map = ServletUtils.getParametersStartingWith(request, "search_");
		return updateService.getupdatePage(map, page, rows);
	}
	@RequestMapping("update-input")
	public String updateInput(Model model,@RequestParam(value="id",required=false)Long id ) {
		Update update = null;
		if(id != null){
			update = updateService.get(id);
			if(update != null){
				model.addAttribute(update);
			}
		}
		return "update/update-input";
	}
	
	@RequestMapping("update-add")
	@ResponseBody
	public Result updateAdd(@Valid Update update,BindingResult bindingResult,@RequestParam("attachmentId")Long attachmentId){
		if(!bindingResult.hasErrors()){
			// The folder is resolved from the servlet context on each request, and the same
			// resolution is repeated in every method that touches package files.
			String basePath = SpringMVCUtils.getRequest().getServletContext().getRealPath("/upload/update");
			// Only a new update checks the attachment file and version uniqueness; the edit branch
			// below loads the stored record and combines the submitted values into it.
			if(update.getId() == null){//添加更新
				Attachment attachment = attachmentService.get(attachmentId);

				// An attachment's address is just the stored file name, so the full path is always
				// the base folder plus that name.
				String filePath = basePath + "/" + attachment.getAddress();
				File file = new File(filePath);
				if(!file.exists()){
					return SpringMVCUtils.returnError("服务器附件丢失");
				}
				//判断版本号是否已经存在
				Update updateVersion = updateService.getUpdateByVersionWeb(update.getVersion());
				if(updateVersion == null){
					update.setAttachment(attachment);
					// Here saveAndModify returns the saved entity, and null is treated as failure.
					if(updateService.saveAndModify(update) != null){
						return SpringMVCUtils.returnSuccess("更新保存成功");
					}else{
						return SpringMVCUtils.returnError("系统错误，请联系管理员");
					}
				}else{
					return SpringMVCUtils.returnError("版本号已经存在，添加失败");
				}
			}else{
				Update update2 = updateService.get(update.getId());
				MyBeanUtils.propertyUtils(update2, update);
				if(updateService.saveAndModify(update2)!= null){
					return SpringMVCUtils.returnSuccess("更新保存成功");
				}else{
					return SpringMVCUtils.returnError("系统错误，请联系管理员");
				}
			}
		}else{
			return SpringMVCUtils.returnError(bindingResult);
		}
	}
	
	/**
	 * 上传更新包，存入 upload/update，返回附件id
	 */
	@RequestMapping("update-upload")
	@ResponseBody
	public Result updateUpload(@RequestParam("file") MultipartFile file) throws IOException {
		String basePath = SpringMVCUtils.getRequest().getServletContext().getRealPath("/upload/update");
		// FilenameUtils.getName drops any directory part of the client's name. For example,
		// "C:\pkg\app.apk" is stored as the current millisecond count, an underscore and
		// "app.apk", so repeat uploads of one name do not overwrite each other.
		String address = System.currentTimeMillis() + "_" + FilenameUtils.getName(file.getOriginalFilename());
		// FileUtils.copyInputStreamToFile creates the upload folder if it does not exist yet.
		FileUtils.copyInputStreamToFile(file.getInputStream(), new File(basePath, address));
		Attachment attachment = new Attachment();
		attachment.setAddress(address);
		// The new attachment's id is sent back as the success message text, for the client to pass
		// later as attachmentId.
		return SpringMVCUtils.returnSuccess(String.valueOf(attachmentService.saveAndModify(attachment).getId()));
	}

	@RequestMapping("update-delete")
	@ResponseBody
	public Result updateDelete(@RequestParam("id") String id){
		String[] ids =StringUtils.split(id, ",");
		String basePath = SpringMVCUtils.getRequest().getServletContext().getRealPath("/upload/update");
		try {
			// For each id, the file is removed first, then the Update row that references the
			// attachment, and only then the Attachment row. A non-numeric id stops the stream at
			// that element, leaving earlier ids already deleted.
			Arrays.stream(ids).forEach(s->{
				Update update = updateService.get(Long.parseLong(s));
				// deleteQuietly does not throw when the file is already gone, so a missing file
				// does not block removal of the rows.
				FileUtils.deleteQuietly(new File(basePath + "/" + update.getAttachment().getAddress()));
				updateService.delete(update.getId());
				attachmentService.delete(update.getAttachment().getId());
			});
			return SpringMVCUtils.returnSuccess("删除图标成功");
		} catch (NumberFormatException e) {
			return SpringMVCUtils.returnError("删除图标失败");
		}
	}
	/**
	 * Unlike update-add, this sets title, type, version and attachment directly on the record,
	 * with no version check, and returns success without looking at the save result.
	 */
	@RequestMapping("update-import-data")
	@ResponseBody
	public Result importdata(@RequestParam("attachmentId")Long attachmentId,
			@RequestParam("title")String title, @RequestParam("version")String version,
			@RequestParam("type")Integer type, @RequestParam(value="id",required=false)Long id){
		String basePath = SpringMVCUtils.getRequest().getServletContext().getRealPath("/upload/update");
		Attachment attachment = attachmentService.get(attachmentId);
		String filePath = basePath + "/" + attachment.getAddress();
		File file = new File(filePath);
		if(!file.exists()){
			return SpringMVCUtils.returnError("服务器附件丢失");
		}
		Update update = new Update();
		// Given an id, the stored update is loaded and its four fields overwritten; without one, a
		// new record is created.
		if(id != null){
			update = updateService.get(id);
		}
		update.setAttachment(attachment);
		update.setTitle(title);
		update.setType(type);
		update.setVersion(version);
		updateService.saveAndModify(update);
		return SpringMVCUtils.returnSuccess("上传成功");
	}
}
