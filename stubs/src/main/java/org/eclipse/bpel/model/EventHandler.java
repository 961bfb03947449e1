// Stand-in for the Eclipse BPEL model (not on Maven Central): the <eventHandlers> element.
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface EventHandler extends ExtensibleElement {

	@SuppressWarnings("unchecked")
	default EList<OnEvent> getEvents() {
		return (EList<OnEvent>) eGet(eClass().getEStructuralFeature("events"));
	}

	@SuppressWarnings("unchecked")
	default EList<OnAlarm> getAlarm() {
		return (EList<OnAlarm>) eGet(eClass().getEStructuralFeature("alarm"));
	}
}
