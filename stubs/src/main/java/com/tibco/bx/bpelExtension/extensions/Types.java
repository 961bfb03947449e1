// Stand-in for the process engine's BPEL extension model (not rebuilt): a process's inline types, its schemas and WSDL definitions.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface Types extends ExtensibilityElement {

	/** The inline schemas (XSDSchema), a list into which a reparsed schema may be put back. */
	@SuppressWarnings("rawtypes")
	EList getSchemas();

	EList<Definition> getDefinitions();
}
