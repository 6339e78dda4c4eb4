package com.tortevex.service.area;

import com.tortevex.entity.area.Area;

import java.util.List;

import org.alqframework.orm.BaseService;

public interface AreaService extends BaseService<Area>{
	
	/**
	 * 获取地区列表
	 * @param areaId 
	 * @param parentId 
	 */
	List<Area> getAreaByAreaIdAndParentId(Long areaId,Integer parentId);
	/**
	 * 获取地区详细
	 * @param id 
	 */
	List<Area> getAreaById(Long id);
	
}
