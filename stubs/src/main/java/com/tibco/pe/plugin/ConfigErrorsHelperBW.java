// Stand-in for the older engine's configuration-error helper: errors of message codes, with texts from the registered bundles.
package com.tibco.pe.plugin;

import com.tibco.sdk.MMessageBundle;

public final class ConfigErrorsHelperBW {

	private ConfigErrorsHelperBW() {
	}

	public static void addResourceBundle(String prefix, String bundleName) {
		MMessageBundle.addResourceBundle(prefix, bundleName);
	}

	/** Registers the bundle of a resource type's property display names. */
	public static void addPropertiesBundle(String resourceType, String bundleName) {
		MMessageBundle.addResourceBundle(resourceType, bundleName);
	}

	public static ConfigError createConfigError(String code, Object... args) {
		return new ConfigError(code, MMessageBundle.getMessage(code, args));
	}
}
