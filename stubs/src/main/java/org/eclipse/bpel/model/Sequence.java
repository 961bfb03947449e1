// Stand-in for the Eclipse BPEL model (not on Maven Central): the <sequence> element.
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface Sequence extends Activity {

	@SuppressWarnings("unchecked")
	default EList<Activity> getActivities() {
		return (EList<Activity>) eGet(eClass().getEStructuralFeature("activities"));
	}
}
