// Stand-in for the process engine's BPEL extension model (not rebuilt): a process starter (<tibex:receiveEvent>),
// which holds its event source.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.bpel.model.Correlations;
import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ReceiveEvent extends ExtensionActivity {

	/** The starter's event source (the model of <tibex:eventSource>), or null. */
	EObject getEventSource();

	/** The policies applied to the activity (none are read by this stand-in). */
	EList<String> getPolicyRefs();

	EList<String> getGovernedObjectTypes();

	Correlations getCorrelations();

	/** Whether the starter creates the process instance (createInstance="yes"). */
	boolean isCreateInstance();

	/** The key that orders the jobs it starts, or null. */
	Expression getSequenceKey();

	/** The process variable that holds the starter's output (named by its variable attribute), or null. */
	default org.eclipse.bpel.model.Variable getVariable() {
		String name = (String) eGet(eClass().getEStructuralFeature("variable"));
		return name == null ? null : com.tibco.bw.core.design.resource.builder.BWProcessHelper.INSTANCE.getVariable(this, name);
	}

	/** Whether the starter creates the process instance. */
	default void setCreateInstance(boolean createInstance) {
		setExtensionAttribute(new javax.xml.namespace.QName(ExtensionsPackage.eNS_URI, "createInstance", "tibex"), createInstance ? "yes" : "no");
	}

	default void setEventSource(EObject eventSource) {
		eSet(eClass().getEStructuralFeature("eventSource"), eventSource);
	}

	/** How long, in seconds, the starter waits for its event. */
	default void setEventTimeout(long seconds) {
		eSet(eClass().getEStructuralFeature("eventTimeout"), seconds);
	}

	/** The run-time expression of the activity's timeout. */
	default void setActivityTimeout(Expression timeout) {
		eSet(eClass().getEStructuralFeature("activityTimeout"), timeout);
	}

	default void setActivityTimeoutDesign(DesignExpression timeout) {
		eSet(eClass().getEStructuralFeature("activityTimeoutDesign"), timeout);
	}

	/** The run-time expression of the key that orders the jobs it starts (jobs of one key run one at a time). */
	default void setSequenceKey(Expression key) {
		eSet(eClass().getEStructuralFeature("sequenceKey"), key);
	}

	default void setSequenceKeyDesign(DesignExpression key) {
		eSet(eClass().getEStructuralFeature("sequenceKeyDesign"), key);
	}

	/** The run-time expression of the id that the jobs it starts carry. */
	default void setCustomId(Expression id) {
		eSet(eClass().getEStructuralFeature("customId"), id);
	}

	default void setCustomIdDesign(DesignExpression id) {
		eSet(eClass().getEStructuralFeature("customIdDesign"), id);
	}

	/** Names the process variable that holds the starter's output (under the names it takes later); null names none. */
	default void setVariable(org.eclipse.bpel.model.Variable variable) {
		org.eclipse.emf.ecore.EStructuralFeature feature = eClass().getEStructuralFeature("variable");
		eSet(feature, variable == null ? null : variable.getName());
		if (variable != null) {
			variable.eAdapters().add(new org.eclipse.emf.common.notify.impl.AdapterImpl() {
				@Override
				public void notifyChanged(org.eclipse.emf.common.notify.Notification n) {
					if (n.getFeature() == variable.eClass().getEStructuralFeature("name") && n.getOldValue() != null && n.getOldValue().equals(eGet(feature))) {
						eSet(feature, n.getNewValue());
					}
				}
			});
		}
	}
}
