/*
 * Sends plugin log messages by code through a registered message bundle to a trace object, and
 * drops debug-role messages unless a plugin property turns them on.
 */
package com.tibco.plugin.twitter;

import com.tibco.pe.plugin.PluginProperties;
import com.tibco.sdk.MMessageBundle;
import com.tibco.share.util.Trace;

public class LogUtil {

	static {
		// Registers the BW-TW bundle once, at class load, before any trace call looks up a code.
		MMessageBundle.addResourceBundle("BW-TW", MessageCode.class.getName());
	}

	/**
	 * Returns early if the role is debug and the flag is off, or if there is no tracer or the
	 * tracer is off. Only after these checks is the message formatted with params.
	 */
	public static void trace(String code, String... params) {
		String role = MMessageBundle.getRole(code);
		if ((role.equals("debugRole"))
				&& (!isDebugOn())) {
			return;
		}
		Trace tracer = Trace.lookupTraceObject(role);
		if ((tracer == null) || (!tracer.isOn())) {
			return;
		}
		String category = MMessageBundle.getCategory(code);
		tracer.trace(code, role, category, MMessageBundle.getMessage(code,
				params));
	}

	public static void debug(String params) {
		trace("BW-TW-100002", params);
	}

	public static void info(String params) {
		trace("BW-TW-100000", params);
	}

	public static void warn(String params) {
		trace("BW-TW-100001", params);
	}

	public static void error(String params) {
		trace("BW-TW-100003", params);
	}

	public static boolean isDebugOn() {
		// A missing property gives false; a value such as " TRUE " is trimmed, matches
		// case-insensitively and gives true.
		String flag = PluginProperties.getProperty("com.tibco.plugin.twitter.debug");
		if (flag != null) {
			flag = flag.trim();
			return ("true".equalsIgnoreCase(flag));
		}
		return false;
	}

}
