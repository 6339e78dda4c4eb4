<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<ul id="rt" class="easyui-tree" data-options="url:'${pageContext.request.contextPath}/role/view-role-tree?roleId=${roleId}',checkbox:true,formatter:function(n){return esc(n.text)}"></ul>
<a href="#" class="easyui-linkbutton" iconCls="icon-save" onclick="saveRole()">保存</a>
<script>
function saveRole() {
  var t = $('#rt'), ids = $.map(t.tree('getChecked'), function (n) { return t.tree('isLeaf', n.target) ? n.id : null; });
  $.post('${pageContext.request.contextPath}/role/submit-resource', {ids: ids.join(','), roleId: '${roleId}'}, function (d) {
    $.messager.alert('提示', d.message); if (d.success) D.dialog('close');
  }, 'json');
}
</script>
