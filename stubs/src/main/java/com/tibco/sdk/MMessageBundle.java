// Stand-in for the older adapter SDK's message catalogue: texts of message codes from the bundles registered by code prefix.
package com.tibco.sdk;

import java.text.MessageFormat;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

public final class MMessageBundle {

	/** Bundle names by the prefix of the message codes that they hold. */
	private static final Map<String, String> BUNDLES = new ConcurrentHashMap<String, String>();

	private MMessageBundle() {
	}

	public static void addResourceBundle(String prefix, String bundleName) {
		BUNDLES.put(prefix, bundleName);
	}

	/** The code's text with its arguments, or the code and its arguments where no bundle has it. */
	public static String getMessage(String code, Object... args) {
		String text = lookUp(code, "");
		if (text != null) {
			return MessageFormat.format(text, args);
		}
		StringBuilder b = new StringBuilder(code);
		for (Object a : args == null ? new Object[0] : args) {
			b.append(' ').append(a);
		}
		return b.toString();
	}

	/** The role (errorRole, warnRole, infoRole, debugRole) that the bundle gives the code; infoRole where it gives none. */
	public static String getRole(String code) {
		String role = lookUp(code, ".role");
		return role != null ? role : "infoRole";
	}

	/** The category that the bundle gives the code, or the code's prefix. */
	public static String getCategory(String code) {
		String category = lookUp(code, ".category");
		return category != null ? category : code.substring(0, Math.max(0, code.lastIndexOf('-')));
	}

	private static String lookUp(String code, String suffix) {
		if (code == null) {
			return null;
		}
		for (Map.Entry<String, String> e : BUNDLES.entrySet()) {
			if (code.startsWith(e.getKey())) {
				try {
					return ResourceBundle.getBundle(e.getValue()).getString(code + suffix);
				} catch (MissingResourceException notThere) {
					// another bundle may hold it
				}
			}
		}
		return null;
	}
}
