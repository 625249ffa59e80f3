/*
 * Each test points AppConfig at a copy of the example's settings.xml with one element changed,
 * then requests /Usuario.do as jperez. Security version 2.0 gives the real name and both
 * permissions. Dummy mode gives placeholder names, the RUT 00000001-9, and modificar true.
 */
package cl.solnoria.ejemplo;

import static cl.solnoria.ejemplo.WebAppTest.assertContains;
import static org.junit.Assert.assertTrue;

import cl.solnoria.common.env.AppConfig;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * UserInformation as SecureRequestProcessor builds it, with AppConfig pointed
 * at the example's settings changed in one value.
 */
public class VersionesTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@ClassRule
	public static ServidorEjemplo servidor = new ServidorEjemplo();

	/**
	 * Each call copies the original file into a new file, so a value changed by one test does not
	 * carry over to the next one.
	 */
	void usarSettings(String valor, String nuevo) throws Exception {
		File archivo = carpeta.newFile();
		ServidorEjemplo.copiar("src/main/resources/settings.xml", archivo, valor, nuevo);
		// The test stops here if appInit refuses the files.
		assertTrue(AppConfig.getInstance().appInit(archivo.getPath(), "errors.xml"));
	}

	@Test
	public void version2ConElGestorDeRoles() throws Exception {
		// The search text includes the < of the closing tag, so only the element's whole value
		// matches, not a longer value such as 1.01.
		usarSettings("<versionSeguridad>1.0<", "<versionSeguridad>2.0<");
		String pagina = ServidorEjemplo.get("/Usuario.do", "jperez");
		assertContains("Perez Soto, Juan", pagina);
		assertContains("consultar: true", pagina);
		assertContains("modificar: true", pagina);
	}

	@Test
	public void seguridadDummy() throws Exception {
		usarSettings("<dummy>false<", "<dummy>true<");
		String pagina = ServidorEjemplo.get("/Usuario.do", "jperez");
		assertContains("ApePat ApeMat, Nombre", pagina);
		assertContains("RUT: 00000001-9", pagina);
		assertContains("modificar: true", pagina);
	}
}
