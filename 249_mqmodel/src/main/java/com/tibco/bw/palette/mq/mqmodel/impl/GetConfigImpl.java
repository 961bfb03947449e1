/*
 * The get configuration adds no attributes to InteractionConfigImpl and only names GET_CONFIG as
 * its EMF class.
 */
package com.tibco.bw.palette.mq.mqmodel.impl;

import com.tibco.bw.palette.mq.mqmodel.GetConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class GetConfigImpl extends InteractionConfigImpl implements GetConfig {

	protected GetConfigImpl() {
		super();
	}

	/**
	 * EMF takes this object's class from this method.
	 */
	@Override
	protected EClass eStaticClass() {
		return MqmodelPackage.Literals.GET_CONFIG;
	}
}
