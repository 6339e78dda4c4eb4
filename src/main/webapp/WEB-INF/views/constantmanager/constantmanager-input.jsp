<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<form id="fm" method="post">
<input type="hidden" name="id" value="${constantManager.id}">
<input type="hidden" name="constantType.id" value="${constantTypeId}">
<p>英文名称：<input class="easyui-textbox" name="englishName" value="${constantManager.englishName}" data-options="required:true"></p>
<p>常量值：<input class="easyui-textbox" name="constantValue" value="${constantManager.constantValue}" data-options="required:true"></p>
<p>是否缓存：<select name="isMemory"><option value="0">否</option><option value="1" ${constantManager.isMemory==1?'selected':''}>是</option></select></p>
<a href="#" class="easyui-linkbutton" iconCls="icon-save" onclick="save('${pageContext.request.contextPath}/constantmanager/constantmanager-add')">保存</a>
</form>
