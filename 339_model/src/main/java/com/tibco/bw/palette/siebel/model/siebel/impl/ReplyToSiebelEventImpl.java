package com.tibco.bw.palette.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;

import org.eclipse.emf.ecore.EClass;

public class ReplyToSiebelEventImpl extends SblBaseActivityImpl implements ReplyToSiebelEvent
{
	/**
	 * Has no features of its own. Only the EClass differs from SblBaseActivityImpl.
	 */
	protected ReplyToSiebelEventImpl()
	{
		super();
	}
	@Override
	protected EClass eStaticClass()
	{
		return SiebelPackage.Literals.REPLY_TO_SIEBEL_EVENT;
	}
} //ReplyToSiebelEventImpl
