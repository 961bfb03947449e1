/*
 * Builds and initialises the publisher configuration model object. createInstance sets fixed
 * defaults for message type, destination type, the four report options and the report queue, then
 * applies the base helper's defaults. postCreate links the new object to a connection process
 * property. It reuses the first property whose type matches the MQ connection QName, or creates
 * one when none exists. A single shared INSTANCE is handed out to the publisher property sections.
 */
package com.tibco.bw.palette.mq.design.pub;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.MqmodelFactory;
import com.tibco.bw.palette.mq.mqmodel.PublisherConfig;
import com.tibco.bw.palette.mq.mqmodel.ReportType;
import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class DataModelHelper extends BaseInteractionModelHelper {

    public static final DataModelHelper INSTANCE = new DataModelHelper();

    @Override
    public EObject createInstance() {
        PublisherConfig modelObject = MqmodelFactory.eINSTANCE.createPublisherConfig();
        modelObject.setMessageType(MessageType.DATAGRAM);
        modelObject.setDestType(DestType.TOPIC);
        modelObject.setConfirmOnArrival(ReportType.NONE);
        modelObject.setConfirmOnDelivery(ReportType.NONE);
        modelObject.setException(ReportType.NONE);
        modelObject.setExpiry(ReportType.NONE);
        modelObject.setReportQueue(null);
        // Applied after the fixed values above, so any feature the base helper also sets ends up
        // with the base helper's value.
        setDefaultModelValues(modelObject);
        return modelObject;
    }

    @Override
    public void postCreate(EObject modelObject, Object bo) {
        // With either argument null there is nothing to link, so the model is left untouched.
        if (modelObject == null)
            return;

        if (bo == null)
            return;

        final ModelHelper helper = ModelHelper.INSTANCE;
        // The cast through a raw List turns the returned list into List<ProcessProperty> without a
        // compile error. The element types are not checked at this point.
        List<ProcessProperty> properties = (List<ProcessProperty>) (List) helper.getProperties(bo);
        boolean foundMqConnectionInProcessProperty = false;
        for (ProcessProperty property : properties) {
            if (helper.isEqual(property.getType(), MqConstants.MQ_CONNECTION_QNAME)) {
                foundMqConnectionInProcessProperty = true;
                ((PublisherConfig) modelObject).setConnection(property.getName());

                // Only the first property of the connection type is used; any later matches are
                // ignored.
                break;
            }
        }

        // Reached when no process property has the connection type, including when the property
        // list is empty.
        if (!foundMqConnectionInProcessProperty) {
            final String propertyName = "MqConnection";

            // Creates a process property of the connection type, passing an empty string as the
            // last argument. If null comes back, the connection stays unset.
            ProcessProperty property = helper.createProperty(bo, propertyName, MqConstants.MQ_CONNECTION_QNAME, "");
            if (property != null) {
            	((PublisherConfig) modelObject).setConnection(property.getName());
            }

        }
    }
}
