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

	/** Whether the other schema may be included into the schema: another document of the same target namespace. */
	public boolean canInclude(XSDSchema schema, XSDSchema included) {
		return schema != null && included != null && schema != included
				&& java.util.Objects.equals(schema.getTargetNamespace(), included.getTargetNamespace());
	}

	/** Includes the other schema's document into the schema, once. */
	public void updateIncludes(XSDSchema schema, XSDSchema included) {
		if (!canInclude(schema, included) || included.getSchemaLocation() == null) {
			return;
		}
		org.eclipse.xsd.XSDInclude include = XSDFactory.eINSTANCE.createXSDInclude();
		String location = included.getSchemaLocation();
		if (schema.getSchemaLocation() != null) {
			location = URI.createURI(location).deresolve(URI.createURI(schema.getSchemaLocation())).toString();
		}
		include.setSchemaLocation(location);
		if (!includeExists(schema, include)) {
			schema.getContents().add(0, include);
		}
	}

	/** Whether the schema includes the include's location already. */
	public boolean includeExists(XSDSchema schema, org.eclipse.xsd.XSDInclude include) {
		for (XSDSchemaContent content : schema.getContents()) {
			if (content instanceof org.eclipse.xsd.XSDInclude && java.util.Objects.equals(include.getSchemaLocation(),
					((org.eclipse.xsd.XSDInclude) content).getSchemaLocation())) {
				return true;
			}
		}
		return false;
	}

	/** Drops the schema's imports of its own target namespace, which a schema may not import. */
	public void removeInvalidImport(XSDSchema schema) {
		java.util.List<XSDSchemaContent> invalid = new java.util.ArrayList<XSDSchemaContent>();
		for (XSDSchemaContent content : schema.getContents()) {
			if (content instanceof XSDImport
					&& java.util.Objects.equals(((XSDImport) content).getNamespace(), schema.getTargetNamespace())) {
				invalid.add(content);
			}
		}
		schema.getContents().removeAll(invalid);
	}

	/** A new simple type of that name restricting the built-in type of that name (a string when it is none). */
	public org.eclipse.xsd.XSDSimpleTypeDefinition createSimpleTypeDefinition(String name) {
		org.eclipse.xsd.XSDSimpleTypeDefinition type = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		type.setName(name);
		org.eclipse.xsd.XSDSchema schemaForSchema = org.eclipse.xsd.util.XSDUtil.getSchemaForSchema(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
		org.eclipse.xsd.XSDSimpleTypeDefinition base = schemaForSchema.resolveSimpleTypeDefinition(name);
		type.setBaseTypeDefinition(base.getContainer() == null ? schemaForSchema.resolveSimpleTypeDefinition("string") : base);
		return type;
	}

	/** Gives the schema the new target namespace, bound to the prefix. */
	public void updateXSDSchemaTargetNamespace(XSDSchema schema, String prefix, String namespace) {
		schema.getQNamePrefixToNamespaceMap().put(prefix, namespace);
		schema.setTargetNamespace(namespace);
	}
}
