<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<meta charset="UTF-8">
<link rel="stylesheet" href="${ctx}/webjars/jquery-easyui/1.5.21/css/easyui.css">
<script src="${ctx}/webjars/jquery-easyui/1.5.21/js/jquery.min.js"></script>
<script src="${ctx}/webjars/jquery-easyui/1.5.21/js/jquery.easyui.min.js"></script>
<script src="${ctx}/webjars/jquery-easyui/1.5.21/locale/easyui-lang-zh_CN.js"></script>
<script src="${ctx}/static/crud.js"></script>
