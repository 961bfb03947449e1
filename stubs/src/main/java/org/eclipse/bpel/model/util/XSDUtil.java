// Stand-in for the Eclipse BPEL model's schema helper (not on Maven Central): the kinds of schema object a reference
// names, and finding an element declaration or type definition of a name in a schema.
package org.eclipse.bpel.model.util;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public final class XSDUtil {

	/** The kind of a proxy to a schema type: the type definition class's name. */
	public static final String XSD_TYPE_DEFINITION = "XSDTypeDefinition";

	/** The kind of a reference to a schema element: the element declaration class's name. */
	public static final String XSD_ELEMENT_DECLARATION = "XSDElementDeclaration";

	private XSDUtil() {
	}

	public static boolean isSchemaType(String refType) {
		return XSD_TYPE_DEFINITION.equals(refType) || XSD_ELEMENT_DECLARATION.equals(refType);
	}

	public static EObject resolve(XSDSchema schema, QName qname, String name, String refType) {
		if (XSD_ELEMENT_DECLARATION.equals(refType)) {
			return resolveElementDeclaration(schema, qname);
		}
		return XSD_TYPE_DEFINITION.equals(refType) ? resolveTypeDefinition(schema, qname) : null;
	}

	public static XSDElementDeclaration resolveElementDeclaration(XSDSchema schema, QName qname) {
		return (XSDElementDeclaration) find(schema.getElementDeclarations(), qname);
	}

	public static XSDTypeDefinition resolveTypeDefinition(XSDSchema schema, QName qname) {
		return (XSDTypeDefinition) find(schema.getTypeDefinitions(), qname);
	}

	private static XSDNamedComponent find(java.util.List<? extends XSDNamedComponent> components, QName qname) {
		for (XSDNamedComponent c : components) {
			if (c.hasNameAndTargetNamespace(qname.getLocalPart(), qname.getNamespaceURI().isEmpty() ? null : qname.getNamespaceURI())) {
				return c;
			}
		}
		return null;
	}
}
