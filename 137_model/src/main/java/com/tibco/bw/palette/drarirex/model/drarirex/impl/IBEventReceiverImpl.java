/*
 * Model object for the event receiver class. It inherits the three outbound-field attributes from
 * IBOutboundFieldsImpl unchanged and reports only its own class metadata, which keeps its feature
 * IDs aligned with the parent's.
 */
package com.tibco.bw.palette.drarirex.model.drarirex.impl;

import com.tibco.bw.palette.drarirex.model.drarirex.IBEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;

import org.eclipse.emf.ecore.EClass;

public class IBEventReceiverImpl extends IBOutboundFieldsImpl implements
		IBEventReceiver {

	protected IBEventReceiverImpl() {
		super();
	}
	
	@Override
	protected EClass eStaticClass() {
		return DrarirexPackage.Literals.IB_EVENT_RECEIVER;
	}
}
