// Stand-in for the Eclipse BPEL model (not on Maven Central): the <while> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.While;
import org.eclipse.emf.ecore.EClass;

public class WhileImpl extends ExtensibleElementImpl implements While {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getWhile();
	}
}
