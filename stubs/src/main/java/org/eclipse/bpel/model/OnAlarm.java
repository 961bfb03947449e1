// Stand-in for the Eclipse BPEL model (not on Maven Central): the <onAlarm> element.
package org.eclipse.bpel.model;

public interface OnAlarm extends ExtensibleElement {

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}

	default void setActivity(Activity value) {
		eSet(eClass().getEStructuralFeature("activity"), value);
	}
}
