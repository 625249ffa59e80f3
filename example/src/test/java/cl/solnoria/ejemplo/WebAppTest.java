/*
 * Runs the example app in an embedded Jetty for this class and checks, over HTTP, a logged-in
 * user's page, the security error page for an anonymous request, and that each kind of exception
 * thrown by /Falla.do reaches its own error page.
 */
package cl.solnoria.ejemplo;

import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;

public class WebAppTest {

	@ClassRule
	public static ServidorEjemplo servidor = new ServidorEjemplo();

	/**
	 * The other test classes use this too; the response is the failure message, so a miss shows
	 * the whole page.
	 */
	static void assertContains(String esperado, String respuesta) {
		assertTrue(respuesta, respuesta.indexOf(esperado) != -1);
	}

	@Test
	public void elUsuarioVeSusDatosYPermisos() throws Exception {
		String pagina = ServidorEjemplo.get("/Usuario.do", "jperez");
		// get puts the status code in front of the body, so this checks for status 200.
		assertContains("200 ", pagina);
		assertContains("Perez Soto, Juan", pagina);
		assertContains("RUT: 12345678-5", pagina);
		assertContains("consultar: true", pagina);
		assertContains("modificar: false", pagina);
	}

	@Test
	public void sinUsuarioLaPaginaDeErrorDeSeguridad() throws Exception {
		// Sent without an Authorization header, so the app shows its page for a missing user.
		assertContains("No hay un usuario autenticado.", ServidorEjemplo.get("/Publico.do", null));
	}

	@Test
	public void cadaExcepcionLlegaASuPaginaDeError() throws Exception {
		String negocio = ServidorEjemplo.get("/Falla.do?tipo=negocio", "jperez");
		// A BusinessException shows the message found for its key, with its second argument shown
		// as information.
		assertContains("Mensaje: El saldo no alcanza para la operación.", negocio);
		assertContains("Información: cuenta 42", negocio);
		String amigable = ServidorEjemplo.get("/Falla.do?tipo=amigable", "jperez");
		assertContains("Código: E-17", amigable);
		assertContains("Información: reintente en una hora", amigable);
		// Any other tipo, here otro, reaches the generic handler, which shows the exception's
		// message.
		assertContains("Excepción: Falla inesperada: otro", ServidorEjemplo.get("/Falla.do?tipo=otro", "jperez"));
	}
}
