/*
 * Checks that Rut reads a RUT with or without a hyphen and with thousands dots, takes the check
 * digit either inside the text or as a separate argument and keeps its case, formats the number
 * with dot separators and without the check digit, and rejects wrong check digits and malformed
 * text with RutInvalidoException.
 */
package cl.solnoria.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class RutTest {

	@Test
	public void aceptaCadaForma() throws Exception {
		String[] formas = { "12345678-5", "123456785", "12.345.678-5" };
		for (int i = 0; i < formas.length; i++) {
			Rut rut = new Rut(formas[i]);
			// The form is passed as the assertion message, so a failure shows which form broke.
			assertEquals(formas[i], 12345678L, rut.getId());
			assertEquals(formas[i], "5", rut.getDv());
		}
		assertEquals(12345678L, new Rut(12345678L, "5").getId());
		// A check digit passed separately keeps its case: k stays lower case.
		assertEquals("k", new Rut("10000013", "k").getDv());
		assertEquals("K", new Rut("10000013-K").getDv());
		assertEquals("0", new Rut("10000004-0").getDv());
	}

	@Test
	public void formatea() throws Exception {
		assertEquals("12.345.678", new Rut("12345678-5").getFormattedRut());
		assertEquals("1.234.567", new Rut("1234567-4").getFormattedRut());
		// Below a thousand, no dot is added.
		assertEquals("765", new Rut(765, "k").getFormattedRut());
	}

	@Test
	public void rechazaLosInvalidos() {
		// In order: wrong check digit, misplaced dot, two-character check digit, empty text, no
		// number, a lone digit, a letter inside the number, and a letter other than K.
		String[] malos = { "12345678-4", "1234.5678-5", "12.345.678-00", "", "-5", "1", "12a45678-5", "12345678-x" };
		for (int i = 0; i < malos.length; i++) {
			try {
				new Rut(malos[i]);
				fail(malos[i]);
			}
			catch (RutInvalidoException e) {
				// esperado
			}
		}
	}
}
