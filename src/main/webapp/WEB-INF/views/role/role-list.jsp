<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><%@ include file="/WEB-INF/views/common/head.jsp" %><title>角色管理</title></head>
<body>
<c:set var="u" value="${ctx}/role/role"/>
<div id="tb">
<a href="#" class="easyui-linkbutton" iconCls="icon-add" plain="true" onclick="add('#dg','${u}-input')">新增</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-edit" plain="true" onclick="edit('#dg','${u}-input')">编辑</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-remove" plain="true" onclick="del('#dg','${u}-delete')">删除</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-lock" plain="true" onclick="var r=sel('#dg');if(r)openDlg('#dg','授权','${ctx}/role/tree-role-list?roleId='+r.id)">授权</a>
</div>
<table id="dg" class="easyui-datagrid" data-options="url:'${u}-list-data',fit:true,fitColumns:true,pagination:true,toolbar:'#tb'">
<thead><tr><th data-options="field:'ck',checkbox:true"></th><th data-options="field:'name',width:150">角色名称</th><th data-options="field:'descript',width:250">角色描述</th></tr></thead>
</table>
</body></html>
