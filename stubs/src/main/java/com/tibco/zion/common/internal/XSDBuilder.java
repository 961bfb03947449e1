// Stand-in for the designer's schema builder: new schema files and the imports between schemas.
package com.tibco.zion.common.internal;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.util.XSDConstants;
import org.eclipse.xsd.util.XSDResourceImpl;

public class XSDBuilder {

	public static final XSDBuilder INSTANCE = new XSDBuilder();

	/** A new schema of the namespace in a resource at the location (a file path). */
	public XSDSchema createSchema(String location, String namespace, String prefix, XSDForm elementForm, XSDForm attributeForm) {
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		schema.setSchemaForSchemaQNamePrefix("xsd");
		schema.getQNamePrefixToNamespaceMap().put("xsd", XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
		schema.setTargetNamespace(namespace);
		schema.getQNamePrefixToNamespaceMap().put(prefix, namespace);
		if (elementForm != null) {
			schema.setElementFormDefault(elementForm);
		}
		if (attributeForm != null) {
			schema.setAttributeFormDefault(attributeForm);
		}
		Resource resource = new XSDResourceImpl(URI.createFileURI(location));
		new ResourceSetImpl().getResources().add(resource);
		resource.getContents().add(schema);
		schema.updateElement();
		return schema;
	}

	/** Imports the other schema's namespace into the schema, once. */
	public void updateImports(XSDSchema schema, XSDSchema imported) {
		if (schema == null || imported == null || schema == imported) {
			return;
		}
		String namespace = imported.getTargetNamespace();
		if (namespace != null && namespace.equals(schema.getTargetNamespace())) {
			return;
		}
		for (XSDSchemaContent content : schema.getContents()) {
			if (content instanceof XSDImport && java.util.Objects.equals(namespace, ((XSDImport) content).getNamespace())) {
				return;
			}
		}
		XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
		xsdImport.setNamespace(namespace);
		String location = imported.getSchemaLocation();
		if (location != null && schema.getSchemaLocation() != null) {
			location = URI.createURI(location).deresolve(URI.createURI(schema.getSchemaLocation())).toString();
		}
		xsdImport.setSchemaLocation(location);
		schema.getContents().add(0, xsdImport);
		if (namespace != null && !schema.getQNamePrefixToNamespaceMap().containsValue(namespace)) {
			schema.getQNamePrefixToNamespaceMap().put("ns" + schema.getQNamePrefixToNamespaceMap().size(), namespace);
		}
	}
}
