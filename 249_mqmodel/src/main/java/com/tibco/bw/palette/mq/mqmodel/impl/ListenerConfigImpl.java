/*
 * The listener configuration adds no attributes to InteractionConfigImpl and only names
 * LISTENER_CONFIG as its EMF class.
 */
package com.tibco.bw.palette.mq.mqmodel.impl;

import com.tibco.bw.palette.mq.mqmodel.ListenerConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class ListenerConfigImpl extends InteractionConfigImpl implements ListenerConfig {

	protected ListenerConfigImpl() {
		super();
	}

	/**
	 * EMF takes this object's class from this method.
	 */
	@Override
	protected EClass eStaticClass() {
		return MqmodelPackage.Literals.LISTENER_CONFIG;
	}
}
