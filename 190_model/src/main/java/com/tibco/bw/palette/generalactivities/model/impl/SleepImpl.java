/*
 * Gives the Sleep model object its EMF metaclass and nothing more: it declares no attributes or
 * references, so every reflective call falls through to EObjectImpl.
 */
package com.tibco.bw.palette.generalactivities.model.impl;

import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.Sleep;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Sleep</b></em>'.
 */
public class SleepImpl extends EObjectImpl implements Sleep {

	public static final String copyright = "(c) Copyright 2008, Acme Corp.  All rights reserved.\r\n\r\nLEGAL NOTICE:  This source code is provided to specific authorized end\r\nusers pursuant to a separate license agreement.  You MAY NOT use this\r\nsource code if you do not have a separate license from Acme\r\nCorp.  Except as expressly set forth in such license agreement, this\r\nsource code, or any portion thereof, may not be used, modified,\r\nreproduced, transmitted, or distributed in any form or by any means,\r\nelectronic or mechanical, without written permission from\r\nAcme Corp.\r\n";

	/**
	 * Protected, so instances cannot be created with new from outside this package or its
	 * subclasses.
	 */
	protected SleepImpl() {
		super();
	}

	/**
	 * Returns the SLEEP metaclass, which eClass() falls back to when no other class has been
	 * assigned.
	 */
	@Override
	protected EClass eStaticClass() {
		return GeneralActivitiesPackage.Literals.SLEEP;
	}

} //SleepImpl
