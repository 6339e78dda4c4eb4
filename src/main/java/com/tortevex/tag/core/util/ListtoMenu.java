/*
 * Builds an HTML menu string from a flat list of resources: each level-0 resource becomes a titled
 * div panel, and level-1 resources with isMenu 0 whose parent id matches are rendered inside it as
 * list items that open a tab through addTab. Children are found by rescanning the whole list for
 * each top-level entry, so input order does not matter.
 */
package com.tortevex.tag.core.util;

import com.tortevex.entity.resource.Resource;
import com.tortevex.service.resource.ResourceService;

import java.util.List;

import javax.servlet.jsp.PageContext;

import org.alqframework.spring.SpringUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

public class ListtoMenu {
	static int count=0;
	public static String getEasyuiMenu(List<Resource> resources,PageContext pageContext){
		ResourceService resourceService= SpringUtils.getBean(ResourceService.class);
		StringBuffer menuString = new StringBuffer();
		for (Resource resource : resources) {
			
			if(resource.getResourceLevel()==0){
				// The icon class is the icon URL up to its first dot, so "home.png" gives "home".
				menuString.append("<div "+" title=\""+StringEscapeUtils.escapeHtml4(resource.getResourceRealName())+"\""+" iconCls=\""+StringUtils.substringBefore(resource.getIcon().getUrlicon(), ".")+"\">");
				// The child count comes from the resource reloaded through the service, not from
				// the passed list, and decides whether a ul is opened.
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
						
						// Values inside addTab are escaped for JavaScript first, then HTML, since
						// they sit in a script string inside an attribute.
						menuString.append("<li><div onclick=\"addTab('"+StringEscapeUtils.escapeHtml4(StringEscapeUtils.escapeEcmaScript(sonResource.getResourceRealName()))+"','"+StringEscapeUtils.escapeHtml4(StringEscapeUtils.escapeEcmaScript(pageContext.getRequest().getServletContext().getContextPath()+sonResource.getResourceUrl()))+"','"+StringUtils.substringBefore(sonResource.getIcon().getUrlicon(), ".")+"')\"  title=\""+StringEscapeUtils.escapeHtml4(sonResource.getResourceRealName())+"\""+" url=\""+StringEscapeUtils.escapeHtml4(sonResource.getResourceUrl())+"\""+" iconCls=\""+StringUtils.substringBefore(sonResource.getIcon().getUrlicon(), ".")+"\">" +
								" <a class=\""+StringEscapeUtils.escapeHtml4(sonResource.getResourceRealName())+"\" href=\"#\" >"+
								" <span class=\"icon "+StringUtils.substringBefore(sonResource.getIcon().getUrlicon(), ".")+"\" >&nbsp;</span> <span class=\"nav\" >"+StringEscapeUtils.escapeHtml4(sonResource.getResourceRealName())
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
