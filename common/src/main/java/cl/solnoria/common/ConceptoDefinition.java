package cl.solnoria.common;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one, derived from the class, changes whenever
 * its members change.
 */
public class ConceptoDefinition implements Definition, Serializable {

	/**
	 * An int field, so an id that was never set reads as 0.
	 */
	int id;
	String glosa;
	String descripcion;
	String mensaje;
	/**
	 * Held as a String rather than a boolean; toString prints it unchanged.
	 */
	String tieneSubsistema;

	public ConceptoDefinition() {
		super();
	}

	/**
	 * @return Returns the descripcion.
	 */
	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * @return Returns the glosa.
	 */
	public String getGlosa() {
		return glosa;
	}

	/**
	 * @return Returns the id.
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return Returns the mensaje.
	 */
	public String getMensaje() {
		return mensaje;
	}

	/**
	 * @return Returns the tieneSubsistema.
	 */
	public String getTieneSubsistema() {
		return tieneSubsistema;
	}

	/**
	 * @param descripcion
	 *            The descripcion to set.
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * @param glosa
	 *            The glosa to set.
	 */
	public void setGlosa(String glosa) {
		this.glosa = glosa;
	}

	/**
	 * @param id
	 *            The id to set.
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param mensaje
	 *            The mensaje to set.
	 */
	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	/**
	 * @param tieneSubsistema
	 *            The tieneSubsistema to set.
	 */
	public void setTieneSubsistema(String tieneSubsistema) {
		this.tieneSubsistema = tieneSubsistema;
	}

	/**
	 * Multi-line text: a header, then one tab-indented line per field, ending with a blank line;
	 * null fields print as "null".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Definici\u00f3n de concepto").append("\n");
		sb.append("\t").append("c\u00f3digo: ").append(id).append("\n");
		sb.append("\t").append("glosa: ").append(glosa).append("\n");
		sb.append("\t").append("descrici\u00f3n: ").append(descripcion)
				.append("\n");
		sb.append("\t").append("mensaje: ").append(mensaje).append("\n");
		sb.append("\t").append("hay detalle de susbsistema: ").append(
				tieneSubsistema).append("\n");

		sb.append("\n");

		return sb.toString();
	}

}
