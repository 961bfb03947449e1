// Stand-in for the Eclipse BPEL model's schema helper (not on Maven Central): the kinds of schema object a proxy names.
package org.eclipse.bpel.model.util;

public final class XSDUtil {

	/** The kind of a proxy to a schema type: the type definition class's name. */
	public static final String XSD_TYPE_DEFINITION = "XSDTypeDefinition";

	private XSDUtil() {
	}
}
