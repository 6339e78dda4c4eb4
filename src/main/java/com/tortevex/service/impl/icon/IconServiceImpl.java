/*
 * Spring service for the icon library that saves, fetches, deletes and pages Icon entities through
 * IconDao. Paging works like the other services: filters from the request map become a
 * Specification, and the result is wrapped by EasyUtils. Here the sort is on updateTime, so
 * recently edited icons come first.
 */
package com.tortevex.service.impl.icon;

import com.tortevex.dao.icon.IconDao;
import com.tortevex.entity.icon.Icon;
import com.tortevex.service.icon.IconService;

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

/**
 * 图标库
 */
@Service
@Transactional(readOnly = true)
public class IconServiceImpl implements IconService {
	
	private static Logger logger = LoggerFactory
			.getLogger(IconServiceImpl.class);

	@Autowired
	private IconDao iconDao;

	@Override
	@Transactional
	public boolean delete(Long id) {
		// A failed delete returns false rather than throwing, so callers detect failure only
		// through the result.
		try {
			this.iconDao.delete(id);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public Icon get(Long id) {
		return this.iconDao.findOne(id);
	}

	@Override
	@Transactional
	public Icon saveAndModify(Icon icon) {
		return this.iconDao.save(icon);
	}

	@Override
	public EasyuiResult<List<Icon>> getIconPage(Map<String, Object> map,
			Integer page, Integer rows) {
		Map<String, SearchFilter> filter = SearchFilter.parse(map);
		Specification<Icon> specification = DynamicSpecifications.bySearchFilter(
				filter.values(), Icon.class);
		// Page 2 with rows 15 becomes PageRequest(1, 15), which returns icons 16 to 30 ordered by
		// updateTime, newest first.
		Page<Icon> iconPage = this.iconDao.findAll(specification,
				new PageRequest(page - 1, rows, new Sort(Sort.Direction.DESC,
						"updateTime")));
		return EasyUtils.returnPage(Icon.class, iconPage);
	}

	@Override
	public List<Icon> getIconsAll() {
		// Returns every icon, unpaged and in the DAO's default order.
		return this.iconDao.findAll();
	}
}
