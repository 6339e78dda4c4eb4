/*
 * Service contract for ConstantManager records: lookup by English name, an easyui page filtered by
 * a parameter map with page number and row count, the full list, and a query and a bulk delete by
 * constant type id, the delete returning an Integer.
 */
package com.tortevex.service.constantmanager;

import com.tortevex.entity.constantmanager.ConstantManager;

import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyuiResult;
import org.alqframework.orm.BaseService;
import org.springframework.data.repository.query.Param;

public interface ConstantManagerService extends BaseService<ConstantManager>{
	
	ConstantManager getConstantByEnglishName(String englishName);
	
	EasyuiResult<List<ConstantManager>> getConstantManagerPage(Map<String,Object> params,Integer page,Integer rows);
	
	List<ConstantManager> getConstantManagerAll();
	
	Integer deleteConstantManagerByConstantTypeId(Long constantTypeId);
	
	List<ConstantManager> getConstantManagerListByConstantTypeId(@Param("constantTypeId")Long constantTypeId);
	
	/**
	 * Selects constants by the value of their isMemory field.
	 */
	List<ConstantManager> findConstantManagerByIsMemory(Integer isMemory);
}
