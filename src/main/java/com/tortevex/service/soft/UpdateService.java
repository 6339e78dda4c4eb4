/*
 * Software update service contract that adds to BaseService a filtered EasyUI page and a lookup of
 * one Update by its version string.
 */
package com.tortevex.service.soft;

import com.tortevex.entity.soft.Update;

import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyuiResult;
import org.alqframework.orm.BaseService;

/**
 * 软件更新service
 *
 */
public interface UpdateService extends BaseService<Update> {

	EasyuiResult<List<Update>> getupdatePage(Map<String, Object> map, Integer page, Integer rows);

	Update getUpdateByVersionWeb(String version);
}
