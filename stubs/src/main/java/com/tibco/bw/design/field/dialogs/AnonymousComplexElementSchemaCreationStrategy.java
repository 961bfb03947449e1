// Stand-in for the designer's strategy that makes a new schema holding one element of an anonymous complex type
// (the picker's "create" choice): the schema and its element, and the components it accepts (elements).
package com.tibco.bw.design.field.dialogs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDConstants;

public class AnonymousComplexElementSchemaCreationStrategy implements SchemaCreationStrategy {

	private String defaultResourceName = "Schema";

	private String defaultElementName = "Element";

	/** A schema with one element, named as the default element name, of an empty anonymous complex type. */
	public XSDSchema createSchema() {
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		schema.setSchemaForSchemaQNamePrefix("xsd");
		schema.getQNamePrefixToNamespaceMap().put("xsd", XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		element.setName(defaultElementName);
		XSDComplexTypeDefinition type = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		element.setAnonymousTypeDefinition(type);
		schema.getContents().add(element);
		return schema;
	}

	/** An element is accepted; any other component is not. */
	public IStatus validateSchemaNamedComponent(XSDNamedComponent namedComponent, boolean skipReferenceField) {
		return namedComponent instanceof XSDElementDeclaration ? Status.OK_STATUS
				: new Status(IStatus.ERROR, "com.tibco.bw.design", "Select an element");
	}

	public String getDefaultResourceName() {
		return defaultResourceName;
	}

	public void setDefaultResourceName(String defaultResourceName) {
		this.defaultResourceName = defaultResourceName;
	}

	public void setDefaultElementName(String defaultElementName) {
		this.defaultElementName = defaultElementName;
	}

	public int getSchemaTreeStandardActions() {
		return 0;
	}

	/** The new schema's element. */
	public XSDNamedComponent getSchemaEditorInput(Object data) {
		return data instanceof XSDSchema && !((XSDSchema) data).getElementDeclarations().isEmpty()
				? ((XSDSchema) data).getElementDeclarations().get(0) : null;
	}
}
