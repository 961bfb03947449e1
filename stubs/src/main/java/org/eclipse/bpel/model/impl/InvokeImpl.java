// Stand-in for the Eclipse BPEL model (not on Maven Central): the <invoke> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.emf.ecore.EClass;

public class InvokeImpl extends ExtensibleElementImpl implements Invoke {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getInvoke();
	}
}
