/*
 * Parses three sample strings into Rut objects and prints the stack trace of the first rejection.
 */
package cl.solnoria.common;

public class TestCommon {

	public TestCommon() {
	}

	public static void main(String[] args) {
		try {
			Rut rut = null;
			rut = new Rut("123456785");
			rut = new Rut("12345678-5");
			// The hyphen is third from last here, so parse(String) throws.
			rut = new Rut("12.345.678-00");
			}
		catch (RutInvalidoException e) {
			e.printStackTrace();
		}
	}
}
