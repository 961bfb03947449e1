// Stand-in for the designer's event-source signature base: the output and fault elements of a
// process starter, worked out from its configuration.
package com.tibco.bw.design.api;

import com.tibco.bw.model.activityconfig.Configuration;

import java.util.Collections;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public abstract class BWEventSourceSignature {

	public boolean hasOutput() {
		return false;
	}

	public XSDElementDeclaration getOutputType(Configuration configuration) {
		return null;
	}

	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		return Collections.emptyList();
	}
}
