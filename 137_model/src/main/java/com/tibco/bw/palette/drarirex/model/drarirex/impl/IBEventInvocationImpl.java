/*
 * Model object for the event invocation class. It takes all state and reflective handling from
 * IBOutboundFieldsImpl and overrides only the class metadata it reports, so its feature IDs match
 * that class's IDs.
 */
package com.tibco.bw.palette.drarirex.model.drarirex.impl;

import com.tibco.bw.palette.drarirex.model.drarirex.IBEventInvocation;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;

import org.eclipse.emf.ecore.EClass;

public class IBEventInvocationImpl extends IBOutboundFieldsImpl implements
		IBEventInvocation {

	protected IBEventInvocationImpl() {
		super();
	}
	
	@Override
	protected EClass eStaticClass() {
		return DrarirexPackage.Literals.IB_EVENT_INVOCATION;
	}
}
