package smart.norbetia.social;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Lectura de las respuestas XML de LinkedIn.
 */
public class XMLParser {

	/** Documento DOM del texto xml; null si no es XML valido. */
	public Document getDomElement(String xml) {
		try {
			// A new factory on each call, with default settings, so namespaces are not handled.
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(xml));
			// Any failure, including a null xml, ends in the catch below and returns null, so
			// callers must check.
			return db.parse(is);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Texto del primer elemento str dentro de item; "" si no hay. */
	public String getValue(Element item, String str) {
		// Searches all descendants in document order, so a nested element with that name also
		// matches.
		NodeList n = item.getElementsByTagName(str);
		return getElementValue(n.item(0));
	}

	private String getElementValue(Node elem) {
		if (elem == null)
			return "";
		StringBuilder sb = new StringBuilder();
		// Joins only direct text and CDATA children: <a>x<b>y</b>z</a> gives "xz".
		for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				sb.append(child.getNodeValue());
			}
		}
		return sb.toString();
	}
}
