// Stand-in for the copybook library's character sets (not served): a Java charset, and whether it is an EBCDIC one,
// which decides how zoned decimal digits and signs are written.
package com.tibco.copybook.util;

import java.nio.charset.Charset;

public final class Encoding {

	private final Charset charset;

	private Encoding(Charset charset) {
		this.charset = charset;
	}

	/** The character set of that name; null when the name is empty or no character set of this JVM. */
	public static Encoding create(String name) {
		try {
			return name == null || name.isEmpty() ? null : new Encoding(Charset.forName(name));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** Why the named character set cannot serve a copybook of that type (for the field, when one is named); null when it can. */
	public static String checkEncoding(String name, Encoding encoding, String copybookType, String fieldName) {
		if (encoding == null) {
			return "Unsupported character set '" + name + "'" + (fieldName == null ? "" : " for field " + fieldName);
		}
		if (!encoding.charset.canEncode()) {
			return "The character set '" + name + "' cannot encode text for a " + copybookType + " copybook";
		}
		return null;
	}

	/** Whether the digits are EBCDIC's (F0-F9): zoned signs then go in the last byte's zone nibble. */
	public boolean isEbcdic() {
		return (getBytes("0")[0] & 0xFF) == 0xF0;
	}

	public String getName() {
		return charset.name();
	}

	public String getString(byte[] bytes) {
		return new String(bytes, charset);
	}

	public byte[] getBytes(String text) {
		return text.getBytes(charset);
	}
}
