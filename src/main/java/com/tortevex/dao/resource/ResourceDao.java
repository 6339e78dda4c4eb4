/*
 * Repository for Resource rows that lists them by level or with pid 0, looks one up by exact name,
 * real name or URL, and updates oneMenuId in bulk.
 */
package com.tortevex.dao.resource;

import com.tortevex.entity.resource.Resource;

import java.util.List;

import org.alqframework.orm.hibernate.BaseDao;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface ResourceDao extends BaseDao<Resource> {

	@Query("from Resource r where r.resourceLevel=:resourceLevel")
	List<Resource> getResourceBylevel(@Param("resourceLevel")Integer resourceLevel);
	
	
	@Query("from Resource resource where pid=0")
	List<Resource> getAllByOne();
	
	
	@Query("from Resource r where r.resourceName=:resourceName")
	Resource getResourceByResourceName(@Param("resourceName") String resourceName);
	

	@Query("from Resource r where r.resourceRealName=:resourceRealName")
	Resource getResourceByResourceRealName(@Param("resourceRealName") String resourceRealName);
	
	@Query("from Resource r where r.resourceUrl=:resourceUrl")
	Resource getResourceByResourceUrl(@Param("resourceUrl") String resourceUrl);
	
	
	@Modifying
	@Query("update Resource r set r.oneMenuId=:oneMenuId where r.resource.id=:resourceId")
	void updateOneMenuId(@Param("oneMenuId") Long oneMenuId,@Param("resourceId")Long resourceId);
	
	
}
