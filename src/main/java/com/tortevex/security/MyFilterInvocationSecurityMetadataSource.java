/*
 * Builds Spring Security's table from URL patterns to required attributes out of resource records,
 * and tells the security filter which attributes a request needs. loadRequestMap fills requestMap
 * from ResourceService once the bean is initialised; getAttributes scans that map for the first
 * pattern matching the request, and getAllConfigAttributes flattens every entry. resourceService
 * must be injected before loadRequestMap runs, which @PostConstruct ensures.
 */
package com.tortevex.security;

import com.tortevex.entity.resource.Resource;
import com.tortevex.service.resource.ResourceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.access.SecurityConfig;
import org.springframework.security.web.FilterInvocation;
import org.springframework.security.web.access.intercept.FilterInvocationSecurityMetadataSource;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.security.web.util.matcher.RequestMatcher;

public class MyFilterInvocationSecurityMetadataSource implements
		FilterInvocationSecurityMetadataSource {
	
	private static Logger logger = LoggerFactory.getLogger(MyFilterInvocationSecurityMetadataSource.class);

	/**
	 * Keys keep insertion order, so lookup order follows the resource list; each value holds the
	 * resource names that share one URL pattern.
	 */
	private final Map<RequestMatcher, Collection<ConfigAttribute>> requestMap = new LinkedHashMap<RequestMatcher, Collection<ConfigAttribute>>();
	@Autowired
	private ResourceService resourceService;
	
	/**
     * 此方法是为了判定用户请求的url 是否在权限表中，如果在权限表中，则返回给 decide 方法，用来判定用户是否有此权限。如果不在权限表中则放行。
     * @throws IllegalArgumentException
     */
	@Override
	public Collection<ConfigAttribute> getAttributes(Object object)
			throws IllegalArgumentException {
		HttpServletRequest request = ((FilterInvocation) object).getRequest();
		for(Iterator<Map.Entry<RequestMatcher, Collection<ConfigAttribute>>> it = requestMap.entrySet().iterator();it.hasNext();){
			Map.Entry<RequestMatcher, Collection<ConfigAttribute>> entry = it.next();
			if(entry.getKey().matches(request)){
				return entry.getValue();
			}
		}
		return null;
	}

	@Override
	public Collection<ConfigAttribute> getAllConfigAttributes() {
		// Duplicates are kept: a resource name stored under two patterns appears twice.
		Collection<ConfigAttribute> configAttributes = new ArrayList<ConfigAttribute>();
		for(Iterator<Map.Entry<RequestMatcher, Collection<ConfigAttribute>>> it = requestMap.entrySet().iterator();it.hasNext();){
			configAttributes.addAll(it.next().getValue());
		}
		return configAttributes;
	}
	
	@Override
	public boolean supports(Class<?> clazz) {
        // Every secured object type is accepted.
        return true; 
	}

	/**
     * 初始化 将所有的权限表中 权限url取出。
     */
	@PostConstruct
	public void loadRequestMap(){
		logger.info("数据库资源开始加载......");
		// Clearing first lets a repeat call rebuild the table rather than add to old entries.
		requestMap.clear();
		List<Resource> resources = resourceService.getResourceAll();  
        for(Resource resource : resources){  
            // Null or blank URLs give no pattern to match and are skipped.
            if(StringUtils.isBlank(resource.getResourceUrl())){  
                continue;  
            }   
            AntPathRequestMatcher matcher = new AntPathRequestMatcher(resource.getResourceUrl());  
            if(requestMap.containsKey(matcher)){  
                SecurityConfig sc = new SecurityConfig(resource.getResourceName());  
                Collection<ConfigAttribute> collect = requestMap.get(matcher);  
                collect.add(sc);  
            }else {  
                Collection<ConfigAttribute> configAttributes = new ArrayList<ConfigAttribute>();  
                SecurityConfig sc = new SecurityConfig(resource.getResourceName());  
                configAttributes.add(sc);
                requestMap.put(matcher, configAttributes);
            }  
        }  
	}
}
