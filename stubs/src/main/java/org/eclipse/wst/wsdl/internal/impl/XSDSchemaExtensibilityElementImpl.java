// Stand-in for the Eclipse WSDL model (not on Maven Central): an xsd:schema embedded in a WSDL document's types, held
// as the schema model.
package org.eclipse.wst.wsdl.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDSchema;

public class XSDSchemaExtensibilityElementImpl extends ExtensibilityElementImpl implements XSDSchemaExtensibilityElement {

	private XSDSchema schema;

	private Definition definition;

	@Override
	public XSDSchema getSchema() {
		return schema;
	}

	@Override
	public void setSchema(XSDSchema schema) {
		this.schema = schema;
	}

	@Override
	public void setEnclosingDefinition(Definition definition) {
		this.definition = definition;
	}

	@Override
	public Definition getEnclosingDefinition() {
		return definition != null ? definition : super.getEnclosingDefinition();
	}

	@Override
	public QName getElementType() {
		return new QName("http://www.w3.org/2001/XMLSchema", "schema");
	}
}
