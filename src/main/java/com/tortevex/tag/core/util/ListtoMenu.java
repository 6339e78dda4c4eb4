package com.tortevex.tag.core.util;

import com.tortevex.entity.resource.Resource;
import com.tortevex.service.resource.ResourceService;

import java.util.List;

import javax.servlet.jsp.PageContext;

import org.alqframework.spring.SpringUtils;
import org.apache.commons.lang3.StringUtils;

public class ListtoMenu {
	static int count=0;
	public static String getEasyuiMenu(List<Resource> resources,PageContext pageContext){
		ResourceService resourceService= SpringUtils.getBean(ResourceService.class);
		StringBuffer menuString = new StringBuffer();
		for (Resource resource : resources) {
			
			if(resource.getResourceLevel()==0){
				menuString.append("<div "+" title=\""+resource.getResourceRealName()+"\""+" iconCls=\""+StringUtils.substringBefore(resource.getIcon().getUrlicon(), ".")+"\">");
				int submenusize=resourceService.get(resource.getId()).getResources().size();
				if(submenusize==0){
					menuString.append("</div>");
				}
				if(submenusize>0){
					menuString.append("<ul>");
				}
				for (Resource sonResource : resources) {
					if(sonResource.getResourceLevel() ==1 
							&& sonResource.getIsMenu()==0 && sonResource.getResource().getId().longValue()==resource.getId().longValue()){
						
						menuString.append("<li><div onclick=\"addTab('"+sonResource.getResourceRealName()+"','"+pageContext.getRequest().getServletContext().getContextPath()+sonResource.getResourceUrl()+"','"+StringUtils.substringBefore(sonResource.getIcon().getUrlicon(), ".")+"')\"  title=\""+sonResource.getResourceRealName()+"\""+" url=\""+sonResource.getResourceUrl()+"\""+" iconCls=\""+StringUtils.substringBefore(sonResource.getIcon().getUrlicon(), ".")+"\">" +
								" <a class=\""+sonResource.getResourceRealName()+"\" href=\"#\" >"+
								" <span class=\"icon "+StringUtils.substringBefore(sonResource.getIcon().getUrlicon(), ".")+"\" >&nbsp;</span> <span class=\"nav\" >"+sonResource.getResourceRealName()
								+"</span></a></div></li>");
					}
				 }
				if(submenusize>0){
					menuString.append("</ul></div>");
				}
			}
		}
		return menuString.toString();
		}
}
