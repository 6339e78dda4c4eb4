<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><%@ include file="/WEB-INF/views/common/head.jsp" %><title>敏感词管理</title></head>
<body>
<c:set var="u" value="${ctx}/sensitivity/sensitivity"/>
<div id="tb">
<a href="#" class="easyui-linkbutton" iconCls="icon-add" plain="true" onclick="add('#dg','${u}-input')">新增</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-edit" plain="true" onclick="edit('#dg','${u}-input')">编辑</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-remove" plain="true" onclick="del('#dg','${u}-delete')">删除</a>
<input class="easyui-searchbox" data-options="prompt:'敏感词',searcher:function(v){search('#dg','search_LIKE_name',v)}">
</div>
<table id="dg" class="easyui-datagrid" data-options="url:'${u}-list-data',fit:true,fitColumns:true,pagination:true,toolbar:'#tb'">
<thead><tr><th data-options="field:'ck',checkbox:true"></th><th data-options="field:'name',width:300">敏感词</th></tr></thead>
</table>
</body></html>
