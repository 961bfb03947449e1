// The copybook shared resource's model: rules on the values a copybook's fields hold.
package com.tibco.bw.sharedresource.copybook.model.copybook;

public final class CopybookModelUtils {

	private CopybookModelUtils() {
	}

	/** Whether XML 1.0 allows the character: tab, line feed, carriage return, and from space on, but no surrogate or FFFE/FFFF. */
	public static boolean isValidXmlChar(char c) {
		return c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD);
	}
}
