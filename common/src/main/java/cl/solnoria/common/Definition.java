package cl.solnoria.common;

/**
 * Items are identified by an int id; DefinitionHelper looks them up by it.
 */
public interface Definition {

	/**
	 * @return Returns the id.
	 */
	public int getId();

	/**
	 * @param id
	 *            The id to set.
	 */
	public void setId(int id);

}
