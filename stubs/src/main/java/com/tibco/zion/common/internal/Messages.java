// Stand-in for the designer's common message texts: the texts that the project's refactorings show.
package com.tibco.zion.common.internal;

import java.util.Map;

public class Messages {

	private static final Map<String, String> TEXTS = Map.of("RenameXSDSchemaNamespaceChange.name.label",
			"Rename the schema namespace ''{0}'' to ''{1}''");

	public static String getString(String key) {
		return TEXTS.getOrDefault(key, "!" + key + "!");
	}
}
