/*
 * User service contract that adds to BaseService lookups by exact user name and by role id.
 */
package com.tortevex.service.user;

import com.tortevex.entity.user.User;

import java.util.List;

import org.alqframework.orm.BaseService;

/**
 * 用户service
 *
 */
public interface UserService extends BaseService<User> {

	User getUserByNameByUnLocal(String userName);

	List<User> getUsersByRoleId(Long roleId);
}
