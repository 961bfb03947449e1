// Stand-in for the Eclipse BPEL model (not on Maven Central): the <process> element.
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

/**
 * Reads and writes the process's name, target namespace, imports, partner links, variables,
 * correlation sets, handlers and main activity, each by looking up the feature of that name on its
 * EClass and calling eGet or eSet.
 */
public interface Process extends ExtensibleElement {

	/** Whether the process's variable accesses are written out when it is saved: the stand-in writes them always. */
	default void setVariableAccessSerializable(boolean serializable) {
	}

	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	default String getTargetNamespace() {
		return (String) eGet(eClass().getEStructuralFeature("targetNamespace"));
	}

	@SuppressWarnings("unchecked")
	default EList<Import> getImports() {
		return (EList<Import>) eGet(eClass().getEStructuralFeature("imports"));
	}

	default PartnerLinks getPartnerLinks() {
		return (PartnerLinks) eGet(eClass().getEStructuralFeature("partnerLinks"));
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

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	default void setTargetNamespace(String value) {
		eSet(eClass().getEStructuralFeature("targetNamespace"), value);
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

	default void setPartnerLinks(PartnerLinks value) {
		eSet(eClass().getEStructuralFeature("partnerLinks"), value);
	}

	default void setVariables(Variables value) {
		eSet(eClass().getEStructuralFeature("variables"), value);
	}

	/** The document follows the model as it changes: nothing to rewrite here. */
	default void updateElement() {
	}
}
