// Stand-in for the Eclipse BPEL model (not on Maven Central): the <pick> element.
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface Pick extends Activity {

	@SuppressWarnings("unchecked")
	default EList<OnMessage> getMessages() {
		return (EList<OnMessage>) eGet(eClass().getEStructuralFeature("messages"));
	}

	@SuppressWarnings("unchecked")
	default EList<OnAlarm> getAlarm() {
		return (EList<OnAlarm>) eGet(eClass().getEStructuralFeature("alarm"));
	}

	default void setCreateInstance(boolean value) {
		eSet(eClass().getEStructuralFeature("createInstance"), value ? "yes" : "no");
	}
}
