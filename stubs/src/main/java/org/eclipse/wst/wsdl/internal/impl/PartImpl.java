// Stand-in for the Eclipse WSDL model (not on Maven Central): a message part; its element or type name is read as a
// QName in the prefixes in scope, and resolved in the definition's embedded schemas.
package org.eclipse.wst.wsdl.internal.impl;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDUtil;
import org.w3c.dom.Element;

public class PartImpl extends ExtensibleElementImpl implements Part {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getPart();
	}

	@Override
	public String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	@Override
	public QName getElementName() {
		return (QName) eGet(eClass().getEStructuralFeature("elementName"));
	}

	@Override
	public QName getTypeName() {
		return (QName) eGet(eClass().getEStructuralFeature("typeName"));
	}

	@Override
	public XSDElementDeclaration getElementDeclaration() {
		QName q = getElementName();
		return q == null ? null : schema(q).resolveElementDeclaration(q.getNamespaceURI(), q.getLocalPart());
	}

	@Override
	public XSDTypeDefinition getTypeDefinition() {
		QName q = getTypeName();
		return q == null ? null : schema(q).resolveTypeDefinition(q.getNamespaceURI(), q.getLocalPart());
	}

	/** The definition's schema of the name's namespace, else its first one, else the schema for schemas. */
	private XSDSchema schema(QName name) {
		Definition d = getEnclosingDefinition();
		List<XSDSchema> schemas = d == null || d.getETypes() == null ? List.of() : d.getETypes().getSchemas();
		for (XSDSchema s : schemas) {
			if (name.getNamespaceURI().equals(s.getTargetNamespace() == null ? "" : s.getTargetNamespace())) {
				return s;
			}
		}
		return schemas.isEmpty() ? XSDUtil.getSchemaForSchema(XSDUtil.SCHEMA_FOR_SCHEMA_URI_2001) : schemas.get(0);
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		eSet(eClass().getEStructuralFeature("name"), attribute(changedElement, "name"));
		eSet(eClass().getEStructuralFeature("elementName"), qname(changedElement, attribute(changedElement, "element")));
		eSet(eClass().getEStructuralFeature("typeName"), qname(changedElement, attribute(changedElement, "type")));
	}

	/** prefix:local in the namespaces declared on the element or above it. */
	public static QName qname(Element context, String value) {
		if (value == null) {
			return null;
		}
		int colon = value.indexOf(':');
		String prefix = colon < 0 ? null : value.substring(0, colon);
		String ns = context.lookupNamespaceURI(prefix);
		return new QName(ns == null ? "" : ns, value.substring(colon + 1), prefix == null ? "" : prefix);
	}

	/** The part's element follows the model as it changes: nothing to rewrite here. */
	public void updateElement(boolean deep) {
	}
}
