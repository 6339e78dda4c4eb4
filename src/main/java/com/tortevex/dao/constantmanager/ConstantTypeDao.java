/*
 * Repository for ConstantType with one lookup by exact typeName.
 */
package com.tortevex.dao.constantmanager;

import com.tortevex.entity.constantmanager.ConstantType;

import org.alqframework.orm.hibernate.BaseDao;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * 常量类型
 * @ClassName: ConstantTypeDao
 *
 */
public interface ConstantTypeDao extends BaseDao<ConstantType>{
	
	
	/**
	 * Returns a single result: no match gives null, and more than one match makes Spring Data JPA
	 * throw.
	 */
	@Query("from ConstantType cm where cm.typeName=:typeName")
	ConstantType findConstantTypeByTypeName(@Param("typeName")String typeName);
	
	
	
}
