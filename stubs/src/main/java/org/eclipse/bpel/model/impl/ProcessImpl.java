// Stand-in for the Eclipse BPEL model (not on Maven Central): the <process> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Process;
import org.eclipse.emf.ecore.EClass;

public class ProcessImpl extends ExtensibleElementImpl implements Process {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getProcess();
	}
}
