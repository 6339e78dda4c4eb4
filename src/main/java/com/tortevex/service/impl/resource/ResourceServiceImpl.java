/*
 * Manages resource records behind a menu tree. Lookups by id, level, name, real name and URL go
 * straight to the DAO, and a paged query feeds an EasyUI grid. Per-user menus come from the user's
 * role through UserService. Reads run in the class's read-only transaction, while delete, save and
 * the menu link update each open a writable one and return a failure value instead of throwing.
 */
package com.tortevex.service.impl.resource;

import com.tortevex.dao.resource.ResourceDao;
import com.tortevex.entity.resource.Resource;
import com.tortevex.service.resource.ResourceService;
import com.tortevex.service.user.UserService;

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
public class ResourceServiceImpl implements ResourceService {

	private static Logger logger = LoggerFactory.getLogger(ResourceServiceImpl.class);

	@Autowired
	private ResourceDao resourceDao;

    @Autowired
    private UserService userService;

	/**
	 * 根据id删除一条资源
	 */
	@Override
	@Transactional
	public boolean delete(Long id) {
		// Any exception from the DAO is logged with the id and reported as false rather than
		// rethrown.
		try {
			resourceDao.delete(id);
			logger.info("删除资源成功id=" + id);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("删除资源失败id=" + id);
			return false;
		}
	}

	/**
	 * 根据id获取一条资源对象
	 */
	@Override
	public Resource get(Long id) {
		return resourceDao.findOne(id);
	}

	/**
	 * 保存或者修改资源
	 */
	@Override
	@Transactional
	public Resource saveAndModify(Resource resourceToSave) {
		// This stays null until save returns, so an exception inside save makes the method return
		// null, and callers have to check for it.
		Resource resource = null;
		try {
			resource = resourceDao.save(resourceToSave);
			logger.info("新增资源成功,资源名称为：" + resource.getResourceRealName());
			return resource;
		} catch (Exception e) {
			e.printStackTrace();
			// The null check keeps the error log from throwing when a null resource was passed in.
			logger.error("新增资源失败，资源名称为：" + (resourceToSave != null ? resourceToSave.getResourceRealName() : null));
			return resource;
		}
	}

	/**
	 * 获取所有的资源对象
	 */
	@Override
	public List<Resource> getResourceAll() {
		return MyCollectionUtils.toList(resourceDao.findAll());
	}

	/**
	 * 获取所有的资源对象
	 */
	@Override
	public List<Resource> getResourceAllByOne() {
		// This returns the same list as getResourceAll; both copy every row from findAll into a
		// List.
		return MyCollectionUtils.toList(resourceDao.findAll());
	}

	/**
	 * 分页查询
	 */
	@Override
	public EasyuiResult<List<Resource>> getResourcePage(Map<String, Object> params,
			Integer page, Integer rows) {
		Map<String, SearchFilter> filterMap = SearchFilter.parse(params);
		Specification<Resource> resourceSpecification = DynamicSpecifications.bySearchFilter(filterMap.values(), Resource.class);
		// Page 1 maps to index 0, and the resources with the newest updateTime come first.
		Page<Resource> resourcePage = resourceDao.findAll(resourceSpecification, 
												 new PageRequest(page - 1, rows,new Sort(Sort.Direction.DESC,"updateTime")));
		return EasyUtils.returnPage(Resource.class, resourcePage);
	}

	/**
	 * 根据级别获取所有资源对象
	 */
	@Override
	public List<Resource> getResourceBylevel(Integer resourceLevel) {
		return resourceDao.getResourceBylevel(resourceLevel);
	}

	/**
	 * 根据资源名称查询一条资源对象
	 */
	@Override
	public Resource getResourceByResourceName(String resourceName) {
		return resourceDao.getResourceByResourceName(resourceName);
	}

	/**
	 * 根据资源真实名称查询
	 */
	@Override
	public Resource getResourceByResourceRealName(String resourceRealName) {
		return resourceDao.getResourceByResourceRealName(resourceRealName);
	}

	/**
	 * 根据URL地址查询
	 */
	@Override
	public Resource getResourceByResourceUrl(String resourceUrl) {
		return resourceDao.getResourceByResourceUrl(resourceUrl);
	}

	/**
	 * 根据父节点id获取子资源
	 */
	@Override
	public List<Resource> getResourcesByParentId(Long id) {
		// findOne returns null for an unknown id, so this line then throws NullPointerException;
		// the id has to exist. The children are the entity's own resources collection.
		return get(id).getResources();
	}

	/**
	 * 根据当前登录用户动态显示树形菜单
	 */
	@Override
	public List<Resource> getResourcesByUser(Long userId) {
		// The lookup goes from the user to the role to the role's resources. A missing user or a
		// user without a role makes this throw NullPointerException.
		return userService.get(userId).getRole().getResources();

	}

	/**
	 * 一对多关联更新
	 */
	@Override
	@Transactional
	public boolean updateOneMenu(Long oneMenuId, Long resourceId) {
		// The arguments go to the DAO in the order oneMenuId, resourceId. Exceptions are swallowed
		// without logging and turned into false.
		try {
			resourceDao.updateOneMenuId(oneMenuId,resourceId);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}
