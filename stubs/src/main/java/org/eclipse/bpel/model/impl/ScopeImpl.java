// Stand-in for the Eclipse BPEL model (not on Maven Central): the <scope> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Scope;
import org.eclipse.emf.ecore.EClass;

public class ScopeImpl extends ExtensibleElementImpl implements Scope {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getScope();
	}
}
