// Stand-in for the older XML data API's schema type: a simple type, or a complex type's child elements.
package com.tibco.xml.schema;

import java.util.List;

public interface SmType extends SmComponent {

	/** The child element particles of a complex type, in order; empty for a simple type. */
	List<SmParticle> getParticles();
}
