// Stand-in for the Eclipse BPEL model (not on Maven Central): the <throw> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Throw;
import org.eclipse.emf.ecore.EClass;

public class ThrowImpl extends ExtensibleElementImpl implements Throw {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getThrow();
	}
}
