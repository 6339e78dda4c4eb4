/*
 * Spring MVC controller for sensitive-word entries. It serves the list and input pages, returns
 * paged grid data, and saves or deletes entries, replying with Result objects as JSON. List data
 * is filtered by request parameters prefixed "search_". A save is refused when another entry
 * already has the same name.
 */
package com.tortevex.controller.sensitivity;

import com.tortevex.entity.sensitivity.Sensitivity;
import com.tortevex.service.sensitivity.SensitivityService;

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
@RequestMapping("sensitivity")
public class SensitivityController {
	
	@Autowired
	SensitivityService sensitivityService;
	
	@RequestMapping("sensitivity-list")
	public String sensitivityList(){
		return "sensitivity/sensitivity-list";
	}
	
	@RequestMapping("sensitivity-list-data")
	@ResponseBody
	public EasyuiResult<List<Sensitivity>> sensitivityListData(@RequestParam("page")Integer page,
			@RequestParam("rows")Integer rows,HttpServletRequest request) {
		// Every request parameter whose name starts with "search_" is gathered into this map as
		// filter criteria; page and rows pass the page number and page size to the service.
		Map<String, Object> map = ServletUtils.getParametersStartingWith(request, "search_");
		return sensitivityService.getSensitivityPage(map, page, rows);
	}
	
	@RequestMapping("sensitivity-input")
	public String keywordInput(Model model,@RequestParam(value="id",required=false)Long id){
		Sensitivity sensitivity = null;
		// With no id, or an id that finds nothing, the model gets no Sensitivity and the form
		// opens empty for a new entry.
		if(id != null){
			sensitivity = sensitivityService.get(id);
			if(sensitivity != null){
				model.addAttribute(sensitivity);
			}
		}
		return "sensitivity/sensitivity-input";
	}
	
	@RequestMapping("sensitivity-add")
	@ResponseBody
	public Result keywordAddAndModify(@Valid Sensitivity sensitivity,BindingResult bindingResult){
		if(!bindingResult.hasErrors()){
			String sen = sensitivity.getName();
			Sensitivity s = sensitivityService.findByName(sen);
			// A match with the same id is the entry being edited, so it may keep its own name. For
			// example, adding "foo" (id null) while entry 5 is "foo" gives 5.equals(null), which
			// is false, so the save is refused.
			if(s!=null && !s.getId().equals(sensitivity.getId())){
				return SpringMVCUtils.returnError("敏感词已经存在！");
			}
			//修改
			if(sensitivity.getId() != null){
				Sensitivity sensitivity2 = sensitivityService.get(sensitivity.getId());
				// The stored entity, once combined with the submitted values, is what gets saved,
				// so it stays the managed record.
				MyBeanUtils.propertyUtils(sensitivity2, sensitivity);
				if(sensitivityService.saveAndModify(sensitivity2)){
					return SpringMVCUtils.returnSuccess("敏感词更新成功");
				}else{
					return SpringMVCUtils.returnError("系统错误，请联系管理员");
				}
			}else{
				//增加
				if(sensitivityService.saveAndModify(sensitivity)){
					return SpringMVCUtils.returnSuccess("敏感词保存成功");
				}else{
					return SpringMVCUtils.returnError("系统错误，请联系管理员");
				}
			}
		}else{
			return SpringMVCUtils.returnError(bindingResult);
		}
	}
	
	@RequestMapping("sensitivity-delete")
	@ResponseBody
	public Result sensitivityDelete(@RequestParam("id") String id){
		// StringUtils.split merges adjacent commas, so "3,,7" yields ["3","7"], and an empty
		// string yields no ids and still reports success.
		String[] ids =StringUtils.split(id, ",");
		try {
			for (String idStr : ids) {
				sensitivityService.delete(Long.parseLong(idStr));
			}
			return SpringMVCUtils.returnSuccess("删除敏感词成功");
		} catch (NumberFormatException e) {
			return SpringMVCUtils.returnError("删除敏感词失败");
		}
	}
}
