/*
 * Creates the default BrowseConfig for a new browse activity, with a datagram message type and a
 * queue destination, then the base helper's shared defaults. The INSTANCE singleton is what the
 * browse property section uses.
 */
package com.tibco.bw.palette.mq.design.browse;

import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.palette.mq.mqmodel.BrowseConfig;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.MqmodelFactory;

import org.eclipse.emf.ecore.EObject;

public class DataModelHelper extends BaseInteractionModelHelper {

	public static final DataModelHelper INSTANCE = new DataModelHelper();
	
	@Override
	public EObject createInstance() {
		BrowseConfig config = MqmodelFactory.eINSTANCE.createBrowseConfig();
		config.setMessageType(MessageType.DATAGRAM);
		config.setDestType(DestType.QUEUE);
		super.setDefaultModelValues(config);
		return config;
	}

	
}
