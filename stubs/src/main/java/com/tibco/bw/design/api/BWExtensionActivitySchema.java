// Stand-in for the designer's activity schema base: loads the XSD that a palette ships beside its
// classes.
package com.tibco.bw.design.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;

public abstract class BWExtensionActivitySchema {

	/** The factory of the schemas' components that a palette builds. */
	protected final XSDFactory xsdFactory = XSDFactory.eINSTANCE;

	private static final java.util.concurrent.atomic.AtomicInteger SCHEMAS = new java.util.concurrent.atomic.AtomicInteger();

	protected abstract InputStream getSchemaAsInputStream();

	/** Returns the parsed schema, or null when the schema is missing or cannot be read. */
	protected XSDSchema loadSchema() {
		try (InputStream in = getSchemaAsInputStream()) {
			if (in == null) {
				return null;
			}
			XSDResourceImpl resource = new XSDResourceImpl(URI.createURI(getClass().getName() + ".xsd"));
			new ResourceSetImpl().getResources().add(resource);
			resource.load(in, Collections.emptyMap());
			return resource.getSchema();
		} catch (IOException e) {
			return null;
		}
	}

	/** Lets a schema that the palette built or changed in memory resolve its components again. */
	protected XSDSchema compileSchema(XSDSchema schema) {
		if (schema.eResource() == null) {
			XSDResourceImpl resource = new XSDResourceImpl(URI.createURI(schema.getTargetNamespace() + ".xsd"));
			new ResourceSetImpl().getResources().add(resource);
			resource.getContents().add(schema);
		}
		schema.updateElement();
		return schema;
	}

	/** The message type of a schema that the palette built: its first complex type; null when it has none. */
	public XSDComplexTypeDefinition getDefaultComplexType(XSDSchema schema) {
		for (Object type : schema.getTypeDefinitions()) {
			if (type instanceof XSDComplexTypeDefinition) {
				return (XSDComplexTypeDefinition) type;
			}
		}
		return null;
	}

	/** The activity's input element; a schema whose activity has one says which. */
	public XSDElementDeclaration getInputElement() {
		return null;
	}

	/** The activity's output element; a schema whose activity has one says which. */
	public XSDElementDeclaration getOutputElement() {
		return null;
	}

	/** The base namespace with a number that no schema made in this designer has had. */
	protected String getUniqueXSDSchemaNamespace(String base) {
		return base + SCHEMAS.incrementAndGet();
	}

	/** Marks the element (in its schema's document) with an attribute that says which palette made it. */
	protected void addExtensionAttribute(XSDSchema schema, XSDElementDeclaration element, String name, String value) {
		if (element.getElement() == null) {
			schema.updateElement();
		}
		element.getElement().setAttribute(name, value);
	}

	protected boolean hasExtensionAttribute(XSDElementDeclaration element, String name, String value) {
		return element.getElement() != null && value.equals(element.getElement().getAttribute(name));
	}

	/** The message element of a schema that the palette built: its first global element of a complex type. */
	public XSDElementDeclaration getDefaultComplexElement(XSDSchema schema) {
		for (XSDElementDeclaration element : schema.getElementDeclarations()) {
			if (element.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				return element;
			}
		}
		return null;
	}
}
