// Stand-in for the Eclipse BPEL model (not on Maven Central): the <variables> element.
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface Variables extends ExtensibleElement {

	@SuppressWarnings("unchecked")
	default EList<Variable> getChildren() {
		return (EList<Variable>) eGet(eClass().getEStructuralFeature("children"));
	}
}
