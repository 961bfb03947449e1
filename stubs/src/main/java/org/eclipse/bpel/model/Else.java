// Stand-in for the Eclipse BPEL model (not on Maven Central): the <else> branch of an <if>.
package org.eclipse.bpel.model;

public interface Else extends ExtensibleElement {

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}

	default void setActivity(Activity value) {
		eSet(eClass().getEStructuralFeature("activity"), value);
	}
}
