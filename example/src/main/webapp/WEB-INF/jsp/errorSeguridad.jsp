<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Error de seguridad</title></head>
<body>
<h1>Error de seguridad</h1>
<p>No hay un usuario autenticado.</p>
</body>
</html>
