// Stand-in for the process engine's BPEL extension model (not rebuilt): a reference's wire to the service of another process.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;

import com.tibco.bx.bpelExtension.extensions.ReferenceWire;

public class ReferenceWireImpl extends org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl implements ReferenceWire {

	@Override
	protected EClass eStaticClass() {
		return (EClass) com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE.getEClassifier("ReferenceWire");
	}

	@Override
	public String getProcessName() {
		return (String) eGet(eClass().getEStructuralFeature("processName"));
	}

	@Override
	public String getServiceName() {
		return (String) eGet(eClass().getEStructuralFeature("serviceName"));
	}

	/** A wire of a dynamic reference names no process. */
	@Override
	public boolean isDynamic() {
		return getProcessName() == null;
	}
}
