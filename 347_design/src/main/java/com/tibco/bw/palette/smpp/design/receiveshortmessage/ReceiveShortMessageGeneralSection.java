/*
 * Builds the General property page for the receive-short-message activity and ties its widgets to
 * the ReceiveShortMessage model. doCreateControl lays out a two-column grid with a connection
 * property field, an event-type combo wrapped in an attribute binding field, and a service-type
 * checkbox. initBindings then binds each widget to its model feature, so it relies on the fields
 * that doCreateControl assigns. The event-type strings offered here are the values the output
 * signature compares against when it picks the output schema.
 */
package com.tibco.bw.palette.smpp.design.receiveshortmessage;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.smpp.model.resource.Messages;
import com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SmppPackage;
import com.tibco.bw.tools.smpp.common.bean.PluginConstants;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ReceiveShortMessageGeneralSection extends AbstractBWTransactionalSection {

    private PropertyField connectionField;

    private AttributeBindingField eventTypeField;

    private Button serviceTypeFlagCheckBox;

    /**
     * Combo that lists the two event types; its control is embedded in eventTypeField, and both
     * are bound to the same event type feature.
     */
    private CustomComboViewer eventTypeViewer;

    @Override
    protected Class<?> getModelClass() {
        return ReceiveShortMessage.class;
    }

    @Override
    protected void initBindings() {
        getBindingManager().bind(connectionField, getInput(), SmppPackage.Literals.RECEIVE_SHORT_MESSAGE__CONNECTION);

        // The combo and the field that wraps it are both bound to the event type feature, so
        // either one updates the same model value.
        getBindingManager().bindCustomViewer(eventTypeViewer, getInput(), SmppPackage.Literals.RECEIVE_SHORT_MESSAGE__EVENT_TYPE);
        getBindingManager().bind(eventTypeField, getInput(), SmppPackage.Literals.RECEIVE_SHORT_MESSAGE__EVENT_TYPE);

        getBindingManager().bind(serviceTypeFlagCheckBox, getInput(), SmppPackage.Literals.RECEIVE_SHORT_MESSAGE__SERVICE_TYPE_FLAG);

    }

    @Override
    protected Composite doCreateControl(Composite parent) {
        Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);

        BWFieldFactory.getInstance().createLabel(composite, Messages.RECEIVESHORTMESSAGE_CONNECTION, true);
        connectionField = BWFieldFactory.getInstance().createPropertyField(composite, "Property",
                PluginConstants.SMPP_SHAREDRESOURCE_CONNECTION_QNAME);

        // -------- Event Type
        eventTypeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
        eventTypeViewer.setContentProvider(new ArrayContentProvider());
        // The chosen string is stored as the event type, and the signature matches on it. "Default
        // message" in any case selects the plain message layout, and any other value selects the
        // delivery receipt layout.
        eventTypeViewer.setInput(new String[] { "Default message", "SMSC delivery receipt"});
        BWFieldFactory.getInstance().createLabel(composite, Messages.RECEIVESHORTMESSAGE_EVENTTYPE, false);
        // Created after the combo so that the combo's control can be placed inside this field.
        eventTypeField = BWFieldFactory.getInstance().createAttributeBindingField(composite, eventTypeViewer.getControl(),
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(composite, Messages.RECEIVESHORTMESSAGE_SERVICETYPE_OUTPUT,
                false).setToolTipText("Check this box to fetch ServiceType in the Ouput");
        // This flag decides whether the output schema gets an optional ServiceType element in both
        // message layouts.
        serviceTypeFlagCheckBox = BWFieldFactory.getInstance().createCheckBox(composite);


        return composite;
    }



}
