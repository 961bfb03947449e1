// Stand-in for the older repository's schema helpers: the namespace under which a schema without a target namespace
// is known, made from the schema's location in the project.
package com.tibco.objectrepo.schema;

public final class SchemaRepoUtils {

	/** What the namespace of a schema without a target namespace starts with; its location in the project follows. */
	public static final String NO_TARGET_NAMESPACE_PREFIX = "urn:objectrepo:no-target-namespace:";

	private SchemaRepoUtils() {
	}

	public static boolean isNoTargetNamespaceNamespace(String namespace) {
		return namespace != null && namespace.startsWith(NO_TARGET_NAMESPACE_PREFIX);
	}

	/** The project location of the schema that the namespace names (such as "/Schemas/Order.xsd"). */
	public static String getLocationFromNoTargetNamespaceNamespace(String namespace) {
		return namespace.substring(NO_TARGET_NAMESPACE_PREFIX.length());
	}
}
