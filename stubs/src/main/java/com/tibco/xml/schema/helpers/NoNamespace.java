// Stand-in for the older XML engine's schema helpers: the URI of names in no namespace.
package com.tibco.xml.schema.helpers;

public final class NoNamespace {

	public static final String URI = "";

	private NoNamespace() {
	}
}
