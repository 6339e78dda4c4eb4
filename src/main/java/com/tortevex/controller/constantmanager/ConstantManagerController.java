/*
 * Serves the pages and JSON endpoints for constants that belong to one constant type. The input
 * and list views are handed a constantTypeId so later requests carry it back, and the list-data
 * endpoint uses it to restrict the grid to that type. Create and edit share one endpoint that
 * branches on whether the bound object has an id. After a successful save, the constant's
 * englishName and value are also written into the map held by InitParam, so that map follows
 * stored changes without a reload.
 */
package com.tortevex.controller.constantmanager;

import com.tortevex.entity.constantmanager.ConstantManager;
import com.tortevex.init.InitParam;
import com.tortevex.service.constantmanager.ConstantManagerService;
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

@RequestMapping("constantmanager")
@Controller
public class ConstantManagerController {

	/**
	 * Loads, saves, looks up by English name, pages and deletes constant records.
	 */
	@Autowired
	private ConstantManagerService constantManagerService;

	@Autowired
	private ConstantTypeService constantTypeService;
	
	/**
	 * Provides the shared constant map that saves update.
	 */
	@Autowired
	private InitParam initParam;

	/**
	 * 打开常量信息输入页面
	 * 
	 * @param model
	 * @param id
	 * @return
	 */
	@RequestMapping("constantmanager-input")
	public String constantManagerInput(Model model, @RequestParam(value = "id", required = false) Long id,
			HttpServletRequest request) {
		// A missing id or an unknown id both render the empty form, with no constantManager in the
		// model.
		ConstantManager constantManager = null;
		if (id != null) {
			constantManager = constantManagerService.get(id);
			if (constantManager != null) {
				model.addAttribute("constantManager", constantManager);
			}
		}

		// constantTypeId is required even when editing, since Long.valueOf throws
		// NumberFormatException when the parameter is absent or not numeric.
		Long constantTypeId = Long.valueOf(request.getParameter("constantTypeId"));
		model.addAttribute("constantTypeId", constantTypeId);
		return "constantmanager/constantmanager-input";
	}

	/**
	 * 增加或修改常量信息
	 * 
	 * @param constantManager
	 * @param bindingResult
	 * @return
	 */
	@RequestMapping("constantmanager-add")
	@ResponseBody
	public Result constantManagerAdd(@Valid ConstantManager constantManager, BindingResult bindingResult) {

		if (bindingResult.hasErrors()) {
			// Only the first validation error is reported back to the caller.
			return SpringMVCUtils.returnError(bindingResult.getAllErrors().get(0).toString());
		}

		if (constantManager.getId() == null) {

			// English names must be unique, but this is checked only when creating, not on edit.
			if (constantManagerService.getConstantByEnglishName(constantManager.getEnglishName()) != null) {
				return SpringMVCUtils.returnError("您新增的常量名称已经存在，请重新输入");
			}

			if (constantManagerService.saveAndModify(constantManager) != null) {
				// The cache is updated only after the save returns non-null, so a failed save
				// leaves the map unchanged.
				initParam.getConstantMap().put(constantManager.getEnglishName(), constantManager.getConstantValue());
				return SpringMVCUtils.returnSuccess("常量信息保存成功");
			}

			return SpringMVCUtils.returnError("系统错误，请联系管理员");
		} else {

			// The stored record is loaded and the submitted fields are merged into it, so it is
			// this loaded object, not the bound one, that gets saved and cached.
			ConstantManager constantManagerObj = constantManagerService.get(constantManager.getId());

			MyBeanUtils.propertyUtils(constantManagerObj, constantManager);

			if (constantManagerService.saveAndModify(constantManagerObj) != null) {
				initParam.getConstantMap().put(constantManagerObj.getEnglishName(), constantManagerObj.getConstantValue());
				return SpringMVCUtils.returnSuccess("常量信息修改成功");
			}

			return SpringMVCUtils.returnError("系统错误，请联系管理员");
		}
	}

	/**
	 * 获取常量信息列表数据
	 * 
	 * @param page
	 * @param rows
	 * @param request
	 * @return
	 */
	@RequestMapping("constantmanager-list-data")
	@ResponseBody
	public EasyuiResult<List<ConstantManager>> constantManagerListData(@RequestParam("page") Integer page,
			@RequestParam("rows") Integer rows, HttpServletRequest request) {
		
		Long constantTypeId = Long.valueOf(request.getParameter("constantTypeId"));
		// The paging query filter is built from request parameters whose names start with search_.
		Map<String, Object> map = ServletUtils.getParametersStartingWith(request, "search_");
		// Put after the search parameters, so this type filter replaces any entry under the same
		// key and the grid never shows other types.
		map.put("EQ_constantType.id", constantTypeId);

		return constantManagerService.getConstantManagerPage(map, page, rows);
	}

	/**
	 * 根据id删除该常量
	 * 
	 * @param id
	 * @return
	 */
	@RequestMapping("constantmanager-delete")
	@ResponseBody
	public Result constantManagerDelete(@RequestParam("id") String id) {
		// Splits a comma list such as "4,9" into ["4","9"]; StringUtils.split drops empty tokens,
		// so "4,,9" gives the same result.
		String[] ids = StringUtils.split(id, ",");
		try {
			// Each id is parsed just before its delete, so with "4,x,9" record 4 is already
			// deleted when the NumberFormatException is caught and the error is returned.
			Arrays.stream(ids).forEach(s -> constantManagerService.delete(Long.parseLong(s)));

			return SpringMVCUtils.returnSuccess("删除常量信息成功");
		} catch (NumberFormatException e) {
			return SpringMVCUtils.returnError("删除常量信息失败");
		}
	}

	/**
	 * 根据常量类型得到相应的常量列表
	 * 
	 * @return
	 */
	@RequestMapping("constantmanager-constant-list")
	public String constantByTypeIdList(Model model, @RequestParam("constantTypeId") Long constantTypeId) {
		// Passed to the list view so its data requests can send the type back to the list-data
		// endpoint.
		model.addAttribute("constantTypeId", constantTypeId);
		return "constantmanager/constantmanager-list";
	}

	/**
	 * 常量信息展示
	 * 
	 * @param model
	 * @param id
	 * @return
	 */
	@RequestMapping("constantmanager-info")
	public String constantmanagerInfo(Model model, @RequestParam(value = "id", required = false) Long id) {
		// An absent or unknown id renders the info view without a constantManager in the model.
		ConstantManager constantManager = null;
		if (id != null) {
			constantManager = constantManagerService.get(id);
			if (constantManager != null) {
				model.addAttribute("constantManager", constantManager);
			}
		}
		return "constantmanager/constantmanager-info";
	}
}
