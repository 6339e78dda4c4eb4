<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><%@ include file="/WEB-INF/views/common/head.jsp" %><title>资源管理</title></head>
<body>
<c:set var="u" value="${ctx}/resource/resource"/>
<div id="tb">
<a href="#" class="easyui-linkbutton" iconCls="icon-add" plain="true" onclick="add('#tg','${u}-input')">新增</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-edit" plain="true" onclick="edit('#tg','${u}-input')">编辑</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-remove" plain="true" onclick="del('#tg','${u}-delete')">删除</a>
</div>
<table id="tg" class="easyui-treegrid" data-options="url:'${u}-list-data',idField:'id',treeField:'resourceRealName',fit:true,fitColumns:true,toolbar:'#tb',
loadFilter:function(d){$.each(d,function(i,r){if(r.resourceLevel==0)r.state='closed'});return d}">
<thead><tr><th data-options="field:'resourceRealName',width:150,formatter:esc">资源真实名称</th><th data-options="field:'resourceName',width:150,formatter:esc">资源名称</th>
<th data-options="field:'resourceUrl',width:200,formatter:esc">资源地址</th><th data-options="field:'resourceLevel',width:60,formatter:function(v){return v==0?'一级':'二级'}">级别</th>
<th data-options="field:'isMenu',width:60,formatter:function(v){return v==0?'显示':'不显示'}">菜单</th></tr></thead>
</table>
</body></html>
