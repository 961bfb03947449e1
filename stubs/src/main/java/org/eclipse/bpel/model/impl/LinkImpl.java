// Stand-in for the Eclipse BPEL model (not on Maven Central): the <link> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Link;
import org.eclipse.emf.ecore.EClass;

public class LinkImpl extends ExtensibleElementImpl implements Link {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getLink();
	}
}
