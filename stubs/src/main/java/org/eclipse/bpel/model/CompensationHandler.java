// Stand-in for the Eclipse BPEL model (not on Maven Central): the <compensationHandler> element.
package org.eclipse.bpel.model;

public interface CompensationHandler extends ExtensibleElement {

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}
}
