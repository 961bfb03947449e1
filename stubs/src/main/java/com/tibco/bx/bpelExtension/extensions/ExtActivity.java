// Stand-in for the process engine's BPEL extension model (not rebuilt): an internal activity (<tibex:extActivity>:
// call process, shared variables, notify and wait, checkpoint), its type and configuration.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.emf.ecore.EObject;

public interface ExtActivity extends ExtensionActivity {

	/** The internal activity's type, such as bw.internal.checkpoint. */
	String getType();

	EObject getConfig();

	default void setType(String type) {
		eSet(eClass().getEStructuralFeature("type"), type);
	}

	default void setConfig(EObject config) {
		eSet(eClass().getEStructuralFeature("config"), config);
	}

	/** The name of the variable that holds the activity's input: its element's inputVariable attribute; null when it has none. */
	default String getInputVariable() {
		return variable("inputVariable");
	}

	/** The name of the variable that holds the activity's output: its element's outputVariable attribute; null when it has none. */
	default String getOutputVariable() {
		return variable("outputVariable");
	}

	default void setInputVariable(String name) {
		activityElement().setAttribute("inputVariable", name);
	}

	default void setOutputVariable(String name) {
		activityElement().setAttribute("outputVariable", name);
	}

	private String variable(String attribute) {
		org.w3c.dom.Element activity = getElement() == null ? null : activityElement();
		return activity != null && activity.hasAttribute(attribute) ? activity.getAttribute(attribute) : null;
	}

	/** The tibex:extActivity element inside the activity's element, or that element itself. */
	private org.w3c.dom.Element activityElement() {
		org.w3c.dom.Element element = getElement();
		if (element == null) {
			throw new IllegalStateException("the activity " + getName() + " is in no process file");
		}
		org.w3c.dom.NodeList inner = element.getElementsByTagNameNS(ExtensionsPackage.eNS_URI, "extActivity");
		return inner.getLength() > 0 ? (org.w3c.dom.Element) inner.item(0) : element;
	}

	/** The internal activity's input mappings (<tibex:inputBindings>); null when it has none. */
	default InputBindings getInputBindings() {
		org.eclipse.emf.ecore.EStructuralFeature feature = eClass().getEStructuralFeature("inputBindings");
		return feature == null ? null : (InputBindings) eGet(feature);
	}
}
