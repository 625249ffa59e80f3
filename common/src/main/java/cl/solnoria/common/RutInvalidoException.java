/*
 * Checked exception thrown by Rut when an id or check digit is rejected.
 */
package cl.solnoria.common;

public class RutInvalidoException extends Exception{

	public RutInvalidoException() {
	}

	public RutInvalidoException(String message) {
		super(message);
	}
}
