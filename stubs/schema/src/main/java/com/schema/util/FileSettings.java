/*
 * Stand-in for com.schema.util.FileSettings, from a consultancy's framework
 * that no registry serves. Only the member that this project calls.
 */
package com.schema.util;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;

public class FileSettings {

	/**
	 * @param fileName
	 *            an XML file, found as FileUtils.getGlobalFile finds it
	 * @param path
	 *            an XPath such as /application-settings/common/versionSeguridad
	 * @return the trimmed text of that node, or null when the file or the node
	 *         is missing
	 */
	public static String getValue(String fileName, String path) {
		File file = FileUtils.getGlobalFile(fileName);
		if (file == null || path == null) {
			return null;
		}
		try {
			Node node = (Node) XPathFactory.newInstance().newXPath().evaluate(path,
					DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file),
					XPathConstants.NODE);
			return node == null ? null : node.getTextContent().trim();
		}
		catch (Exception e) {
			return null;
		}
	}
}
