/*
 * Update-record service that delegates to UpdateDao, with reads in the class-wide read-only
 * transaction and writes in their own. delete catches failures and returns false. saveAndModify,
 * by contrast, lets any exception from save reach the caller. The paged query builds a JPA
 * Specification from a filter map and returns the newest-first page in EasyUI form.
 */
package com.tortevex.service.impl.soft;

import com.tortevex.dao.soft.UpdateDao;
import com.tortevex.entity.soft.Update;
import com.tortevex.service.soft.UpdateService;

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
public class UpdateServiceImpl implements UpdateService {

	private static Logger logger = LoggerFactory
			.getLogger(UpdateServiceImpl.class);
	
	@Autowired
	private UpdateDao updateDao;
	
	@Override
	@Transactional
	public Update saveAndModify(Update t) {
		// Returns the entity save gives back, which callers should use in place of t after the
		// call.
		return updateDao.save(t);
	}

	@Override
	@Transactional
	public boolean delete(Long id) {
		try {
			updateDao.delete(id);
		} catch (Exception e) {
			// Only the exception message is logged, with no stack trace, and the false return is
			// the caller's sole failure signal.
			logger.error(e.getMessage());
			return false;
		}
		return true;
	}

	@Override
	public Update get(Long id) {
		return updateDao.findOne(id);
	}
	
	@Override
	public EasyuiResult<List<Update>> getupdatePage(Map<String, Object> map,
			Integer page, Integer rows) {
		Map<String, SearchFilter> filter = SearchFilter.parse(map);
		Specification<Update> specification = DynamicSpecifications
				.bySearchFilter(filter.values(), Update.class);
		// The 1-based page maps to PageRequest index page - 1. For example, page=4 with rows=10
		// returns rows 31 to 40, ordered by updateTime descending.
		Page<Update> updatePage = updateDao.findAll(specification,
				new PageRequest(page - 1, rows, new Sort(Sort.Direction.DESC,
						"updateTime")));
		return EasyUtils.returnPage(Update.class, updatePage);
	}
	
	@Override
	public Update getUpdateByVersionWeb(String version){
		return updateDao.getUpdateByVersionWeb(version);
	}
}
