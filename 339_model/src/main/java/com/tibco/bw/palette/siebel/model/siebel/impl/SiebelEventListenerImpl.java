/*
 * Model object for an activity with no features of its own. All state and reflective access come
 * from SblBaseActivityImpl, and only eStaticClass points to the SIEBEL_EVENT_LISTENER metadata
 * class.
 */
package com.tibco.bw.palette.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.model.siebel.SiebelEventListener;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;

import org.eclipse.emf.ecore.EClass;

public class SiebelEventListenerImpl extends SblBaseActivityImpl implements SiebelEventListener
{
	protected SiebelEventListenerImpl()
	{
		super();
	}
	@Override
	protected EClass eStaticClass()
	{
		return SiebelPackage.Literals.SIEBEL_EVENT_LISTENER;
	}
} //SiebelEventListenerImpl
