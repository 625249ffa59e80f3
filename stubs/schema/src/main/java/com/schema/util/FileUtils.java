/*
 * Stand-in for com.schema.util.FileUtils, from a consultancy's framework that
 * no registry serves. Only the member that this project calls.
 */
package com.schema.util;

import java.io.File;
import java.net.URL;

public class FileUtils {

	/**
	 * @return the file of that name if it exists as a path, else the file of
	 *         the classpath resource of that name, else null.
	 */
	public static File getGlobalFile(String name) {
		if (name == null) {
			return null;
		}
		File file = new File(name);
		if (file.exists()) {
			return file;
		}
		URL url = Thread.currentThread().getContextClassLoader().getResource(name);
		if (url == null || !"file".equals(url.getProtocol())) {
			return null;
		}
		try {
			return new File(url.toURI());
		}
		catch (Exception e) {
			return null;
		}
	}
}
