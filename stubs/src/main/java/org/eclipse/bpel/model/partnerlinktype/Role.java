// Stand-in for the Eclipse BPEL model's partner link types (not on Maven Central): a role of a partner link type.
package org.eclipse.bpel.model.partnerlinktype;

import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.PortType;

public interface Role extends ExtensibilityElement {

	String getName();

	/** The port type that the role names, from the WSDL definition that holds it. */
	PortType getPortType();

	void setName(String name);

	void setPortType(PortType portType);

	/** The definition that the role belongs to, for a role that is not (yet) in its document. */
	void setEnclosingDefinition(org.eclipse.wst.wsdl.Definition definition);
}
