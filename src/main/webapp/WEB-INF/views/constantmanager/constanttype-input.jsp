<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<form id="fm" method="post">
<input type="hidden" name="id" value="${constantType.id}">
<p>类型名称：<input class="easyui-textbox" name="typeName" value="${constantType.typeName}" data-options="required:true"></p>
<a href="#" class="easyui-linkbutton" iconCls="icon-save" onclick="save('${pageContext.request.contextPath}/constanttype/constanttype-add')">保存</a>
</form>
