// Stand-in for the process engine's BPEL extension model (not rebuilt): a reference's wire to the service of
// another process (fixed, or dynamic).
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface ReferenceWire extends ExtensibilityElement {

	String getProcessName();

	String getServiceName();

	boolean isDynamic();

	/** Whether the wired process is built into the calling one. */
	default void setInline(boolean inline) {
		eSet(eClass().getEStructuralFeature("inline"), inline);
	}

	default void setProcessName(String name) {
		eSet(eClass().getEStructuralFeature("processName"), name);
	}

	/** The configuration of the template process's call that the wire takes. */
	default void setProcessConfigurationName(String name) {
		eSet(eClass().getEStructuralFeature("processConfigurationName"), name);
	}

	default void setServiceName(String name) {
		eSet(eClass().getEStructuralFeature("serviceName"), name);
	}
}
