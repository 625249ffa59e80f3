/*
 * Checks PagingUtils by moving through a seven-letter list and an empty list, asserting page
 * counts, page numbers and the slice shown for the current page.
 */
package cl.solnoria.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class PagingUtilsTest {

	@Test
	public void recorreLasPaginas() {
		// Seven letters at three per page give three pages: a to c, d to f, and a last page
		// holding only g.
		PagingUtils p = new PagingUtils(new ArrayList(Arrays.asList(new String[] { "a", "b", "c", "d", "e", "f", "g" })),
				3, "Letras", "lista");
		assertEquals(3, p.getPaginasTotales());
		assertEquals(7, p.getTotalRegistros());
		assertEquals("[1, 2, 3]", p.getNumerosDePaginas().toString());
		assertEquals("[a, b, c]", p.getDatosPaginados().toString());
		assertTrue(p.isPrimera());

		// Going back from the first page is expected to stay on page 1.
		p.anterior();
		assertEquals(1, p.getPagina());
		p.siguiente();
		assertEquals("[d, e, f]", p.getDatosPaginados().toString());
		p.ultima();
		assertEquals("[g]", p.getDatosPaginados().toString());
		assertEquals(1, p.getTotalRegistrosPaginaActual());
		assertTrue(p.isUltima());
		// Going past the last page is expected to stay on page 3.
		p.siguiente();
		assertEquals(3, p.getPagina());
		assertEquals("[g]", p.getDatosPaginados().toString());
		p.primera();
		assertEquals("[a, b, c]", p.getDatosPaginados().toString());
		assertFalse(p.isUltima());
	}

	@Test
	public void listaVacia() {
		PagingUtils p = new PagingUtils(new ArrayList(), 3, "Letras", "lista");
		assertEquals(0, p.getPaginasTotales());
		assertEquals(0, p.getTotalRegistros());
		assertTrue(p.getDatosPaginados().isEmpty());
		assertTrue(p.getNumerosDePaginas().isEmpty());
	}
}
