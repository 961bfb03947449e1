// Stand-in for the Eclipse WSDL model (not on Maven Central): an xsd:schema embedded in a WSDL document's types.
package org.eclipse.wst.wsdl;

import org.eclipse.xsd.XSDSchema;

public interface XSDSchemaExtensibilityElement extends ExtensibilityElement {

	XSDSchema getSchema();

	void setSchema(XSDSchema schema);

	/** The definition that the element belongs to, for an element that is not (yet) in its document. */
	void setEnclosingDefinition(Definition definition);
}
