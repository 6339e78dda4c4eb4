<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="com.tortevex.entity.user.User,com.tortevex.service.resource.ResourceService,com.tortevex.tag.core.util.ListtoMenu,org.alqframework.spring.SpringUtils" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><%@ include file="/WEB-INF/views/common/head.jsp" %><title>后台管理系统</title>
<script>
function addTab(title, url, icon) {
  var t = $('#tabs');
  title = esc(title);
  if (t.tabs('exists', title)) t.tabs('select', title);
  else t.tabs('add', {title: title, iconCls: icon, closable: true,
    content: $('<iframe frameborder="0" style="width:100%;height:100%"></iframe>').attr('src', url)});
}
</script></head>
<body class="easyui-layout">
<div data-options="region:'north',height:50">
<b>后台管理系统</b> 当前用户：<c:out value="${sessionScope.user.userName}"/> <a href="${ctx}/logout">退出</a>
</div>
<div data-options="region:'west',title:'菜单',split:true,width:200">
<div class="easyui-accordion" data-options="fit:true,border:false">
<% User user = (User) session.getAttribute("user"); out.print(ListtoMenu.getEasyuiMenu(SpringUtils.getBean(ResourceService.class).getResourcesByUser(user.getId()), pageContext)); %>
</div>
</div>
<div data-options="region:'center'"><div id="tabs" class="easyui-tabs" data-options="fit:true,border:false"></div></div>
</body></html>
