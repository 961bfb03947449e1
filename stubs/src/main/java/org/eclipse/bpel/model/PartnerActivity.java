// Stand-in for the Eclipse BPEL model (not on Maven Central): an activity that talks to a partner (receive, reply,
// invoke): its partner link, port type and operation, found from the names that it gives.
package org.eclipse.bpel.model;

import org.eclipse.bpel.model.util.BPELProxyURI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

public interface PartnerActivity extends Activity {

	/** The partner link of that name that the process declares, or null. */
	default PartnerLink getPartnerLink() {
		String name = (String) eGet(eClass().getEStructuralFeature("partnerLink"));
		for (EObject o = this; o != null && name != null; o = o.eContainer()) {
			if (o instanceof Process && ((Process) o).getPartnerLinks() != null) {
				for (PartnerLink link : ((Process) o).getPartnerLinks().getChildren()) {
					if (name.equals(link.getName())) {
						return link;
					}
				}
			}
		}
		return null;
	}

	default PortType getPortType() {
		return (PortType) BPELProxyURI.resolve(this, "portType", "PortType");
	}

	/** The operation of that name of the port type, or null. */
	default Operation getOperation() {
		String name = (String) eGet(eClass().getEStructuralFeature("operation"));
		PortType portType = getPortType();
		if (portType != null && name != null) {
			for (Operation op : portType.getEOperations()) {
				if (name.equals(op.getName())) {
					return op;
				}
			}
		}
		return null;
	}

	default Correlations getCorrelations() {
		return (Correlations) eGet(eClass().getEStructuralFeature("correlations"));
	}

	default void setPartnerLink(PartnerLink value) {
		eSet(eClass().getEStructuralFeature("partnerLink"), value == null ? null : value.getName());
	}

	default void setOperation(org.eclipse.wst.wsdl.Operation value) {
		eSet(eClass().getEStructuralFeature("operation"), value == null ? null : value.getName());
	}

	default void setPortType(org.eclipse.wst.wsdl.PortType value) {
		eSet(eClass().getEStructuralFeature("portType"), value == null ? null : value.getQName().toString());
	}
}
