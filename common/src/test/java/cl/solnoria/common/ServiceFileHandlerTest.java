/*
 * Parses a two-service XML string through ServiceFileHandler with the JDK's SAX parser, then looks
 * up one definition by its numeric id with DefinitionHelper and checks its pgm, host, uid and pwd.
 * An id with no service gives null.
 */
package cl.solnoria.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class ServiceFileHandlerTest {

	@Test
	public void leeLasDefinicionesYLasBuscaPorId() throws Exception {
		String xml = "<services>"
				+ "<service id=\"1\"><pgm>PGM01</pgm><host>as400</host><uid>usr1</uid><pwd>pwd1</pwd></service>\n"
				+ "<service id=\"7\"><pgm>PGM07</pgm><host>as401</host><uid>usr7</uid><pwd>p&amp;w&lt;d7</pwd></service>"
				+ "</services>";
		ServiceFileHandler handler = new ServiceFileHandler();
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);
		assertEquals(2, handler.get().size());

		// The id is text in the XML but is looked up as the int 7.
		ServiceDefinition d = (ServiceDefinition) new DefinitionHelper(handler.get().values()).getDefinition(7);
		assertEquals("PGM07", d.getPgm());
		assertEquals("as401", d.getHost());
		assertEquals("usr7", d.getUid());
		assertEquals("p&w<d7", d.getPwd());
		assertNull(new DefinitionHelper(handler.get().values()).getDefinition(3));
	}
}
