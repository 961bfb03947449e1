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

public abstract class BWExtensionActivitySchema {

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
}
