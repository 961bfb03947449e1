// Stand-in for the Eclipse BPEL model (not on Maven Central): the <import> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Import;
import org.eclipse.emf.ecore.EClass;

public class ImportImpl extends ExtensibleElementImpl implements Import {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getImport();
	}
}
