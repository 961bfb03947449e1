// Stand-in for the Eclipse BPEL model (not on Maven Central): the <links> element.
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface Links extends ExtensibleElement {

	@SuppressWarnings("unchecked")
	default EList<Link> getChildren() {
		return (EList<Link>) eGet(eClass().getEStructuralFeature("children"));
	}
}
