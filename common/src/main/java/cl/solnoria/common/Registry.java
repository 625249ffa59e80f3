/*
 * Looks up a named value for an id; the type names let RegistryFactory choose an implementation.
 */
package cl.solnoria.common;

public interface Registry {

	public static final String FILE = "FILE";

	public static final String LDAP = "LDAP";

	public static final String DB2 = "DB2";

	public static final String TEST = "TEST";

	public Object get(Object id, String name) throws RegistryException;

}
