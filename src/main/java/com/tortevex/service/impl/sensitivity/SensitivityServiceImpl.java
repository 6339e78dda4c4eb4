/*
 * Sensitivity service that delegates storage and lookup to SensitivityDao. Queries run in the
 * class-wide read-only transaction, while delete and saveAndModify open writable ones. Those two
 * methods catch any exception, log it and report the outcome as a boolean instead of throwing. The
 * paged query converts a filter map into a JPA Specification and returns the Spring Data page in
 * EasyUI form.
 */
package com.tortevex.service.impl.sensitivity;

import com.tortevex.dao.sensitivity.SensitivityDao;
import com.tortevex.entity.sensitivity.Sensitivity;
import com.tortevex.service.sensitivity.SensitivityService;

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
public class SensitivityServiceImpl implements SensitivityService {
	private static Logger logger = LoggerFactory
			.getLogger(SensitivityServiceImpl.class);
	@Autowired
	SensitivityDao sensitivityDao;

	@Override
	@Transactional
	public boolean delete(Long id) {
		try {
			sensitivityDao.delete(id);
			logger.info("删除敏感词成功id:" + id);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("删除敏感词失败id:" + id);
			return false;
		}
	}

	@Override
	public Sensitivity get(Long id) {
		return sensitivityDao.findOne(id);
	}

	@Override
	@Transactional
	public boolean saveAndModify(Sensitivity sensitivityToSave) {
		try {
			// The id logged on success is read from the entity that save returns, not from the
			// argument.
			Sensitivity sensitivity = sensitivityDao.save(sensitivityToSave);
			logger.info("新增用户成功id:" + sensitivity.getId());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// On failure no saved instance exists, so the argument's id is logged instead; it may
			// be null for a record that was never stored.
			logger.error("新增用户成功失败用户名为：" + sensitivityToSave.getId());
			return false;
		}
	}

	@Override
	public EasyuiResult<List<Sensitivity>> getSensitivityPage(
			Map<String, Object> map, Integer page, Integer rows) {
		Map<String, SearchFilter> filter = SearchFilter.parse(map);
		Specification<Sensitivity> specification = DynamicSpecifications
				.bySearchFilter(filter.values(), Sensitivity.class);
		// The caller's 1-based page becomes PageRequest's 0-based index. For example, page=1 with
		// rows=20 returns the 20 most recently updated records.
		Page<Sensitivity> sensitivityPage = sensitivityDao.findAll(
				specification, new PageRequest(page - 1, rows, new Sort(
						Sort.Direction.DESC, "updateTime")));
		return EasyUtils.returnPage(Sensitivity.class, sensitivityPage);
	}

	@Override
	public Sensitivity findByName(String name) {
		return sensitivityDao.findByName(name);
	}

}
