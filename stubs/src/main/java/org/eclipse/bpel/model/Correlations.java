// Stand-in for the Eclipse BPEL model (not on Maven Central): the <correlations> of an activity.
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface Correlations extends ExtensibleElement {

	@SuppressWarnings("unchecked")
	default EList<Correlation> getChildren() {
		return (EList<Correlation>) eGet(eClass().getEStructuralFeature("children"));
	}
}
