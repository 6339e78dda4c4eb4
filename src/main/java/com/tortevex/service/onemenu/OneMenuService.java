/*
 * Service contract for one-menu entries: a save-or-update and a delete that report success as
 * booleans, lookup by id, a paged listing, the full list, and findByIsShow returning one entry.
 */
package com.tortevex.service.onemenu;

import com.tortevex.entity.onemenu.OneMenu;

import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyuiResult;

public interface OneMenuService {

	public boolean saveAndModify(OneMenu t);
	
	public boolean delete(Long id);
	
	public OneMenu get(Long id);
	
	public EasyuiResult<List<OneMenu>> getOneMenuPage(Map<String, Object> map,
			Integer page, Integer rows);
	
	public List<OneMenu> findAll();
	
	public OneMenu findByIsShow();
}
