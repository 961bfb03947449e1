// Stand-in for the older designer's resource-type register: display names of properties and file extensions of resource types (the designer's palettes are not here).
package com.tibco.ae.designerapi;

public final class AEResourceUtils {

	private AEResourceUtils() {
	}

	/** The display name of a "type.property" key: the property's name. */
	public static String getDisplayNameForProperty(String key) {
		return key.substring(key.lastIndexOf('.') + 1);
	}

	/** The file extensions of a resource type: the type's last name, in lower case. */
	public static String[] getVFileExtensionsForType(String resourceType, boolean withDot) {
		String ext = resourceType.substring(resourceType.lastIndexOf('.') + 1).toLowerCase();
		return new String[] { withDot ? "." + ext : ext };
	}
}
