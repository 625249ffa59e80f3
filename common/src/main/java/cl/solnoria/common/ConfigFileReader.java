/*
 * Declares reading configuration from an input stream and returning the collected settings as a
 * map.
 */
package cl.solnoria.common;

import java.io.InputStream;
import java.util.Map;

public interface ConfigFileReader {

	public void read(InputStream in) throws Exception;

	public Map getConfigInfo();

}
