// Stand-in for the Eclipse WSDL model (not on Maven Central): the types section, whose schemas are DOM elements.
package org.eclipse.wst.wsdl;

import java.util.List;

import org.w3c.dom.Element;

public interface Types extends ExtensibleElement {

	/** The xsd:schema elements that the section embeds. */
	List<Element> getSchemaElements();
}
