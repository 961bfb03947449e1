// Stand-in for the designer's XSD tree labels: a schema component by its name.
package com.tibco.zion.common.component.xsdtree.impl;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDTypeDefinition;

public class SchemaLabelProvider extends LabelProvider {

	/** An element or a named type by its name, an anonymous type as such. */
	@Override
	public String getText(Object object) {
		if (object instanceof XSDNamedComponent && ((XSDNamedComponent) object).getName() != null) {
			return ((XSDNamedComponent) object).getName();
		}
		return object instanceof XSDTypeDefinition ? "(anonymous type)" : super.getText(object);
	}
}
