/*
 * Stand-in for the central role manager (GestorRoles), which no registry
 * serves: an option of an application.
 */
package cl.solnoria.gestorRoles.model.dvo;

import java.io.Serializable;

public class OpcionDVO implements Serializable {

	private String codigo;

	private String descripcion;

	public OpcionDVO(String codigo, String descripcion) {
		this.codigo = codigo;
		this.descripcion = descripcion;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}
}
