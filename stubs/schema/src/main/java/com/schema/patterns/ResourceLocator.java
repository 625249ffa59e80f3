/*
 * Stand-in for com.schema.patterns.ResourceLocator, from a consultancy's
 * framework that no registry serves. Only the member that this project calls.
 */
package com.schema.patterns;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ResourceLocator {

	/**
	 * @return the object bound at that name in JNDI
	 */
	public static Object getResource(String name) throws NamingException {
		return new InitialContext().lookup(name);
	}
}
