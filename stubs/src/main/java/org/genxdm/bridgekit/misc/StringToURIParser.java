// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.bridgekit.misc;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Turns a location as written in a document (a URI, or a file path with spaces or backslashes)
 * into a URI. Relative locations stay relative, to be resolved later as URI.resolve does.
 */
public final class StringToURIParser {

	private StringToURIParser() {
	}

	public static URI parse(String location) {
		if (location == null)
			return null;
		try {
			return new URI(location);
		} catch (URISyntaxException e) {
			String path = location.replace('\\', '/');
			// A drive letter ("C:/x") would read as a scheme: make it an absolute file path.
			if (path.length() > 1 && path.charAt(1) == ':' && Character.isLetter(path.charAt(0)))
				path = "file:/" + path;
			StringBuilder encoded = new StringBuilder();
			for (char c : path.toCharArray()) {
				if (c == ' ' || c == '"' || c == '<' || c == '>' || c == '{' || c == '}' || c == '|' || c == '^'
						|| c == '`' || c < 0x20)
					encoded.append('%').append(String.format("%02X", (int) c));
				else
					encoded.append(c);
			}
			return URI.create(encoded.toString());
		}
	}
}
