package com.tibco.bw.sharedresource.amqp.model.custom.util;

import java.math.BigDecimal;

/**
 * String checks used by the AMQP connection's validation, its connection URI and the send activity's
 * user properties.
 */
public class AMQPStringUtils {

	/** True when the value is null or holds only white space. */
	public static boolean isNullOrEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}

	public static boolean isNotNullOrEmpty(String value) {
		return !isNullOrEmpty(value);
	}

	/** True when the value starts with a slash, which a virtual host name may not. */
	public static boolean isBeginSlash(String value) {
		return value != null && value.startsWith("/");
	}

	/** True when the host is a dotted IPv4 address: four numbers from 0 to 255. */
	public static boolean isIPAddress(String host) {
		if (host == null) {
			return false;
		}
		String[] parts = host.split("\\.", -1);
		if (parts.length != 4) {
			return false;
		}
		for (String part : parts) {
			if (part.isEmpty() || part.length() > 3 || !part.chars().allMatch(Character::isDigit)
					|| Integer.parseInt(part) > 255) {
				return false;
			}
		}
		return true;
	}

	/** True when the value reads as a decimal number. */
	public static boolean isNumberType(String value) {
		if (isNullOrEmpty(value)) {
			return false;
		}
		try {
			new BigDecimal(value.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** True when the value is "true" or "false", in any case. */
	public static boolean isBooleanType(String value) {
		return value != null && ("true".equalsIgnoreCase(value.trim()) || "false".equalsIgnoreCase(value.trim()));
	}

	/** The key an SSL context is registered under for a connection URI: its host and port, e.g. "host:5671". */
	public static String getSSLContextKey(String uri) {
		String key = uri.substring(uri.indexOf("://") + 3);
		int end = key.indexOf('?');
		key = end < 0 ? key : key.substring(0, end);
		return key.endsWith(")") ? key.substring(0, key.length() - 1) : key;
	}
}
