// Stand-in for the Eclipse BPEL model (not on Maven Central): the <sources> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Sources;
import org.eclipse.emf.ecore.EClass;

public class SourcesImpl extends ExtensibleElementImpl implements Sources {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getSources();
	}
}
