<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<form id="uf" method="post" enctype="multipart/form-data">
<p>附件：<input type="file" name="file"> <a href="#" class="easyui-linkbutton" iconCls="icon-save" onclick="$('#uf').form('submit',{url:'${pageContext.request.contextPath}/update/update-upload',success:function(d){d=$.parseJSON(d);if(d.success)$('#attachmentId').val(d.message);$.messager.alert('提示',d.success?'上传成功':d.message)}})">上传</a></p>
</form>
<form id="fm" method="post">
<input type="hidden" name="id" value="${update.id}">
<input type="hidden" id="attachmentId" name="attachmentId" value="${update.attachment.id}">
<p>标题：<input class="easyui-textbox" name="title" value="${update.title}" data-options="required:true"></p>
<p>版本号：<input class="easyui-textbox" name="version" value="${update.version}" data-options="required:true"></p>
<p>类型：<input class="easyui-numberbox" name="type" value="${update.type}" data-options="required:true"></p>
<a href="#" class="easyui-linkbutton" iconCls="icon-save" onclick="save('${pageContext.request.contextPath}/update/update-add')">保存</a>
</form>
