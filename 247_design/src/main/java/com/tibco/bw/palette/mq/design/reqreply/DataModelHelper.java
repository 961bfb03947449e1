/*
 * Creates the default model object for a new request-reply activity.
 */
package com.tibco.bw.palette.mq.design.reqreply;

import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.MqmodelFactory;
import com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig;

import org.eclipse.emf.ecore.EObject;

public class DataModelHelper extends BaseInteractionModelHelper {

	public static final  DataModelHelper INSTANCE = new DataModelHelper();
	
	/**
	 * The base defaults are applied first, and the settings that follow replace any base value for
	 * message type, destination type, dynamic reply-to, correlation-id passing and priority. The
	 * priority of -1 equals the minimum of the priority spinner in the advanced section.
	 */
	public EObject createInstance(){
		ReqReplyConfig configuration= MqmodelFactory.eINSTANCE.createReqReplyConfig();
		super.setDefaultModelValues(configuration);
		configuration.setMessageType(MessageType.REQUEST);
		configuration.setDestType(DestType.QUEUE);
		configuration.setDynamicReplyTo(false);
		configuration.setPassCorrId(false);
		configuration.setPriority(-1);
		return configuration;
	}

}
