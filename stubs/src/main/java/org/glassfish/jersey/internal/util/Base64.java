// Stand-in for a Jersey utility class that the served Jersey no longer holds: Base64 decoding (line breaks allowed).
package org.glassfish.jersey.internal.util;

public class Base64 {

	public static byte[] decode(byte[] data) {
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}
