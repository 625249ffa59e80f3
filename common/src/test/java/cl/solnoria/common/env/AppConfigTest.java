/*
 * Checks both forms of AppConfig.appInit: one takes the settings and errors paths as arguments,
 * the other reads them from AppSettings and AppErrors under java:comp/env in Jetty's JNDI. Each
 * form returns true and records both paths when both files exist, and returns false when one of
 * them is missing.
 */
package cl.solnoria.common.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppConfigTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void aceptaLosArchivosQueExistenDeArgumentosODeJndi() throws Exception {
		// Jetty's JNDI together with its java: URL context, so that java:comp resolves outside a
		// server.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.eclipse.jetty.jndi.InitialContextFactory");
		System.setProperty(Context.URL_PKG_PREFIXES, "org.eclipse.jetty.jndi");
		String settings = carpeta.newFile("settings.xml").getPath();
		String errors = carpeta.newFile("errors.xml").getPath();
		AppConfig config = AppConfig.getInstance();

		assertTrue(config.appInit(settings, errors));
		assertEquals(settings, config.settingsFileName);
		assertEquals(errors, config.errorsFileName);

		Context env = ((Context) new InitialContext().lookup("java:comp")).createSubcontext("env");
		// The two names are bound swapped compared with the first call, so the checked fields
		// prove the paths came from JNDI and were not left over from before.
		env.bind("AppSettings", errors);
		env.bind("AppErrors", settings);
		assertTrue(config.appInit());
		assertEquals(errors, config.settingsFileName);
		assertEquals(settings, config.errorsFileName);

		// a missing file: both forms refuse
		String falta = new File(carpeta.getRoot(), "falta.xml").getPath();
		// rebind is needed because AppErrors is already bound.
		env.rebind("AppErrors", falta);
		assertFalse(config.appInit());
		// The same missing file, passed as an argument, is refused as well.
		assertFalse(config.appInit(settings, falta));
	}
}
