// Stand-in for the Eclipse BPEL model (not on Maven Central): the <receive> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Receive;
import org.eclipse.emf.ecore.EClass;

public class ReceiveImpl extends ExtensibleElementImpl implements Receive {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getReceive();
	}
}
