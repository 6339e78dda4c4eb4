/*
 * Service layer for first-level menus that passes each operation to OneMenuDao inside Spring
 * transactions. Queries run under the class-wide read-only transaction, while saveAndModify and
 * delete declare their own writable one. Each write catches every exception, logs it and reports
 * the outcome as a boolean instead of throwing. The paged query turns request parameters into a
 * dynamic specification, sorts newest updateTime first and wraps the page for EasyUI.
 */
package com.tortevex.service.impl.onemenu;

import com.tortevex.dao.onemenu.OneMenuDao;
import com.tortevex.entity.onemenu.OneMenu;
import com.tortevex.service.onemenu.OneMenuService;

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
@Transactional(readOnly=true)
public class OneMenuServiceImpl implements OneMenuService{

	private static Logger logger = LoggerFactory.getLogger(OneMenuServiceImpl.class);
	
	@Autowired
	private OneMenuDao oneMenuDao;
	
	/**更新和新增一级菜单*/
	@Transactional
	@Override
	public boolean saveAndModify(OneMenu t) {
		OneMenu oneMenu = null;
		try {
			oneMenu = oneMenuDao.save(t);
			logger.info("新增一级菜单成功：id="+oneMenu.getId());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("新增一级菜单失败：id="+t.getName());
			return false;
		}

	}
	/**删除一级菜单*/
	@Transactional
	@Override
	public boolean delete(Long id) {
		try {
			oneMenuDao.delete(id);
			logger.info("删除一级菜单成功:id="+id);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("删除一级菜单失败：id="+id);
			return false;
		}
	}

	/**获取一级菜单详情*/
	@Override
	public OneMenu get(Long id) {
		return oneMenuDao.findOne(id);
	}
	/**分页数据返回*/
	@Override
	public EasyuiResult<List<OneMenu>> getOneMenuPage(Map<String, Object> params, Integer page,	Integer rows) {
		Map<String, SearchFilter> filterMap = SearchFilter.parse(params);
		Specification<OneMenu> oneMenuSpecification = DynamicSpecifications.bySearchFilter(filterMap.values(), OneMenu.class);
		Page<OneMenu> oneMenuPage = oneMenuDao.findAll(oneMenuSpecification, 
												 new PageRequest(page - 1, rows,new Sort(Sort.Direction.DESC,"updateTime")));
		return EasyUtils.returnPage(OneMenu.class, oneMenuPage);
	}
	/**获取所有的一级菜单*/
	@Override
	public List<OneMenu> findAll() {
		return oneMenuDao.findAll();
	}
	/**获取的是isshow为true的数据*/
	@Override
	public OneMenu findByIsShow() {
		return oneMenuDao.findByIsShow();
	}

}
