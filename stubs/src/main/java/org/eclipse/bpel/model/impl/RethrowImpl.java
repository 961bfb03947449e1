// Stand-in for the Eclipse BPEL model (not on Maven Central): the <rethrow> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Rethrow;
import org.eclipse.emf.ecore.EClass;

public class RethrowImpl extends ExtensibleElementImpl implements Rethrow {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getRethrow();
	}
}
