<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><%@ include file="/WEB-INF/views/common/head.jsp" %><title>登录</title></head>
<body>
<div class="easyui-panel" title="后台登录" data-options="width:360">
<c:if test="${param.error == '1'}"><p>用户名、密码或验证码错误 <c:out value="${sessionScope.SPRING_SECURITY_LAST_EXCEPTION.message}"/></p></c:if>
<form method="post" action="${ctx}/j_spring_security_check">
<input type="hidden" name="j_type" value="1">
<p>用户名：<input type="text" name="j_username"></p>
<p>密　码：<input type="password" name="j_password"></p>
<p>验证码：<input type="text" name="j_captcha"></p>
<p><img src="${ctx}/captcha/get-captcha" onclick="this.src='${ctx}/captcha/get-captcha?'+Math.random()" title="看不清？点击刷新"></p>
<p><input type="submit" value="登录"></p>
</form>
</div>
</body></html>
