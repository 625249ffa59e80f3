/*
 * Stand-in for the central role manager (GestorRoles), which no registry
 * serves. Its users are read from gestorRoles.properties on the classpath:
 *   <app>.<user>.usuario, .nombre, .apellidoPaterno, ... (see InfoUsuarioDVO)
 *   <app>.<user>.administrador=true|false
 *   <app>.<user>.opciones=<codigo>:<descripcion>,<codigo>:<descripcion>
 */
package cl.solnoria.gestorRoles.bpro;

import cl.solnoria.gestorRoles.model.bo.InfoUsuarioBO;
import cl.solnoria.gestorRoles.model.dvo.InfoUsuarioDVO;
import cl.solnoria.gestorRoles.model.dvo.OpcionDVO;

import java.io.InputStream;
import java.util.Properties;

public class GestorRolesBusiness {

	private Properties datos = new Properties();

	public GestorRolesBusiness() throws Exception {
		InputStream in = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream("gestorRoles.properties");
		if (in == null) {
			throw new Exception("gestorRoles.properties no encontrado");
		}
		try {
			datos.load(in);
		}
		finally {
			in.close();
		}
	}

	public InfoUsuarioBO getInfoUsuario(String app, String user) throws Exception {
		String prefijo = app + "." + user + ".";
		if (datos.getProperty(prefijo + "usuario") == null) {
			throw new Exception("Usuario desconocido: " + user);
		}
		String lista = datos.getProperty(prefijo + "opciones");
		String[] opciones = lista == null ? new String[0] : lista.split(",");
		OpcionDVO[] opcionDVOs = new OpcionDVO[opciones.length];
		for (int i = 0; i < opciones.length; i++) {
			String[] opcion = opciones[i].split(":");
			opcionDVOs[i] = new OpcionDVO(opcion[0].trim(), opcion.length > 1 ? opcion[1].trim() : "");
		}
		return new InfoUsuarioBO(new InfoUsuarioDVO(datos, prefijo),
				"true".equals(datos.getProperty(prefijo + "administrador")), opcionDVOs);
	}
}
