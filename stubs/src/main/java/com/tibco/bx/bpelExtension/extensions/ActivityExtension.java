// Stand-in for the process engine's BPEL extension model (not rebuilt): a palette activity (<tibex:activityExtension>),
// which holds the activity's configuration.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.bpel.model.Correlations;
import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ActivityExtension extends ExtensionActivity {

	/** The activity's configuration: the BW activity model of <tibex:config>. */
	EList<EObject> getConfig();

	/** The policies applied to the activity (none are read by this stand-in). */
	EList<String> getPolicyRefs();

	EList<String> getGovernedObjectTypes();

	Correlations getCorrelations();

	/** The activity's input mappings (<tibex:inputBindings>). */
	InputBindings getInputBindings();

	void setInputBindings(InputBindings value);

	/** The activity's first input binding (tibex:inputBinding), as an expression; null when it has none. */
	default Expression getInputDataBinding() {
		org.w3c.dom.Element element = getElement();
		org.w3c.dom.NodeList list = element == null ? null : element.getElementsByTagNameNS(ExtensionsPackage.eNS_URI, "inputBinding");
		return list == null || list.getLength() == 0 ? null
				: new com.tibco.bx.bpelExtension.extensions.impl.BindingExpressionImpl((org.w3c.dom.Element) list.item(0));
	}

	/** The activity's own fault handler (the catches on its error transitions), or null. */
	default org.eclipse.bpel.model.FaultHandler getFaultHandler() {
		return (org.eclipse.bpel.model.FaultHandler) eGet(eClass().getEStructuralFeature("faultHandler"));
	}

	/** The process variable that holds the activity's input, where the process names one. */
	default String getInputVariable() {
		return (String) eGet(eClass().getEStructuralFeature("inputVariable"));
	}

	/** The process variable that holds the activity's output, where the process names one. */
	default String getOutputVariable() {
		return (String) eGet(eClass().getEStructuralFeature("outputVariable"));
	}

	/** Names the process variable that holds the activity's input. */
	default void setInputVariable(String name) {
		eSet(eClass().getEStructuralFeature("inputVariable"), name);
	}

	default void setOutputVariable(String name) {
		eSet(eClass().getEStructuralFeature("outputVariable"), name);
	}
}
