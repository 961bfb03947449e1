/*
 * Model object of the SubscriberConfig class: it keeps the features of InteractionConfigImpl
 * unchanged and only reports its own EClass from the package literals.
 */
package com.tibco.bw.palette.mq.mqmodel.impl;

import com.tibco.bw.palette.mq.mqmodel.SubscriberConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class SubscriberConfigImpl extends InteractionConfigImpl implements SubscriberConfig {

	protected SubscriberConfigImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MqmodelPackage.Literals.SUBSCRIBER_CONFIG;
	}
}
