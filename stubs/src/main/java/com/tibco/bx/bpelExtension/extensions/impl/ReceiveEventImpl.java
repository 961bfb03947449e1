// Stand-in for the process engine's BPEL extension model (not rebuilt): a process starter.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Correlations;
import org.eclipse.bpel.model.impl.ExtensionActivityImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.tibco.bx.bpelExtension.extensions.Expression;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;

public class ReceiveEventImpl extends ExtensionActivityImpl implements ReceiveEvent {

	@Override
	protected EClass eStaticClass() {
		return ExtensionsPackage.eINSTANCE.getReceiveEvent();
	}

	@Override
	public EObject getEventSource() {
		return (EObject) eGet(eClass().getEStructuralFeature("eventSource"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<String> getPolicyRefs() {
		return (EList<String>) eGet(eClass().getEStructuralFeature("policyRefs"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<String> getGovernedObjectTypes() {
		return (EList<String>) eGet(eClass().getEStructuralFeature("governedObjectTypes"));
	}

	@Override
	public Correlations getCorrelations() {
		return (Correlations) eGet(eClass().getEStructuralFeature("correlations"));
	}

	@Override
	public boolean isCreateInstance() {
		Object set = getExtensionAttribute(new javax.xml.namespace.QName(ExtensionsPackage.eNS_URI, "createInstance"));
		if (set != null) {
			return "yes".equals(set);
		}
		for (org.w3c.dom.Node n = getElement() == null ? null : getElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof org.w3c.dom.Element && !BPELPackage.eNS_URI.equals(n.getNamespaceURI())) {
				return "yes".equals(((org.w3c.dom.Element) n).getAttribute("createInstance"));
			}
		}
		return false;
	}

	@Override
	public Expression getSequenceKey() {
		return (Expression) eGet(eClass().getEStructuralFeature("sequenceKey"));
	}
}
