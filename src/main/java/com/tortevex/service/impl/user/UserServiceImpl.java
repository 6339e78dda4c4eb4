/*
 * User service that passes each call to UserDao. The class-level read-only transaction covers the
 * three reads, while saveAndModify and delete run in writable transactions. The name and role
 * lookups go straight to the DAO's JPQL queries.
 */
package com.tortevex.service.impl.user;

import com.tortevex.dao.user.UserDao;
import com.tortevex.entity.user.User;
import com.tortevex.service.user.UserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class UserServiceImpl implements UserService {

	@Autowired
	private UserDao userDao;

	@Override
	@Transactional
	public User saveAndModify(User user) {
		return userDao.save(user);
	}

	@Override
	@Transactional
	public boolean delete(Long id) {
		// Any exception from the DAO delete becomes false rather than propagating to the caller.
		try {
			userDao.delete(id);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public User get(Long id) {
		return userDao.findOne(id);
	}

	@Override
	public User getUserByNameByUnLocal(String userName) {
		// Returns null when no user has exactly this name.
		return userDao.getUserByNameByUnLocal(userName);
	}

	@Override
	public List<User> getUsersByRoleId(Long roleId) {
		return userDao.getUsersByRoleId(roleId);
	}
}
