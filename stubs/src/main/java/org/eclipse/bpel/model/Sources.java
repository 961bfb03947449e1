// Stand-in for the Eclipse BPEL model (not on Maven Central): the <sources> element.
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface Sources extends ExtensibleElement {

	@SuppressWarnings("unchecked")
	default EList<Source> getChildren() {
		return (EList<Source>) eGet(eClass().getEStructuralFeature("children"));
	}
}
