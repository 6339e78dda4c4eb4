/*
 * Reads the User stored under the session attribute "user" of the current request, then derives
 * its role and that role's name.
 */
package com.tortevex.utils;

import com.tortevex.entity.role.Role;
import com.tortevex.entity.user.User;

import org.alqframework.webmvc.springmvc.SpringMVCUtils;

public class WebUtils {
	public static User getUser(){
		return (User)SpringMVCUtils.getRequest().getSession().getAttribute("user");
	}
	public static Role getRole(){
		return getUser().getRole();
	}
	public static String getRoleName(){
		return getRole().getName();
	}
}
