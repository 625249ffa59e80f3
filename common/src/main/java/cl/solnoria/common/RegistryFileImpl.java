/*
 * Serves values from a properties file loaded once at construction, keyed as the id, a dot, then
 * the name.
 */
package cl.solnoria.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class RegistryFileImpl implements Registry {

	private InputStream in = null;

	private Properties values = new Properties();

	public RegistryFileImpl() {
		super();
	}

	/**
	 * @param fileName
	 *            a properties file, one line "id.name=value" a value
	 */
	public RegistryFileImpl(String fileName) throws RegistryException {
		super();
		try {
			in = new FileInputStream(fileName);
			try {
				values.load(in);
			}
			finally {
				// Closing in finally releases the file even when load fails.
				in.close();
			}
		}
		catch (IOException e) {
			throw new RegistryException(e);
		}
	}

	public Object get(Object id, String name) throws RegistryException {
		// Example: id 12 with name nombre reads key "12.nombre"; a missing key returns null.
		return values.getProperty(id + "." + name);
	}


}
