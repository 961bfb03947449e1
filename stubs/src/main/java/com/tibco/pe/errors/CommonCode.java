// Stand-in for the older engine's common message codes: their bundle, and display names of resource properties.
package com.tibco.pe.errors;

import com.tibco.sdk.MMessageBundle;

public final class CommonCode {

	/** The bundle of the engine's common messages (BW-COMMON-…). */
	public static final String COMMON_MESSAGE_PACKAGE = "com.tibco.pe.errors.CommonMessages";

	private CommonCode() {
	}

	/** The display name of a resource type's property: the registered bundle's "type.property", else the property. */
	public static String getDisplayName(String resourceType, String property) {
		String key = resourceType + "." + property;
		String text = MMessageBundle.getMessage(key);
		return text.equals(key) ? property : text;
	}
}
