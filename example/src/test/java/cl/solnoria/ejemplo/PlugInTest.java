package cl.solnoria.ejemplo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlugInTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void sinSuArchivoDeSettingsLaAplicacionNoParte() throws Exception {
		String config = new String(Files.readAllBytes(Paths.get("src/main/webapp/WEB-INF/struts-config.xml")), "UTF-8");
		File webInf = carpeta.newFolder("WEB-INF");
		Files.write(new File(webInf, "struts-config.xml").toPath(), config.replace("settings.xml", "no-existe.xml").getBytes("UTF-8"));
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
