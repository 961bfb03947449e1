// Stand-in for the Eclipse BPEL model (not on Maven Central): the <faultHandlers> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.FaultHandler;
import org.eclipse.emf.ecore.EClass;

public class FaultHandlerImpl extends ExtensibleElementImpl implements FaultHandler {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getFaultHandler();
	}
}
