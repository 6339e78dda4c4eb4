<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<p>类型名称：${constantType.typeName}</p>
