// Stand-in for the Eclipse BPEL model (not on Maven Central): the <onEvent> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.OnEvent;
import org.eclipse.emf.ecore.EClass;

public class OnEventImpl extends ExtensibleElementImpl implements OnEvent {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getOnEvent();
	}
}
