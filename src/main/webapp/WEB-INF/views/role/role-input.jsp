<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<form id="fm" method="post">
<input type="hidden" name="id" value="${role.id}">
<p>角色名称：<input class="easyui-textbox" name="name" value="${role.name}" data-options="required:true"></p>
<p>角色描述：<input class="easyui-textbox" name="descript" value="${role.descript}" data-options="required:true"></p>
<a href="#" class="easyui-linkbutton" iconCls="icon-save" onclick="save('${pageContext.request.contextPath}/role/role-add')">保存</a>
</form>
