/*
 * Spring service over ConstantManagerDao that stores, looks up, deletes and pages ConstantManager
 * records. The class-level read-only transaction covers the lookups, and each write method opens
 * its own read-write transaction. A paged query runs from the request map to SearchFilter entries,
 * then to one JPA Specification, then to a DAO findAll sorted newest createdTime first, and
 * finally to an EasyuiResult built by EasyUtils. Deleting by type id is also called from
 * ConstantTypeServiceImpl.delete, where it joins that caller's transaction.
 */
package com.tortevex.service.impl.constantmanager;

import com.tortevex.dao.constantmanager.ConstantManagerDao;
import com.tortevex.entity.constantmanager.ConstantManager;
import com.tortevex.service.constantmanager.ConstantManagerService;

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

@Service
@Transactional(readOnly = true)
public class ConstantManagerServiceImpl implements
		ConstantManagerService {
	
	private static Logger logger = LoggerFactory
			.getLogger(ConstantManagerServiceImpl.class);

	@Autowired
	private ConstantManagerDao constantManagerDao;

	@Override
	@Transactional
	public boolean delete(Long id) {
		// Any exception from the DAO becomes a false result, so no exception reaches the caller
		// and the boolean must be checked.
		try {
			this.constantManagerDao.delete(id);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public ConstantManager get(Long id) {
		return this.constantManagerDao.findOne(id);
	}

	@Override
	@Transactional
	public ConstantManager saveAndModify(ConstantManager constantManager) {
		return this.constantManagerDao.save(constantManager);
	}

	@Override
	public ConstantManager getConstantByEnglishName(String englishName) {
		return this.constantManagerDao.getConstantByEnglishName(englishName);
	}

	@Override
	public EasyuiResult<List<ConstantManager>> getConstantManagerPage(
			Map<String, Object> map, Integer page, Integer rows) {
		// The request parameter map is parsed into filters, and their values are combined into a
		// single Specification over ConstantManager.
		Map<String, SearchFilter> filter = SearchFilter.parse(map);
		Specification<ConstantManager> specification = DynamicSpecifications
				.bySearchFilter(filter.values(), ConstantManager.class);
		// page is 1-based from the client, PageRequest is 0-based
		Page<ConstantManager> constantManagerPage = this.constantManagerDao
				.findAll(specification, new PageRequest(page - 1, rows,
						new Sort(Sort.Direction.DESC, "createdTime")));
		// The Spring Data page, holding the rows and the total count, is turned into the
		// EasyuiResult that callers receive.
		return EasyUtils.returnPage(ConstantManager.class, constantManagerPage);
	}

	@Override
	public List<ConstantManager> getConstantManagerAll() {
		return this.constantManagerDao.findAll();
	}

	@Override
	@Transactional
	public Integer deleteConstantManagerByConstantTypeId(Long constantTypeId) {
		// The Integer is passed through exactly as the DAO reports it; runs read-write so the bulk
		// delete can change rows.
		return this.constantManagerDao
				.deleteConstantManagerByConstantTypeId(constantTypeId);
	}

	@Override
	public List<ConstantManager> getConstantManagerListByConstantTypeId(
			Long constantTypeId) {
		return this.constantManagerDao
				.getConstantManagerListByConstantTypeId(constantTypeId);
	}

	@Override
	public List<ConstantManager> findConstantManagerByIsMemory(Integer isMemory) {
		// isMemory is passed to the DAO as given, with no mapping or default.
		return this.constantManagerDao.findConstantManagerByIsMemory(isMemory);
	}
}
