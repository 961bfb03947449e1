// Stand-in for the Eclipse BPEL model (not on Maven Central): the <catchAll> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.CatchAll;
import org.eclipse.emf.ecore.EClass;

public class CatchAllImpl extends ExtensibleElementImpl implements CatchAll {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getCatchAll();
	}
}
