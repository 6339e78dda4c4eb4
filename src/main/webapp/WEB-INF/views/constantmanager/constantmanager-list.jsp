<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><%@ include file="/WEB-INF/views/common/head.jsp" %><title>常量</title></head>
<body>
<c:set var="u" value="${ctx}/constantmanager/constantmanager"/>
<div id="tb">
<a href="#" class="easyui-linkbutton" iconCls="icon-add" plain="true" onclick="add('#dg','${u}-input?constantTypeId=${constantTypeId}')">新增</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-edit" plain="true" onclick="edit('#dg','${u}-input?constantTypeId=${constantTypeId}')">编辑</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-remove" plain="true" onclick="del('#dg','${u}-delete')">删除</a>
<a href="#" class="easyui-linkbutton" iconCls="icon-search" plain="true" onclick="info('#dg','${u}-info')">详情</a>
</div>
<table id="dg" class="easyui-datagrid" data-options="url:'${u}-list-data?constantTypeId=${constantTypeId}',fit:true,fitColumns:true,pagination:true,toolbar:'#tb'">
<thead><tr><th data-options="field:'ck',checkbox:true"></th><th data-options="field:'englishName',width:150">英文名称</th>
<th data-options="field:'constantValue',width:150">常量值</th><th data-options="field:'isMemory',width:80,formatter:function(v){return v==1?'是':'否'}">是否缓存</th></tr></thead>
</table>
</body></html>
