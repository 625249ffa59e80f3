<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Página</title></head>
<body>
<p>Página ${requestScope["javax.servlet.forward.servlet_path"]} para: ${sessionScope["application.username"]}</p>
</body>
</html>
