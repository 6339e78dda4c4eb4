/*
 * Service contract for ConstantType records: lookup by type name, an easyui page filtered by a
 * parameter map with page number and row count, and the full list.
 */
package com.tortevex.service.constantmanager;

import com.tortevex.entity.constantmanager.ConstantType;

import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyuiResult;
import org.alqframework.orm.BaseService;

public interface ConstantTypeService extends BaseService<ConstantType>{

	ConstantType findConstantTypeByTypeName(String typeName);

	EasyuiResult<List<ConstantType>> getConstantTypePage(Map<String,Object> params,Integer page,Integer rows);
	
	List<ConstantType> getConstantTypeAll();
	
	
}
