<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><%@ include file="/WEB-INF/views/common/head.jsp" %><title>版本更新</title></head>
<body>
<c:set var="u" value="${ctx}/update/update"/>
<div id="tb">
<a href="#" class="easyui-linkbutton" iconCls="icon-add" plain="true" onclick="add('#dg','${u}-input')">新增</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-edit" plain="true" onclick="edit('#dg','${u}-input')">编辑</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-remove" plain="true" onclick="del('#dg','${u}-delete')">删除</a>
</div>
<table id="dg" class="easyui-datagrid" data-options="url:'${u}-list-data',fit:true,fitColumns:true,pagination:true,toolbar:'#tb'">
<thead><tr><th data-options="field:'ck',checkbox:true"></th><th data-options="field:'title',width:150">标题</th><th data-options="field:'version',width:100">版本号</th>
<th data-options="field:'type',width:60">类型</th><th data-options="field:'attachment',width:250,formatter:function(v){return v?v.address:''}">附件地址</th></tr></thead>
</table>
</body></html>
