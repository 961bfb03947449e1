// Stand-in for the Eclipse BPEL model (not on Maven Central): the <compensationHandler> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.CompensationHandler;
import org.eclipse.emf.ecore.EClass;

public class CompensationHandlerImpl extends ExtensibleElementImpl implements CompensationHandler {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getCompensationHandler();
	}
}
