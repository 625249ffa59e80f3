/*
 * Stand-in for the company's self-service system (autoconsulta), which no
 * registry serves: what a person is to the company.
 */
package cl.solnoria.autoconsulta.vo;

import java.io.Serializable;

public class UsuarioVO implements Serializable {

	private String perfiles;

	/**
	 * @param perfiles
	 *            the flags that hold, separated by spaces: esEmpresa
	 *            esAfiliadoActivo esAfiliadoCesado esPensionado esAhorrante
	 */
	public UsuarioVO(String perfiles) {
		this.perfiles = " " + perfiles.trim() + " ";
	}

	private boolean es(String perfil) {
		return perfiles.indexOf(" " + perfil + " ") != -1;
	}

	public boolean isEsEmpresa() {
		return es("esEmpresa");
	}

	public boolean isEsAfiliadoActivo() {
		return es("esAfiliadoActivo");
	}

	public boolean isEsAfiliadoCesado() {
		return es("esAfiliadoCesado");
	}

	public boolean isEsPensionado() {
		return es("esPensionado");
	}

	public boolean isEsAhorrante() {
		return es("esAhorrante");
	}
}
