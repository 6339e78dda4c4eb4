/*
 * Sensitive word service contract declared on its own rather than through BaseService, so
 * saveAndModify reports success as a boolean instead of returning the saved entity.
 */
package com.tortevex.service.sensitivity;

import com.tortevex.entity.sensitivity.Sensitivity;

import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyuiResult;

/**
 * 敏感词service
 *
 */
public interface SensitivityService {

	boolean saveAndModify(Sensitivity sensitivity);

	boolean delete(Long id);

	Sensitivity get(Long id);

	EasyuiResult<List<Sensitivity>> getSensitivityPage(Map<String, Object> map, Integer page, Integer rows);

	Sensitivity findByName(String name);
}
