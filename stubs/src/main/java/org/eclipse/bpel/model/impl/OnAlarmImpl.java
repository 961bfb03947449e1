// Stand-in for the Eclipse BPEL model (not on Maven Central): the <onAlarm> element.
package org.eclipse.bpel.model.impl;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.OnAlarm;
import org.eclipse.emf.ecore.EClass;

public class OnAlarmImpl extends ExtensibleElementImpl implements OnAlarm {

	@Override
	protected EClass eStaticClass() {
		return BPELPackage.eINSTANCE.getOnAlarm();
	}
}
