<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><%@ include file="/WEB-INF/views/common/head.jsp" %><title>常量类型</title></head>
<body>
<c:set var="u" value="${ctx}/constanttype/constanttype"/>
<div id="tb">
<a href="#" class="easyui-linkbutton" iconCls="icon-add" plain="true" onclick="add('#dg','${u}-input')">新增</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-edit" plain="true" onclick="edit('#dg','${u}-input')">编辑</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-remove" plain="true" onclick="del('#dg','${u}-delete')">删除</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-search" plain="true" onclick="info('#dg','${u}-info')">详情</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-more" plain="true" onclick="var r=sel('#dg');if(r)location.href='${ctx}/constantmanager/constantmanager-constant-list?constantTypeId='+r.id">常量</a>
<input class="easyui-searchbox" data-options="prompt:'类型名称',searcher:function(v){search('#dg','search_LIKE_typeName',v)}">
</div>
<table id="dg" class="easyui-datagrid" data-options="url:'${u}-list-data',fit:true,fitColumns:true,pagination:true,toolbar:'#tb'">
<thead><tr><th data-options="field:'ck',checkbox:true"></th><th data-options="field:'typeName',width:200">类型名称</th></tr></thead>
</table>
</body></html>
