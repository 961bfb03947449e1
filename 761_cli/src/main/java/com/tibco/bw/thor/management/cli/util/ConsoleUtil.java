package com.tibco.bw.thor.management.cli.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Helpers for the interactive console.
 */
public class ConsoleUtil {

	private ConsoleUtil() {
	}

	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 *
	 * @throws IOException if the stream is missing or cannot be read
	 */
	public static String loadText(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("text resource not found");
		}
		try (InputStream is = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n = is.read(buf); n >= 0; n = is.read(buf)) {
				out.write(buf, 0, n);
			}
			return out.toString(StandardCharsets.UTF_8.name());
		}
	}
}
