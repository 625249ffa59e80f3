package cl.solnoria.common;

public interface Profile {

	/**
	 * Status codes for getStatus and setStatus: 0 is invalid, 1 is valid.
	 */
	public static final int INVALID_STATUS = 0;

	public static final int VALID_STATUS = 1;

	/**
	 * @return Returns the id.
	 */
	public Object getId();

	/**
	 * @param id
	 *            The id to set.
	 */
	public void setId(Object id);

	public Object getAttribute(Object name);

	public void setAttribute(Object name, Object value);

	public void removeAttribute(Object name);

	/**
	 * @return Returns the status.
	 */
	public int getStatus();

	/**
	 * @param status
	 *            The status to set.
	 */
	public void setStatus(int status);

	/**
	 * Volver a leer los valores desde la base de datos.
	 */
	public void refresh();

	/**
	 * Borrar todo atributo que contenga este perfil.
	 */
	public void reset();

	public boolean isValid();

}
