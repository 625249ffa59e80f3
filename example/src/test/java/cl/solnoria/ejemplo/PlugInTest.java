/*
 * Starts the example app with a copy of struts-config.xml in which settings.xml is replaced by a
 * file that does not exist. It checks that Struts' action servlet is then unavailable and that a
 * Struts path answers 404.
 */
package cl.solnoria.ejemplo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlugInTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void sinSuArchivoDeSettingsLaAplicacionNoParte() throws Exception {
		ServidorEjemplo.copiar("src/main/webapp/WEB-INF/struts-config.xml",
				new File(carpeta.newFolder("WEB-INF"), "struts-config.xml"), "settings.xml", "no-existe.xml");
		// The temporary folder is listed first, so its WEB-INF/struts-config.xml hides the one in
		// src/main/webapp.
		ServidorEjemplo.start(carpeta.getRoot().getPath(), "src/main/webapp");
		try {
			// Jetty keeps the context up, with Struts' servlet out of service
			assertFalse(ServidorEjemplo.webapp.getServletHandler().getServlet("action").isAvailable());
			assertTrue(ServidorEjemplo.get("/Usuario.do", "jperez").startsWith("404 "));
		}
		finally {
			ServidorEjemplo.stop();
		}
	}
}
