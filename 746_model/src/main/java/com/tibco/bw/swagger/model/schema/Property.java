/*
 * Combines naming, typing and extension containment for a model property and adds nothing else.
 */
package com.tibco.bw.swagger.model.schema;

import com.tibco.bw.swagger.model.mixins.Container;
import com.tibco.bw.swagger.model.mixins.Described;

public interface Property extends	Described,
										Typed,
										Container {
	
}
