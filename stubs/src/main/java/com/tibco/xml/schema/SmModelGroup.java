// Stand-in for the older XML data API's model group: the particles of a complex type's content.
package com.tibco.xml.schema;

import java.util.Iterator;

public interface SmModelGroup {

	Iterator<SmParticle> getParticles();
}
