<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<form id="fm" method="post">
<input type="hidden" name="id" value="${resource.id}">
<p>资源名称：<input class="easyui-textbox" name="resourceName" value="${fn:escapeXml(resource.resourceName)}" data-options="required:true"></p>
<p>真实名称：<input class="easyui-textbox" name="resourceRealName" value="${fn:escapeXml(resource.resourceRealName)}" data-options="required:true"></p>
<p>资源地址：<input class="easyui-textbox" name="resourceUrl" value="${fn:escapeXml(resource.resourceUrl)}"></p>
<p>资源级别：<select name="resourceLevel"><option value="0">一级</option><option value="1" ${resource.resourceLevel==1?'selected':''}>二级</option></select></p>
<p>上级资源：<select name="parentId"><c:forEach items="${resources}" var="r"><option value="${r.id}" ${r.id==resource.resource.id?'selected':''}><c:out value="${r.resourceRealName}"/></option></c:forEach></select></p>
<p>是否菜单：<select name="isMenu"><option value="0">显示</option><option value="1" ${resource.isMenu==1?'selected':''}>不显示</option></select></p>
<p>图标：<select name="icon.id"><c:forEach items="${icons}" var="i"><option value="${i.id}" ${i.id==resource.icon.id?'selected':''}>${i.urlicon}</option></c:forEach></select></p>
<p>所属菜单：<select name="oneMenuId"><c:forEach items="${oneMenus}" var="m"><option value="${m.id}" ${m.id==resource.oneMenuId?'selected':''}>${m.name}</option></c:forEach></select></p>
<a href="#" class="easyui-linkbutton" iconCls="icon-save" onclick="save('${pageContext.request.contextPath}/resource/resource-add')">保存</a>
</form>
