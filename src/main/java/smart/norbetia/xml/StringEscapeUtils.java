package smart.norbetia.xml;

/**
 * Escapado de texto para meterlo en un documento XML.
 */
public class StringEscapeUtils {

	/** Sustituye &, <, >, " y ' por sus entidades XML; null devuelve null. */
	public static String escapeXml(String texto) {
		if (texto == null)
			return null;
		StringBuilder sb = new StringBuilder(texto.length());
		for (int i = 0; i < texto.length(); i++) {
			char c = texto.charAt(i);
			switch (c) {
			// A single pass handles each character once, so existing entities are escaped again
			// rather than kept.
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
