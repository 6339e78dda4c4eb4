/*
 * Repository for Area rows with two lookups by areaId, one of them also narrowed by parentId.
 */
package com.tortevex.dao.area;

import com.tortevex.entity.area.Area;

import java.util.List;

import org.alqframework.orm.hibernate.BaseDao;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * 区域
 *
 */
public interface AreaDao extends BaseDao<Area>{

	/**
	 * Returns a list, so when nothing matches the result is an empty list rather than null.
	 */
	@Query("FROM Area a WHERE a.areaId=:id AND a.parentId=:parent_id")
	List<Area> getAreaByAreaIdAndParentId(@Param("id")Long id,@Param("parent_id")Integer parentId);
	
	
	@Query("FROM Area a WHERE a.areaId=:id")
	List<Area> getAreaById(@Param("id")Long id);
	
}
