// Stand-in for the Eclipse BPEL model (not on Maven Central): the <scope> element.
package org.eclipse.bpel.model;

public interface Scope extends Activity {

	/**
	 * This stub returns the isolated attribute as text, unlike the Eclipse BPEL model, whose
	 * getIsolated returns a Boolean.
	 */
	default String getIsolated() {
		return (String) eGet(eClass().getEStructuralFeature("isolated"));
	}

	default Variables getVariables() {
		return (Variables) eGet(eClass().getEStructuralFeature("variables"));
	}

	default CorrelationSets getCorrelationSets() {
		return (CorrelationSets) eGet(eClass().getEStructuralFeature("correlationSets"));
	}

	default FaultHandler getFaultHandlers() {
		return (FaultHandler) eGet(eClass().getEStructuralFeature("faultHandlers"));
	}

	default EventHandler getEventHandlers() {
		return (EventHandler) eGet(eClass().getEStructuralFeature("eventHandlers"));
	}

	default CompensationHandler getCompensationHandler() {
		return (CompensationHandler) eGet(eClass().getEStructuralFeature("compensationHandler"));
	}

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}

	default void setActivity(Activity value) {
		eSet(eClass().getEStructuralFeature("activity"), value);
	}

	default void setCorrelationSets(CorrelationSets value) {
		eSet(eClass().getEStructuralFeature("correlationSets"), value);
	}

	default void setFaultHandlers(FaultHandler value) {
		eSet(eClass().getEStructuralFeature("faultHandlers"), value);
	}

	default void setVariables(Variables value) {
		eSet(eClass().getEStructuralFeature("variables"), value);
	}
}
