// Stand-in for the Eclipse BPEL model (not on Maven Central): the <eventHandlers> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.EventHandler;
import org.eclipse.emf.ecore.EClass;

public class EventHandlerImpl extends ExtensibleElementImpl implements EventHandler {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getEventHandler();
	}
}
