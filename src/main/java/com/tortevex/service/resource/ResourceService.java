/*
 * Adds Resource lookups to the generic BaseService operations: all resources, a filtered EasyUI
 * page, and lookups by level, name, real name, URL, parent, or user, plus a menu update.
 */
package com.tortevex.service.resource;

import com.tortevex.entity.resource.Resource;

import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyuiResult;
import org.alqframework.orm.BaseService;

/**
 * 资源service
 *
 */
public interface ResourceService extends BaseService<Resource> {
	
	List<Resource> getResourceAll();
	
	List<Resource> getResourceAllByOne();
	
	/**
	 * The map holds filter criteria; page and rows follow EasyUI's paging pair.
	 */
	EasyuiResult<List<Resource>> getResourcePage(Map<String, Object> map,Integer page,Integer rows);
	
	List<Resource> getResourceBylevel(Integer level);
	
	/**
	 * Each single-value lookup like this returns one Resource, not a list.
	 */
	Resource getResourceByResourceName(String resourceName);
	
	Resource getResourceByResourceRealName(String resourceRealName);
	
	Resource getResourceByResourceUrl(String resourceUrl);
	
	List<Resource> getResourcesByParentId(Long parentId);
	
	List<Resource> getResourcesByUser(Long userId);
	
	boolean updateOneMenu(Long oneMenuId,Long resourceId);
}
