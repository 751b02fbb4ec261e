<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>系统出错了</title>
</head>
<body>
<h3>${msg}</h3>
<p>错误代码：${code}</p>
</body>
</html>
