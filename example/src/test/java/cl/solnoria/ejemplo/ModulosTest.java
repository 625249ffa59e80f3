/*
 * Requests pages of the example app's modules from the embedded server. For an external user, it
 * checks the autoconsulta flags shown on /ext/Datos.do. For the back-office module, it checks that
 * a protected page refuses an anonymous request, that the help page is served with no user, and
 * that a login by parameter lasts for later requests in the same session.
 */
package cl.solnoria.ejemplo;

import static cl.solnoria.ejemplo.WebAppTest.assertContains;

import java.net.CookieHandler;
import java.net.CookieManager;

import org.junit.ClassRule;
import org.junit.Test;

public class ModulosTest {

	@ClassRule
	public static ServidorEjemplo servidor = new ServidorEjemplo();

	@Test
	public void elUsuarioExternoTieneSusDatosEnLaSesion() throws Exception {
		// Logs in as 12345678-5; of that person's autoconsulta flags, only active member and saver
		// are true.
		String pagina = ServidorEjemplo.get("/ext/Datos.do", "12345678-5");
		assertContains("empresa: false", pagina);
		assertContains("afiliado activo: true", pagina);
		assertContains("afiliado cesado: false", pagina);
		assertContains("pensionado: false", pagina);
		assertContains("ahorrante: true", pagina);
	}

	@Test
	public void seguridadPorAction() throws Exception {
		// A new cookie store keeps the session cookie from the login for the requests after it.
		CookieHandler.setDefault(new CookieManager()); // a session of its own
		assertContains("No hay un usuario autenticado.", ServidorEjemplo.get("/bck/Consulta.do", null));
		// Nothing but markup follows "para: ", since no one has logged in yet.
		assertContains("Página /bck/Ayuda.do para: <", ServidorEjemplo.get("/bck/Ayuda.do", null));
		assertContains("Usuario: ana", ServidorEjemplo.get("/bck/Login.do?usuario=ana", null));
		assertContains("Página /bck/Consulta.do para: ana", ServidorEjemplo.get("/bck/Consulta.do", null));
	}
}
