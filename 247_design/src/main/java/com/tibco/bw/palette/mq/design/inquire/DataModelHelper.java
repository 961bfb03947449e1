/*
 * Creates new Inquire configuration objects for the shared interaction model helper, using the
 * generated EMF factory.
 */
package com.tibco.bw.palette.mq.design.inquire;

import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.InquireConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelFactory;

import org.eclipse.emf.ecore.EObject;

public class DataModelHelper extends BaseInteractionModelHelper
{
	/**
	 * Shared instance that the Inquire general property section returns from getModelHelper.
	 */
	public static final DataModelHelper INSTANCE = new DataModelHelper();
	
	public EObject createInstance()
	{
		InquireConfig config = MqmodelFactory.eINSTANCE.createInquireConfig();
		// Every new configuration starts with a queue destination type.
		config.setDestType(DestType.QUEUE);
		return config;
	}
}
