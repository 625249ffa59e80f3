/*
 * A checked exception that carries a message, a cause, both, or neither.
 */
package cl.solnoria.common;

public class RegistryException extends Exception {

	public RegistryException() {
	}

	public RegistryException(String message) {
		super(message);
	}

	/**
	 * The cause must be an Exception; to pass a plain Throwable, use the constructor that also
	 * takes a message.
	 */
	public RegistryException(Exception cause) {
		super(cause);
	}

	public RegistryException(String message, Throwable cause) {
		super(message, cause);
	}
}
