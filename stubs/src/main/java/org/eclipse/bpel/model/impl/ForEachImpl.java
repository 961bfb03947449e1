// Stand-in for the Eclipse BPEL model (not on Maven Central): the <forEach> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.ForEach;
import org.eclipse.emf.ecore.EClass;

public class ForEachImpl extends ExtensibleElementImpl implements ForEach {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getForEach();
	}
}
