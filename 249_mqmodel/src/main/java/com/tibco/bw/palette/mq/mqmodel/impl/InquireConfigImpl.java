/*
 * The inquire configuration adds no attributes to InteractionConfigImpl and only names
 * INQUIRE_CONFIG as its EMF class.
 */
package com.tibco.bw.palette.mq.mqmodel.impl;

import com.tibco.bw.palette.mq.mqmodel.InquireConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class InquireConfigImpl extends InteractionConfigImpl implements InquireConfig {

	protected InquireConfigImpl() {
		super();
	}

	/**
	 * EMF takes this object's class from this method.
	 */
	@Override
	protected EClass eStaticClass() {
		return MqmodelPackage.Literals.INQUIRE_CONFIG;
	}
}
