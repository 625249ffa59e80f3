<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Error</title></head>
<body>
<h1>Error</h1>
<p>Mensaje: ${requestScope["error.usermessage"]}</p>
<p>Código: ${requestScope["error.code"]}</p>
<p>Información: ${requestScope["error.info"]}</p>
<p>Excepción: ${requestScope["error.message"]}</p>
</body>
</html>
