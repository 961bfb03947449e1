// Stand-in for the Eclipse BPEL model's constants (not on Maven Central): only what the project calls.
package org.eclipse.bpel.model.util;

public final class BPELConstants {

	public static final String NAMESPACE = "http://docs.oasis-open.org/wsbpel/2.0/process/executable";

	public static final String NAMESPACE_ABSTRACT = "http://docs.oasis-open.org/wsbpel/2.0/process/abstract";

	public static final String NAMESPACE_1_1 = "http://schemas.xmlsoap.org/ws/2003/03/business-process/";

	private BPELConstants() {
	}

	/** Whether the namespace is one of a BPEL process (executable, abstract, or the older 1.1 one). */
	public static boolean isBPELNamespace(String namespace) {
		return NAMESPACE.equals(namespace) || NAMESPACE_ABSTRACT.equals(namespace) || NAMESPACE_1_1.equals(namespace);
	}
}
