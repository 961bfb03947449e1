// Stand-in for the designer's schema cloner (the designer is not here): a deep copy of a type definition, and the
// other schemas whose components the type refers to, which the copy's new schema must include or import.
package com.tibco.bw.core.design.resource.builder;

import java.util.List;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class XSDClonerHelper {

	public static final XSDClonerHelper INSTANCE = new XSDClonerHelper();

	public XSDTypeDefinition clone(XSDTypeDefinition type, List<XSDSchema> externalSchemas) {
		XSDSchema own = type.getSchema();
		for (TreeIterator<EObject> i = type.eAllContents(); i.hasNext();) {
			EObject o = i.next();
			XSDNamedComponent referred = o instanceof XSDElementDeclaration
					? (((XSDElementDeclaration) o).isElementDeclarationReference()
							? ((XSDElementDeclaration) o).getResolvedElementDeclaration()
							: ((XSDElementDeclaration) o).getTypeDefinition())
					: o instanceof XSDAttributeDeclaration ? ((XSDAttributeDeclaration) o).getTypeDefinition()
					: o instanceof XSDTypeDefinition ? ((XSDTypeDefinition) o).getBaseType() : null;
			XSDSchema schema = referred == null ? null : referred.getSchema();
			if (schema != null && schema != own && !externalSchemas.contains(schema)) {
				externalSchemas.add(schema);
			}
		}
		return (XSDTypeDefinition) type.cloneConcreteComponent(true, false);
	}
}
