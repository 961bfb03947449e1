// Stand-in for the Eclipse BPEL model (not on Maven Central): the <flow> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Flow;
import org.eclipse.emf.ecore.EClass;

public class FlowImpl extends ExtensibleElementImpl implements Flow {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getFlow();
	}

	/** Told of each change, so that an activity that leaves the flow takes its element out of the process file. */
	@Override
	public boolean eNotificationRequired() {
		return true;
	}

	@Override
	public void eNotify(org.eclipse.emf.common.notify.Notification notification) {
		super.eNotify(notification);
		if (notification.getEventType() == org.eclipse.emf.common.notify.Notification.REMOVE
				&& notification.getOldValue() instanceof org.eclipse.bpel.model.Activity) {
			org.w3c.dom.Element element = ((org.eclipse.bpel.model.Activity) notification.getOldValue()).getElement();
			if (element != null && element.getParentNode() != null) {
				element.getParentNode().removeChild(element);
			}
		}
	}
}
