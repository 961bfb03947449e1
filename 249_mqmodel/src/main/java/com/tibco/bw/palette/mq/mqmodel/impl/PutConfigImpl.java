/*
 * The put configuration adds no attributes to InteractionConfigImpl and only names PUT_CONFIG as
 * its EMF class.
 */
package com.tibco.bw.palette.mq.mqmodel.impl;

import com.tibco.bw.palette.mq.mqmodel.PutConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class PutConfigImpl extends InteractionConfigImpl implements PutConfig {

	protected PutConfigImpl() {
		super();
	}

	/**
	 * EMF takes this object's class from this method.
	 */
	@Override
	protected EClass eStaticClass() {
		return MqmodelPackage.Literals.PUT_CONFIG;
	}
}
