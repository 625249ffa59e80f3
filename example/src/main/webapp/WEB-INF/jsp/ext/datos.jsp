<%@ page contentType="text/html; charset=UTF-8" import="cl.solnoria.autoconsulta.vo.UsuarioVO" %>
<% UsuarioVO datos = (UsuarioVO) session.getAttribute("datosUsuario"); %>
<html>
<head><title>Datos del usuario</title></head>
<body>
<h1><%= session.getAttribute("application.username") %></h1>
<p>empresa: <%= datos.isEsEmpresa() %></p>
<p>afiliado activo: <%= datos.isEsAfiliadoActivo() %></p>
<p>afiliado cesado: <%= datos.isEsAfiliadoCesado() %></p>
<p>pensionado: <%= datos.isEsPensionado() %></p>
<p>ahorrante: <%= datos.isEsAhorrante() %></p>
</body>
</html>
