<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<p>英文名称：${constantManager.englishName}</p>
<p>常量值：${constantManager.constantValue}</p>
<p>是否缓存：${constantManager.isMemory==1?'是':'否'}</p>
<p>常量类型：${constantManager.constantType.typeName}</p>
