// Stand-in for the Eclipse WSDL model (not on Maven Central): the types section and the schemas it embeds.
package org.eclipse.wst.wsdl;

import java.util.List;

import org.eclipse.xsd.XSDSchema;

public interface Types extends ExtensibleElement, javax.wsdl.Types {

	@Override
	default org.w3c.dom.Element getDocumentationElement() {
		return ExtensibleElement.super.getDocumentationElement();
	}

	@Override
	default void setDocumentationElement(org.w3c.dom.Element value) {
		ExtensibleElement.super.setDocumentationElement(value);
	}

	/** The embedded xsd:schema elements, read as schemas. */
	List<XSDSchema> getSchemas();
}
