// Stand-in for the process engine's BPEL extension model (not rebuilt): a process's inline types, its schemas and WSDL definitions.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.xsd.XSDSchema;

public interface Types extends ExtensibilityElement {

	EList<XSDSchema> getSchemas();

	EList<Definition> getDefinitions();
}
