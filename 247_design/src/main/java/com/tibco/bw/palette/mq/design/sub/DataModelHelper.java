/*
 * Creates a SubscriberConfig with subscriber defaults and, after creation, links it to an MQ
 * connection process property. createInstance applies the base defaults first, then overrides the
 * polling and reconnection values and sets a topic destination. postCreate reuses the first
 * matching process property or creates one.
 */
package com.tibco.bw.palette.mq.design.sub;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelFactory;
import com.tibco.bw.palette.mq.mqmodel.SubscriberConfig;
import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * This class gets invoked as part of the create handler and is responsible for
 * configuring the activity with the default values.
 * 
 */
public class DataModelHelper extends BaseInteractionModelHelper {
    /**
     * Shared singleton, returned by the subscriber property sections as their model helper.
     */
    public final static DataModelHelper INSTANCE = new DataModelHelper(); 
    public EObject createInstance() {
        SubscriberConfig model = MqmodelFactory.eINSTANCE.createSubscriberConfig();
        // Base defaults are applied first so that the values set below override any the base sets
        // for the same features.
        super.setDefaultModelValues(model);
        ((InteractionConfig) model).setPollingInterval(1000);
        ((InteractionConfig) model).setPollingTimeout(1000);
        ((InteractionConfig) model).setReconnectionInterval(10000);
        model.setDestType(DestType.TOPIC);
        return model;
    }

    @Override
    public void postCreate(EObject model, Object context) {
        if (model == null)
            return;

        if (context == null)
            return;

        boolean foundMatch = false;
        // Unchecked cast through a raw List; it relies on every element of the returned list being
        // a ProcessProperty.
        List<ProcessProperty> procProps = (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(context);
        for (ProcessProperty property : procProps) {

            // Only the first property whose type equals the MQ connection QName is used; later
            // matches are ignored.
            if (ModelHelper.INSTANCE.isEqual(property.getType(), MqConstants.MQ_CONNECTION_QNAME)) {
                ((SubscriberConfig) model).setConnection(property.getName());
                foundMatch = true;
                break;
            }
        }

        // With no match, a property named MqConnection is created. The model takes its name from
        // the returned property and keeps no connection if creation returns null.
        if (!foundMatch) {
            ProcessProperty property = ModelHelper.INSTANCE.createProperty(context, "MqConnection",
                    MqConstants.MQ_CONNECTION_QNAME, "");
            if (property != null)
                ((SubscriberConfig) model).setConnection(property.getName());
        }
    }
}
