// Stand-in for the Eclipse BPEL model (not on Maven Central): the <source> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Source;
import org.eclipse.emf.ecore.EClass;

public class SourceImpl extends ExtensibleElementImpl implements Source {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getSource();
	}
}
