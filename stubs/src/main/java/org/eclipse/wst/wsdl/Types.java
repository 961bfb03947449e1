// Stand-in for the Eclipse WSDL model (not on Maven Central): the types section and the schemas it embeds.
package org.eclipse.wst.wsdl;

import java.util.List;

import org.eclipse.xsd.XSDSchema;

public interface Types extends ExtensibleElement {

	/** The embedded xsd:schema elements, read as schemas. */
	List<XSDSchema> getSchemas();
}
