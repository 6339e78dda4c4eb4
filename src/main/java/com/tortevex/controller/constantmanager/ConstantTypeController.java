/*
 * Serves the pages and JSON endpoints for constant types, the groups that constants are filed
 * under. Input and info views load a type by optional id, the list-data endpoint returns a paged
 * grid built from search_ parameters, and one add endpoint covers both create and edit by checking
 * whether the bound object has an id. Delete accepts a comma-separated id list and reports failure
 * if any single delete fails. Unlike the constant endpoints, nothing here touches a shared cache.
 */
package com.tortevex.controller.constantmanager;

import com.tortevex.entity.constantmanager.ConstantType;
import com.tortevex.service.constantmanager.ConstantTypeService;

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
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("constanttype")
public class ConstantTypeController {

	/**
	 * Loads, saves, looks up by type name, pages and deletes constant types.
	 */
	@Autowired
	private ConstantTypeService constantTypeService;

	/**
	 * 打开常量类型列表页面
	 * 
	 * @return
	 */
	@RequestMapping("constanttype-list")
	public String constantTypeList() {
		return "constantmanager/constanttype-list";
	}

	/**
	 * 打开常量类型输入页面
	 * 
	 * @param model
	 * @param id
	 * @return
	 */
	@RequestMapping("constanttype-input")
	public String constantTypeInput(Model model, @RequestParam(value = "id", required = false) Long id) {
		// An absent or unknown id leaves the model empty, so the view opens as a blank create
		// form.
		ConstantType constantType = null;
		if (id != null) {
			constantType = constantTypeService.get(id);
			if (constantType != null) {
				model.addAttribute("constantType", constantType);
			}
		}
		return "constantmanager/constanttype-input";
	}

	/**
	 * 增加或修改常量类型
	 * 
	 * @param constantType
	 * @param bindingResult
	 * @return
	 */
	@RequestMapping("constanttype-add")
	@ResponseBody
	public Result constantTypeAdd(@Valid ConstantType constantType, BindingResult bindingResult) {
		if (bindingResult.hasErrors()) {
			// Only the first validation error reaches the response.
			return SpringMVCUtils.returnError(bindingResult.getAllErrors().get(0).toString());
		}

		if (constantType.getId() == null) {
			// Type names must be unique for new types; an edit is not checked against existing
			// names.
			if (constantTypeService.findConstantTypeByTypeName(constantType.getTypeName()) != null) {
				return SpringMVCUtils.returnError("您新增的常量类型名称已经存在，请重新输入");
			} else if (constantTypeService.saveAndModify(constantType) != null) {
				return SpringMVCUtils.returnSuccess("常量类型保存成功");
			} else {
				return SpringMVCUtils.returnError("系统错误，请联系管理员");
			}
		} else {
			// The stored type is loaded and the submitted values are merged into it, and that
			// loaded object is what gets saved.
			ConstantType constantTypeObj = constantTypeService.get(constantType.getId());

			MyBeanUtils.propertyUtils(constantTypeObj, constantType);

			if (constantTypeService.saveAndModify(constantTypeObj) != null) {
				return SpringMVCUtils.returnSuccess("常量类型修改成功");
			} else {
				return SpringMVCUtils.returnError("系统错误，请联系管理员");
			}
		}

	}

	/**
	 * 获取常量类型列表数据
	 * 
	 * @param page
	 * @param rows
	 * @param request
	 * @return
	 */
	@RequestMapping("constanttype-list-data")
	@ResponseBody
	public EasyuiResult<List<ConstantType>> constantTypeListData(@RequestParam("page") Integer page,
			@RequestParam("rows") Integer rows, HttpServletRequest request) {
		// All parameters prefixed search_ become the paging filter, with no fixed restriction
		// added.
		Map<String, Object> map = ServletUtils.getParametersStartingWith(request, "search_");
		return constantTypeService.getConstantTypePage(map, page, rows);
	}

	/**
	 * 根据id删除常量类型
	 * 
	 * @param id
	 * @return
	 */
	@RequestMapping("constanttype-delete")
	@ResponseBody
	public Result constantTypeDelete(@RequestParam("id") String id) {
		// "3,7" becomes ["3","7"]; empty tokens between commas are dropped.
		String[] ids = StringUtils.split(id, ",");
		try {
			// count() consumes the whole stream, so every id is attempted even after one fails;
			// with "3,7" where delete(7) returns false, the count is 1 and the error is returned
			// although 3 was deleted.
			if (Arrays.stream(ids).filter(s -> !constantTypeService.delete(Long.parseLong(s))).count() > 0) {
				return SpringMVCUtils.returnError("删除常量类型失败");
			}
			return SpringMVCUtils.returnSuccess("删除常量类型成功");
		} catch (NumberFormatException e) {
			// A token that is not a number stops the loop at that point, leaving earlier ids
			// already processed.
			return SpringMVCUtils.returnError("删除常量类型失败");
		}
	}

	/**
	 * 常量类型信息展示
	 * 
	 * @param model
	 * @param id
	 * @return
	 */
	@RequestMapping("constanttype-info")
	public String constanttypeInfo(Model model, @RequestParam(value = "id", required = false) Long id) {
		// Renders the info view with no constantType when the id is absent or not found.
		ConstantType constantType = null;
		if (id != null) {
			constantType = constantTypeService.get(id);
			if (constantType != null) {
				model.addAttribute("constantType", constantType);
			}
		}
		return "constantmanager/constanttype-info";
	}

}
