// Stand-in for the Eclipse BPEL model (not on Maven Central): the <links> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Links;
import org.eclipse.emf.ecore.EClass;

public class LinksImpl extends ExtensibleElementImpl implements Links {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getLinks();
	}
}
