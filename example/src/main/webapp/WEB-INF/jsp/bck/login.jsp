<%@ page contentType="text/html; charset=UTF-8" %>
<%-- Where an application authenticates its user: here, the parameter "usuario" --%>
<% if (request.getParameter("usuario") != null) {
	session.setAttribute("application.username", request.getParameter("usuario"));
} %>
<html>
<head><title>Login</title></head>
<body>
<p>Usuario: ${sessionScope["application.username"]}</p>
</body>
</html>
