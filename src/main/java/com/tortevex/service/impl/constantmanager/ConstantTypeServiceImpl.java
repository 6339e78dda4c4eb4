/*
 * Spring service for ConstantType records that follows the same store, lookup and paging pattern
 * as the constant service. Its delete differs: it first removes every constant of the type through
 * ConstantManagerService, then deletes the type, all in one read-write transaction. On failure it
 * logs the id and marks the transaction for rollback, so a partial delete is undone.
 */
package com.tortevex.service.impl.constantmanager;

import com.tortevex.dao.constantmanager.ConstantTypeDao;
import com.tortevex.entity.constantmanager.ConstantType;
import com.tortevex.service.constantmanager.ConstantManagerService;
import com.tortevex.service.constantmanager.ConstantTypeService;

import java.util.List;
import java.util.Map;

import org.alqframework.easyui.EasyUtils;
import org.alqframework.easyui.EasyuiResult;
import org.alqframework.orm.filter.DynamicSpecifications;
import org.alqframework.orm.filter.SearchFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
@Transactional(readOnly = true)
public class ConstantTypeServiceImpl implements
		ConstantTypeService {
	
	private static Logger logger = LoggerFactory
			.getLogger(ConstantTypeServiceImpl.class);

	@Autowired
	private ConstantTypeDao constantTypeDao;

	/**
	 * Used only by delete, to remove the constants that belong to a type.
	 */
	@Autowired
	private ConstantManagerService constantManagerService;

	@Override
	@Transactional
	public boolean delete(Long id) {
		try {
			// remove the constants of this type before the type itself
			this.constantManagerService.deleteConstantManagerByConstantTypeId(id);
			this.constantTypeDao.delete(id);
			return true;
		} catch (Exception e) {
			logger.error("删除常量类型失败：id=" + id, e);
			// The exception is caught here, so the transaction interceptor never sees it and would
			// otherwise commit the constant deletions already made; marking rollback-only undoes
			// them before false is returned.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return false;
		}
	}

	@Override
	public ConstantType get(Long id) {
		return this.constantTypeDao.findOne(id);
	}

	@Override
	@Transactional
	public ConstantType saveAndModify(ConstantType constantType) {
		return this.constantTypeDao.save(constantType);
	}

	@Override
	public ConstantType findConstantTypeByTypeName(String typeName) {
		return this.constantTypeDao.findConstantTypeByTypeName(typeName);
	}

	@Override
	public EasyuiResult<List<ConstantType>> getConstantTypePage(
			Map<String, Object> map, Integer page, Integer rows) {
		Map<String, SearchFilter> filter = SearchFilter.parse(map);
		Specification<ConstantType> specification = DynamicSpecifications
				.bySearchFilter(filter.values(), ConstantType.class);
		// The client's page is 1-based: page 3 with rows 10 becomes PageRequest(2, 10), rows 21 to
		// 30 by descending createdTime; page 0 gives index -1, which PageRequest rejects.
		Page<ConstantType> constantTypePage = this.constantTypeDao
				.findAll(specification, new PageRequest(page - 1, rows,
						new Sort(Sort.Direction.DESC, "createdTime")));
		return EasyUtils.returnPage(ConstantType.class, constantTypePage);
	}

	@Override
	public List<ConstantType> getConstantTypeAll() {
		return this.constantTypeDao.findAll();
	}
}
