/*
 * Declares the data-access queries for constant entities on top of the generic BaseDao operations.
 * Constants can be looked up by their owning constant type's id, by English name, or by the
 * isMemory flag. A @Modifying JPQL update rewrites one constant's value by id as a bulk statement,
 * not through a loaded entity.
 */
package com.tortevex.dao.constantmanager;

import com.tortevex.entity.constantmanager.ConstantManager;

import java.util.List;

import org.alqframework.orm.hibernate.BaseDao;
import org.apache.ibatis.annotations.Delete;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * 常量
 * @ClassName: ConstantManagerDao
 *
 */
public interface ConstantManagerDao extends BaseDao<ConstantManager>{
	
	/**
	 * 根据常量类型id删除常量
	 * @param constantTypeId 常量类型id
	 * 
	 */
	@Delete("from  ConstantManager cm set cm.constantType.id=:constantTypeId")
	Integer deleteConstantManagerByConstantTypeId(@Param("constantTypeId") Long constantTypeId);

	
	/**
	 * Reaches the type id through the constantType association path, so every constant of that
	 * type comes back; a type with no constants gives an empty list.
	 */
	@Query("from ConstantManager cm where  cm.constantType.id=:constantTypeId")
	List<ConstantManager> getConstantManagerListByConstantTypeId(@Param("constantTypeId") Long constantTypeId);


	/**
	 * 根据英文名获取常量
	 * @param englishName
	 * @return
	 */
	@Query("from ConstantManager cm where cm.englishName=:englishName ")
	ConstantManager getConstantByEnglishName(@Param("englishName") String englishName);
	
	
	/**
	 * Matches the Integer isMemory flag exactly, returning every constant whose stored flag equals
	 * the argument.
	 */
	@Query("from ConstantManager cm where  cm.isMemory=:isMemory")
	List<ConstantManager> findConstantManagerByIsMemory(@Param("isMemory")Integer isMemory);
	
	
	/**
	 * 根据常量id修改常量value值
	 * 
	 */
	@Modifying
	@Query("update ConstantManager cm set cm.constantValue=:constantValue where cm.id=:id")
	void updateConstantId(@Param("constantValue") String constantValue, @Param("id") Long id);
	
}
