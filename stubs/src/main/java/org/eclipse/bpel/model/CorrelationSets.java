// Stand-in for the Eclipse BPEL model (not on Maven Central): the <correlationSets> element.
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface CorrelationSets extends ExtensibleElement {

	@SuppressWarnings("unchecked")
	default EList<CorrelationSet> getChildren() {
		return (EList<CorrelationSet>) eGet(eClass().getEStructuralFeature("children"));
	}
}
