package cl.solnoria.common;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ServiceFileHandler extends DefaultHandler {

	public ServiceFileHandler() {
	}

	public void startDocument() throws SAXException {
		definitions = new HashMap();
	}

	public void endDocument() throws SAXException {
	}

	public void startElement(String uri, String local, String raw,
							Attributes attrs) throws SAXException {
		status = S_START_CDATA;
		cdata.setLength(0);
		if ("service".equals(raw)) {
			serviceDefinition = new ServiceDefinition();
			tag = TAG_ID;
			serviceDefinition.setId(new Integer(attrs.getValue("", "id"))
					.intValue());
		} else if ("pgm".equals(raw)) {
			tag = TAG_PGM;
		} else if ("host".equals(raw)) {
			tag = TAG_HOST;
		} else if ("uid".equals(raw)) {
			tag = TAG_UID;
		} else if ("pwd".equals(raw)) {
			tag = TAG_PWD;
		} else
			tag = TAG_IGNORE;
		fElementDepth++;
	}

	public void endElement(String uri, String local, String raw) throws SAXException {
		status = S_END_CDATA;
		if ("service".equals(raw))
			definitions.put(new Integer(serviceDefinition.getId()),
					serviceDefinition);
		fElementDepth--;
	}
	
	public void characters(char[] ch, int start, int length) throws SAXException {
		cdata.append(ch, start, length);
		if (status == S_START_CDATA)
			switch (tag) {
			case TAG_ID:
				break;

			case TAG_PGM:
				serviceDefinition.setPgm(cdata.toString());
				break;

			case TAG_HOST:
				serviceDefinition.setHost(cdata.toString());
				break;

			case TAG_UID:
				serviceDefinition.setUid(cdata.toString());
				break;

			case TAG_PWD:
				serviceDefinition.setPwd(cdata.toString());
				break;
			}
	}
	
	public void startEntity(String name) throws SAXException {
		System.out.println(name);
	}
	
	public Map get() {
		return definitions;
	}

	protected void normalizeAndPrint(String s, boolean isAttValue) {
		int len = s != null ? s.length() : 0;
		for (int i = 0; i < len; i++) {
			char c = s.charAt(i);
			normalizeAndPrint(c, isAttValue);
		}
	}

	protected String normalizeAndPrint(char ch[], int offset, int length,
										boolean isAttValue) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++)
			sb.append(normalizeAndPrint(ch[offset + i], isAttValue));
		return sb.toString();
	}

	// Escapes a character as an XML entity or character reference where needed
	protected String normalizeAndPrint(char c, boolean isAttValue) {
		String s = null;
		switch (c) {
		case '<':
			s = "&lt;";
			break;

		case '>':
			s = "&gt;";
			break;

		case '&':
			s = "&amp;";
			break;

		case '"':
			if (isAttValue)
				s = "&quot;";
			else
				s = "\"";
			break;

		case '\r':
			s = "&#xD;";
			break;

		case '\n':
			s = "&#xA;";
			break;

		default:
			if (c >= '\u0001' && c <= '\u001f' && c != '\t' && c != '\n'
					|| c >= '\u007f' && c <= '\u009f'
					|| c == '\u2028'
					|| isAttValue
					&& (c == '\t' || c == '\n')) {
				s = new StringBuffer("&#x").append(
						Integer.toHexString(c).toUpperCase()).append(";").toString();
			} else
				s = String.valueOf(c);
			break;
		}
		return s;
	}

	private ServiceDefinition	serviceDefinition;
	
	private Map		definitions;
	
	private StringBuffer	cdata = new StringBuffer();
	
	private static int		tag;
	
	private static int		status;
	
	private int		fElementDepth;
	
	private static final int TAG_IGNORE	= -1;
	
	private static final int TAG_ID		= 1;
	
	private static final int TAG_PGM	= 2;
	
	private static final int TAG_HOST		= 3;
	
	private static final int TAG_UID		= 4;
	
	private static final int TAG_PWD		= 5;

	private static final int S_START_CDATA	= 1;
	
	private static final int S_END_CDATA	= 2;
	 
}
