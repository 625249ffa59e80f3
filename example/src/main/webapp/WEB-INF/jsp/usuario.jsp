<%@ page contentType="text/html; charset=UTF-8" import="cl.solnoria.common.ui.UserInformation" %>
<% UserInformation usuario = (UserInformation) session.getAttribute("application.userinformation"); %>
<html>
<head><title>Usuario</title></head>
<body>
<h1><%= usuario.getNombreCompleto() %></h1>
<p>RUT: <%= usuario.getRut() %></p>
<p>consultar: <%= usuario.hasAccess("consultar") %></p>
<p>modificar: <%= usuario.hasAccess("modificar") %></p>
</body>
</html>
