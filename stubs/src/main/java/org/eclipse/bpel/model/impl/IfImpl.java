// Stand-in for the Eclipse BPEL model (not on Maven Central): the <if> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.If;
import org.eclipse.emf.ecore.EClass;

public class IfImpl extends ExtensibleElementImpl implements If {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getIf();
	}
}
