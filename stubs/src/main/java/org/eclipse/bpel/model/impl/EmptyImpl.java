// Stand-in for the Eclipse BPEL model (not on Maven Central): the <empty> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Empty;
import org.eclipse.emf.ecore.EClass;

public class EmptyImpl extends ExtensibleElementImpl implements Empty {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getEmpty();
	}
}
