/*
 * Holds one profile as an id, a map of attributes and an integer status, and counts as valid only
 * while the status equals VALID_STATUS. The status starts at INVALID_STATUS, so a new profile is
 * invalid until setStatus is called.
 */
package cl.solnoria.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserProfile implements Profile, Serializable {

	private Object id;

	/**
	 * Keys and values may be any objects; getAttribute gives null for a name never set.
	 */
	private Map attributes = new HashMap();

	private int status = INVALID_STATUS;

	public UserProfile() {
	}

	public Object getId() {
		return id;
	}

	public void setId(Object id) {
		this.id = id;
	}

	public Object getAttribute(Object name) {
		return attributes.get(name);
	}

	public void setAttribute(Object name, Object value) {
		attributes.put(name, value);
	}

	public void removeAttribute(Object name) {
		attributes.remove(name);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Los valores se leen al crear el perfil: no hay nada que volver a leer.
	 */
	public void refresh() {
	}

	/**
	 * Clears only the attributes; the id and the status keep their values.
	 */
	public void reset() {
		attributes.clear();
	}

	public boolean isValid() {
		return status == VALID_STATUS;
	}
}
