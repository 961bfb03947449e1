// Stand-in for the Eclipse BPEL model (not on Maven Central): the <onMessage> element.
package org.eclipse.bpel.model;

public interface OnMessage extends ExtensibleElement {

	default String getPartnerLink() {
		return (String) eGet(eClass().getEStructuralFeature("partnerLink"));
	}

	default String getOperation() {
		return (String) eGet(eClass().getEStructuralFeature("operation"));
	}

	default String getVariable() {
		return (String) eGet(eClass().getEStructuralFeature("variable"));
	}

	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity"));
	}

	default Correlations getCorrelations() {
		return (Correlations) eGet(eClass().getEStructuralFeature("correlations"));
	}

	default void setActivity(Activity value) {
		eSet(eClass().getEStructuralFeature("activity"), value);
	}

	default void setOperation(org.eclipse.wst.wsdl.Operation value) {
		eSet(eClass().getEStructuralFeature("operation"), value == null ? null : value.getName());
	}

	default void setPartnerLink(PartnerLink value) {
		eSet(eClass().getEStructuralFeature("partnerLink"), value == null ? null : value.getName());
	}

	default void setVariable(Variable value) {
		eSet(eClass().getEStructuralFeature("variable"), value == null ? null : value.getName());
	}

	default org.eclipse.wst.wsdl.PortType getPortType() {
		return (org.eclipse.wst.wsdl.PortType) org.eclipse.bpel.model.util.BPELProxyURI.resolve(this, "portType", "PortType");
	}
}
