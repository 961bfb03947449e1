/*
 * The publisher configuration adds no attributes to InteractionConfigImpl and only names
 * PUBLISHER_CONFIG as its EMF class.
 */
package com.tibco.bw.palette.mq.mqmodel.impl;

import com.tibco.bw.palette.mq.mqmodel.PublisherConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class PublisherConfigImpl extends InteractionConfigImpl implements PublisherConfig {

	protected PublisherConfigImpl() {
		super();
	}

	/**
	 * EMF takes this object's class from this method.
	 */
	@Override
	protected EClass eStaticClass() {
		return MqmodelPackage.Literals.PUBLISHER_CONFIG;
	}
}
