/*
 * Builds the general property tab of the publish activity and ties its fields to the activity
 * model. doCreateControl lays out a connection picker restricted to the MQTT shared resource type,
 * a topic text box and a retained check box, wrapping the last two in attribute-binding fields.
 * initBindings then binds the picker to the shared connection attribute and the wrappers to the
 * topic and retained attributes. Because initBindings reads fields that doCreateControl assigns,
 * it only works once the controls exist. getModelClass tells the base section which model type the
 * tab edits.
 */
package com.tibco.bw.palette.mqtt.design.mqttpub;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mqtt.model.mqtt.MQTTPub;
import com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage;
import com.tibco.bw.palette.mqtt.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * MQTTPubGeneralSection: This class is for UI for MQTTPub Activity
 */
@SuppressWarnings("restriction")
public class MQTTPubGeneralSection extends AbstractBWTransactionalSection {

    /**
     * Type name the connection picker accepts; the subscriber section declares the same value.
     */
    protected static final QName MQTT_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/mqtt",
            "MQTTSharedResource");

    /**
     * Null until doCreateControl assigns it, so binding before the controls exist would pass null.
     */
    private PropertyField mqttConnectionField = null;

    private AttributeBindingField topicABF;
    private Text topic;

    private AttributeBindingField isRetainedABF;
    private Button isRetained;

    @Override
    protected Class<?> getModelClass() {

        return MQTTPub.class;
    }

    @Override
    protected void initBindings() {

        // Bind the MQTT Resource
        getBindingManager().bind(mqttConnectionField, MqttPackage.Literals.MQTT_PUB__SHAREDCONNECTION, getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        // Topic and retained flag are bound through their attribute-binding wrappers, not the raw
        // Text and Button widgets.
        getBindingManager().bind(topicABF, getInput(), MqttPackage.Literals.MQTT_PUB__TOPIC);
        getBindingManager().bind(isRetainedABF, getInput(), MqttPackage.Literals.MQTT_PUB__IS_RETAINED);

    }

    @Override
    protected Composite doCreateControl(Composite root) {
        // Two-column composite that holds every control of the tab and is returned as the
        // section's control.
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

        /************************************************************************
         *
         * MQTT Resource
         *
         ************************************************************************/
        BWFieldFactory.getInstance().createLabel(parent, Messages.MQTTPUB_SHAREDCONNECTION, true);
        mqttConnectionField = BWFieldFactory.getInstance().createPropertyField(parent, "Property", //$NON-NLS-1$
                MQTT_QNAME);
        // Sets the prefix for property names this picker proposes by default.
        mqttConnectionField.setDefaultPropertyPrefix("mqttConnectionResource");

        topic = BWFieldFactory.getInstance().createTextBox(parent);
        // The hint refers to MQTT's single-level (+) and multi-level (#) topic wildcards.
        topic.setToolTipText("Two wildcards are available, + or #.");

        BWFieldFactory.getInstance().createLabel(parent, Messages.MQTTPUB_TOPIC, true);
        // Wraps the text box created above, so topic must be created first; the string type
        // matches the topic attribute.
        topicABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, topic,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        isRetained = BWFieldFactory.getInstance().createCheckBox(parent);
        BWFieldFactory.getInstance().createLabel(parent, Messages.MQTTPUB_ISRETAINED, true);
        // Same wrapping for the check box, typed as boolean to match the retained flag.
        isRetainedABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
                isRetained, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

        return parent;
    }

}
