// Stand-in for the Eclipse BPEL model (not on Maven Central): the <exit> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Exit;
import org.eclipse.emf.ecore.EClass;

public class ExitImpl extends ExtensibleElementImpl implements Exit {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getExit();
	}
}
