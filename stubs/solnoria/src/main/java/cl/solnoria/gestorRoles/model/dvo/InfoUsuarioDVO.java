/*
 * Stand-in for the central role manager (GestorRoles), which no registry
 * serves: a user's data, read from the values "<app>.<user>.<name>" of
 * gestorRoles.properties.
 */
package cl.solnoria.gestorRoles.model.dvo;

import java.io.Serializable;
import java.util.Properties;

public class InfoUsuarioDVO implements Serializable {

	private Properties datos;

	private String prefijo;

	public InfoUsuarioDVO(Properties datos, String prefijo) {
		this.datos = datos;
		this.prefijo = prefijo;
	}

	private String get(String name) {
		return datos.getProperty(prefijo + name);
	}

	public String getUsuario() {
		return get("usuario");
	}

	public String getNombre() {
		return get("nombre");
	}

	public String getApellidoPaterno() {
		return get("apellidoPaterno");
	}

	public String getApellidoMaterno() {
		return get("apellidoMaterno");
	}

	public String getRut() {
		return get("rut");
	}

	public String getCargo() {
		return get("cargo");
	}

	public String getOficina() {
		return get("oficina");
	}

	public String getDepartamento() {
		return get("departamento");
	}

	public String getCodEmpresa() {
		return get("codEmpresa");
	}

	public String getCodOficina() {
		return get("codOficina");
	}

	public String getCodDepartamento() {
		return get("codDepartamento");
	}

	public boolean isSocioBienestar() {
		return "true".equals(get("socioBienestar"));
	}
}
