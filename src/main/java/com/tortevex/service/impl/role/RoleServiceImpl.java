/*
 * Role service backed by RoleDao, where each method delegates to the DAO. Reads run in the
 * class-wide read-only transaction, while delete and saveAndModify open writable ones. The write
 * methods catch any exception, log it, and signal failure through their return value instead of
 * throwing: false for delete, null for save. The paged query turns a filter map into a JPA
 * Specification and wraps the resulting Spring Data page for EasyUI.
 */
package com.tortevex.service.impl.role;

import com.tortevex.dao.role.RoleDao;
import com.tortevex.entity.resource.Resource;
import com.tortevex.entity.role.Role;
import com.tortevex.service.role.RoleService;

import java.util.List;
import java.util.Map;

import org.alqframework.collection.MyCollectionUtils;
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
public class RoleServiceImpl implements RoleService {

	private static Logger logger = LoggerFactory
			.getLogger(RoleServiceImpl.class);
	
	@Autowired
	private RoleDao roleDao;
	
	@Override
	@Transactional
	public boolean delete(Long id) {
		try {
			roleDao.delete(id);
			logger.info("删除角色成功：id="+id);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("删除角色失败:id="+id);
			return false;
		}
	}

	@Override
	public Role get(Long id) {
		return roleDao.findOne(id);
	}

	@Override
	@Transactional
	public Role saveAndModify(Role roleToSave) {
		// Declared outside the try so the catch can return it; it is still null when save throws,
		// so callers get null on failure.
		Role role = null;
		try {
			role = roleDao.save(roleToSave);
			logger.info("新增角色成功，用户角色为："+role.getDescript());
			return role;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("新增角色失败，用户角色为："+roleToSave.getDescript());
			return role;
		}
	}

	@Override
	public List<Role> getRoleAll() {
		return MyCollectionUtils.toList(roleDao.findAll());
	}

	@Override
	public EasyuiResult<List<Role>> getRolepage(Map<String, Object> map,
			Integer page, Integer rows) {
		Map<String, SearchFilter> filter = SearchFilter.parse(map);
		Specification<Role> specification= DynamicSpecifications.bySearchFilter(filter.values(),Role.class);
		// PageRequest counts pages from 0 while callers count from 1. For example, page=2 with
		// rows=15 fetches rows 16 to 30, ordered by updateTime with the newest first. page and
		// rows must be non-null and at least 1, since unboxing or PageRequest fails otherwise.
		Page<Role> rolePage=roleDao.findAll(specification,new PageRequest(page - 1, rows, new Sort(Sort.Direction.DESC, "updateTime")));
		return EasyUtils.returnPage(Role.class, rolePage);
	}

	@Override
	public Role getRoleByName(String name) {
		return roleDao.getRoleByName(name);
	}

	@Override
	public Role getRoleByDescript(String descript) {
		return roleDao.getRoleByDescript(descript);
	}

	@Override
	public List<Resource> getResourcesByRoleId(Long roleId) {
		return get(roleId).getResources();
	}

}
