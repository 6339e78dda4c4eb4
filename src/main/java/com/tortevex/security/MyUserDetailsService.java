/*
 * Builds Spring Security's UserDetails for a login name. It looks the user up, loads the resources
 * granted to that user's single role, and turns each resource's resourceName into a granted
 * authority. The account is always returned as enabled, non-expired, non-locked and with valid
 * credentials. The password is passed on as stored, for the framework to compare. The whole class
 * runs in a read-only transaction.
 */
package com.tortevex.security;

import com.tortevex.entity.resource.Resource;
import com.tortevex.entity.role.Role;
import com.tortevex.entity.user.User;
import com.tortevex.service.resource.ResourceService;
import com.tortevex.service.role.RoleService;
import com.tortevex.service.user.UserService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.alqframework.convert.ConvertUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
public class MyUserDetailsService implements UserDetailsService {

	@Autowired
	private UserService userService;
	@Autowired
	private ResourceService resourceService;
	@Autowired
	private RoleService roleService;

	@Override
	public UserDetails loadUserByUsername(String username)
			throws UsernameNotFoundException {
		User user = userService.getUserByNameByUnLocal(username);
		if (null == user) {
			// Spring Security expects this exception rather than a null return when the name is
			// unknown.
			throw new UsernameNotFoundException("用户没有找到" + username);
		}
		Role role = user.getRole();
		List<Resource> resources = roleService.getResourcesByRoleId(role.getId());
		System.out.println(resources.size());
		// Collects the resourceName property of every resource, so the authorities are resource
		// names, not role names.
		List<String> list = ConvertUtils.convertElementPropertyToList(resources,"resourceName");
		Set<GrantedAuthority> grantedAuthorities = obtainGrantedAuthorities(list);
		return new org.springframework.security.core.userdetails.User(
				user.getUserName(), user.getUserPassword(), true, true, true, true,
				grantedAuthorities);
	}

	/**
	 * Duplicate resource names collapse into one authority, because SimpleGrantedAuthority
	 * compares by its string. An empty list gives a user with no authorities.
	 */
	private Set<GrantedAuthority> obtainGrantedAuthorities(List<String> list) {
		Set<GrantedAuthority> set = new HashSet<GrantedAuthority>();
		for(String power : list){
			set.add(new SimpleGrantedAuthority(power));
		}
		return set;
	}

}
