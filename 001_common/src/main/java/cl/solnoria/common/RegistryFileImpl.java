package cl.solnoria.common;

import java.io.InputStream;

public class RegistryFileImpl implements Registry {

	private InputStream in = null;

	public RegistryFileImpl() {
		super();
	}

	public RegistryFileImpl(String fileName) throws RegistryException {
		super();
	}

	public Object get(Object id, String name) throws RegistryException {
		return null;
	}


}
