/*
 * The browse configuration adds no attributes to InteractionConfigImpl and only names
 * BROWSE_CONFIG as its EMF class.
 */
package com.tibco.bw.palette.mq.mqmodel.impl;

import com.tibco.bw.palette.mq.mqmodel.BrowseConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class BrowseConfigImpl extends InteractionConfigImpl implements BrowseConfig {

	protected BrowseConfigImpl() {
		super();
	}

	/**
	 * EMF takes this object's class from this method.
	 */
	@Override
	protected EClass eStaticClass() {
		return MqmodelPackage.Literals.BROWSE_CONFIG;
	}
}
