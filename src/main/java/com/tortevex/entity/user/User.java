/*
 * Back-office user with a login name, a stored password string and a many-to-one Role; UserDao
 * finds users by exact name or by the id of this role.
 */
package com.tortevex.entity.user;

import com.tortevex.entity.IdEntity;
import com.tortevex.entity.role.Role;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 后台用户
 */
@Entity
@Table(name = "user")
public class User extends IdEntity {

	private String userName;

	private String userPassword;

	@ManyToOne
	private Role role;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}
}
