// Stand-in for the Eclipse BPEL model (not on Maven Central): the <catchAll> element.
package org.eclipse.bpel.model;

public interface CatchAll extends ExtensibleElement {

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}

	default void setActivity(Activity value) {
		eSet(eClass().getEStructuralFeature("activity"), value);
	}
}
