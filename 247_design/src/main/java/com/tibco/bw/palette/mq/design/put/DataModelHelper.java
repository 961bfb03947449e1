/*
 * Builds a new PutConfig for a put activity with fixed starting values: datagram messages sent to
 * a queue, every report option off, no dynamic reply-to or correlation passing, no report queue,
 * and priority -1. The shared defaults from the base helper are applied afterwards.
 */
package com.tibco.bw.palette.mq.design.put;

import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.MqmodelFactory;
import com.tibco.bw.palette.mq.mqmodel.PutConfig;
import com.tibco.bw.palette.mq.mqmodel.ReportType;

import org.eclipse.emf.ecore.EObject;

public class DataModelHelper extends BaseInteractionModelHelper {
	public static final DataModelHelper INSTANCE = new DataModelHelper();

	public EObject createInstance() {
		PutConfig dataModel = MqmodelFactory.eINSTANCE.createPutConfig();
		dataModel.setMessageType(MessageType.DATAGRAM);
		dataModel.setDestType(DestType.QUEUE);
		dataModel.setDynamicReplyTo(false);
		dataModel.setConfirmOnArrival(ReportType.NONE);
		dataModel.setConfirmOnDelivery(ReportType.NONE);
		dataModel.setException(ReportType.NONE);
		dataModel.setExpiry(ReportType.NONE);
		dataModel.setPassCorrId(false);
		dataModel.setReportQueue((String) null);
		dataModel.setPriority(-1);
		// The base defaults run after the values above, so any field the base helper also sets
		// ends up with the base value.
		super.setDefaultModelValues(dataModel);
		return dataModel;
	}
}
