/*
 * Service contract for Icon entities, giving an easyui paged query built from a parameter map,
 * page and rows, plus a list of every icon.
 */
package com.tortevex.service.icon;

import com.tortevex.entity.icon.Icon;

import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyuiResult;
import org.alqframework.orm.BaseService;

public interface IconService extends BaseService<Icon>{
	
	EasyuiResult<List<Icon>> getIconPage(Map<String, Object> params, Integer page, Integer rows);

	List<Icon> getIconsAll();
}
