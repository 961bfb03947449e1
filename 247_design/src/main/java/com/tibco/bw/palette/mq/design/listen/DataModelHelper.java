package com.tibco.bw.palette.mq.design.listen;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.ListenerConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelFactory;
import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class DataModelHelper extends BaseInteractionModelHelper {
	public static final DataModelHelper INSTANCE = new DataModelHelper();

	
	@Override
	public EObject createInstance() {
		ListenerConfig config = MqmodelFactory.eINSTANCE
				.createListenerConfig();
		// Base defaults are applied first so the polling and reconnection values below override
		// them.
		super.setDefaultModelValues(config);
		((InteractionConfig) config).setPollingInterval(1000);
		((InteractionConfig) config).setPollingTimeout(1000);
		((InteractionConfig) config).setReconnectionInterval(10000);
		// New listeners start on a queue destination.
		config.setDestType(DestType.QUEUE);
		return config;
	}

	/**
	 * Runs after the activity is added to the process. It points the listener at the first MQ
	 * connection property of the process, or creates one named MqConnection.
	 */
	public void postCreate(EObject activity, Object bo) {
		// this method is called after this activity has been added to the
		// process. Here we have a chance to take
		// care of other things, e.g. create things in the datamodel if they
		// did not already exist..
		ListenerConfig config = null;
		// Without both the activity and the process object there is nothing to link, so the config
		// is left unchanged.
		if(activity == null){
			return;
		}
		if(bo == null){
			return;
		}
		// The activity must be a ListenerConfig, or this cast throws.
		config = (ListenerConfig) activity;
		boolean found = false;

		List<ProcessProperty> pps = ModelHelper.INSTANCE.getProperties(bo);
		// check to see if the property already exits
		for (Iterator<ProcessProperty> it = pps.iterator(); it.hasNext();) {
			ProcessProperty pProperty = it.next();
			if (ModelHelper.INSTANCE.isEqual(pProperty.getType(),
					MqConstants.MQ_CONNECTION_QNAME)) {
				config.setConnection(pProperty.getName());
				found = true;
				// The first matching property wins; any later MQ connection properties are
				// ignored.
				break;
			}
		}

		// if did not find the connection, create the default
		if (!found) {
			// The new property is created with an empty default value.
			ProcessProperty pProperty = ModelHelper.INSTANCE.createProperty(bo,
					"MqConnection", MqConstants.MQ_CONNECTION_QNAME, "");
			// If no property could be created, the connection stays unset.
			if (pProperty != null) {
				config.setConnection(pProperty.getName());
			}
		}
	}

}
