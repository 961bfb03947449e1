// Stand-in for the Eclipse BPEL model (not on Maven Central): the <targets> element.
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface Targets extends ExtensibleElement {

	@SuppressWarnings("unchecked")
	default EList<Target> getChildren() {
		return (EList<Target>) eGet(eClass().getEStructuralFeature("children"));
	}
}
