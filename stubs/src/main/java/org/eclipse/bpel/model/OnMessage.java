// Stand-in for the Eclipse BPEL model (not on Maven Central): the <onMessage> element.
package org.eclipse.bpel.model;

public interface OnMessage extends ExtensibleElement {

	/** The partner link of that name that the process declares, or null. */
	default PartnerLink getPartnerLink() {
		String name = (String) eGet(eClass().getEStructuralFeature("partnerLink"));
		org.eclipse.emf.ecore.EObject o = this;
		while (o != null && !(o instanceof Process)) {
			o = o.eContainer();
		}
		PartnerLinks links = o == null ? null : ((Process) o).getPartnerLinks();
		for (PartnerLink link : links == null || name == null ? java.util.Collections.<PartnerLink>emptyList() : links.getChildren()) {
			if (name.equals(link.getName())) {
				return link;
			}
		}
		return null;
	}

	/** The operation of that name of the message's port type (of its partner link's own role where it names none), or null. */
	default org.eclipse.wst.wsdl.Operation getOperation() {
		String name = (String) eGet(eClass().getEStructuralFeature("operation"));
		org.eclipse.wst.wsdl.PortType portType = getPortType();
		if (portType == null && getPartnerLink() != null && getPartnerLink().getMyRole() != null) {
			portType = getPartnerLink().getMyRole().getPortType();
		}
		if (portType != null && name != null) {
			for (org.eclipse.wst.wsdl.Operation operation : portType.getEOperations()) {
				if (name.equals(operation.getName())) {
					return operation;
				}
			}
		}
		return null;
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
