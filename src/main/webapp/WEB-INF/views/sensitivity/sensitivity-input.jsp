<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<form id="fm" method="post">
<input type="hidden" name="id" value="${sensitivity.id}">
<p>敏感词：<input class="easyui-textbox" name="name" value="${sensitivity.name}" data-options="required:true"></p>
<a href="#" class="easyui-linkbutton" iconCls="icon-save" onclick="save('${pageContext.request.contextPath}/sensitivity/sensitivity-add')">保存</a>
</form>
