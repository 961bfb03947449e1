// Stand-in for the Eclipse BPEL model (not on Maven Central): the <onMessage> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.OnMessage;
import org.eclipse.emf.ecore.EClass;

public class OnMessageImpl extends ExtensibleElementImpl implements OnMessage {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getOnMessage();
	}
}
