/*
 * Stand-in for com.schema.util.GeneralException, from a consultancy's framework
 * that no registry serves.
 */
package com.schema.util;

public class GeneralException extends Exception {

	public GeneralException(String message) {
		super(message);
	}
}
