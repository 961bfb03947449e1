/*
 * Supplies, through the shared INSTANCE, a new GetConfig filled with defaults for a newly created
 * MQ get activity.
 */
package com.tibco.bw.palette.mq.design.get;

import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.GetConfig;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.MqmodelFactory;
import com.tibco.bw.palette.mq.mqmodel.ReportType;

import org.eclipse.emf.ecore.EObject;

/**
 * helper class to create MQ get default model
 * 
 */
public class DataModelHelper extends BaseInteractionModelHelper {

	/**
	 * static instance of the datamodel helper
	 */
	public static final DataModelHelper INSTANCE = new DataModelHelper();
	
	/**
	 * creates a get default model
	 * @return - EObject
	 */
	public EObject createInstance() {
		// Each call builds a new object, so callers never share one default model.
		GetConfig obj = MqmodelFactory.eINSTANCE.createGetConfig();
		obj.setMessageType(MessageType.DATAGRAM);
		obj.setDestType(DestType.QUEUE);
		obj.setDynamicReplyTo(false);
		obj.setConfirmOnArrival(ReportType.NONE);
		obj.setConfirmOnDelivery(ReportType.NONE);
		obj.setException(ReportType.NONE);
		obj.setExpiry(ReportType.NONE);
		obj.setPassCorrId(false);
		obj.setReportQueue(null);
		
		// Base-class defaults are applied after the get-specific ones, so for any field that both
		// set, the base value wins.
		super.setDefaultModelValues(obj);
		return obj;
	}
}
