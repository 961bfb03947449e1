// Stand-in for the older engine's XML reader: characters of an XML byte stream in its own encoding.
package com.tibco.io.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the whole stream and decodes it in the encoding that its byte order mark or its XML
 * declaration names, else UTF-8.
 */
public class XMLStreamReader extends Reader {

	private static final Pattern ENCODING = Pattern.compile("^<\\?xml[^>]*encoding\\s*=\\s*[\"']([A-Za-z0-9._-]+)[\"']");

	private final Reader reader;

	public XMLStreamReader(InputStream in) {
		byte[] bytes;
		try {
			bytes = in.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		Charset charset = StandardCharsets.UTF_8;
		int offset = 0;
		if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
			charset = StandardCharsets.UTF_16BE;
			offset = 2;
		} else if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE) {
			charset = StandardCharsets.UTF_16LE;
			offset = 2;
		} else if (bytes.length >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
			offset = 3;
		} else {
			Matcher m = ENCODING.matcher(new String(bytes, 0, Math.min(bytes.length, 200), StandardCharsets.ISO_8859_1));
			if (m.find()) {
				charset = Charset.forName(m.group(1));
			}
		}
		reader = new StringReader(new String(bytes, offset, bytes.length - offset, charset));
	}

	public int read(char[] buffer, int offset, int length) throws IOException {
		return reader.read(buffer, offset, length);
	}

	public void close() throws IOException {
		reader.close();
	}
}
