// Stand-in for the Eclipse BPEL model (not on Maven Central): the <flow> element.
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface Flow extends Activity {

	default Links getLinks() {
		return (Links) eGet(eClass().getEStructuralFeature("links"));
	}

	@SuppressWarnings("unchecked")
	default EList<Activity> getActivities() {
		return (EList<Activity>) eGet(eClass().getEStructuralFeature("activities"));
	}

	default void setLinks(Links value) {
		eSet(eClass().getEStructuralFeature("links"), value);
	}
}
