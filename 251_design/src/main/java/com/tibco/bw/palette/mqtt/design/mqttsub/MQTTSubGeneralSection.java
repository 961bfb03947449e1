/*
 * Builds the general tab of the subscriber event source and binds it to the subscriber model.
 * doCreateControl creates a connection picker restricted to the MQTT shared resource type and a
 * topic text box wrapped in an attribute-binding field. initBindings links the picker to the
 * shared connection attribute and the wrapper to the topic attribute. Since initBindings reads
 * fields that doCreateControl assigns, the controls must exist before the bindings are made.
 */
package com.tibco.bw.palette.mqtt.design.mqttsub;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub;
import com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage;
import com.tibco.bw.palette.mqtt.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * MQTTSubGeneralSection: This class is for general tab of MQTTSub Event Source
 */
@SuppressWarnings("restriction")
public class MQTTSubGeneralSection extends AbstractBWTransactionalSection {

	// Define a QName object for referring to MQTT Shared Resource
	protected static final QName MQTT_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/mqtt",
			"MQTTSharedResource");

	/**
	 * Stays null until doCreateControl assigns it.
	 */
	private PropertyField mqttConnectionField = null;

	private AttributeBindingField topicABF;
	private Text topic;

	@Override
	protected Class<?> getModelClass() {
		// Tells the base section which model class this tab edits.
		return MQTTSub.class;
	}

	@Override
	protected void initBindings() {

		// Bind the MQTT Resource
		getBindingManager().bind(mqttConnectionField, MqttPackage.Literals.MQTT_SUB__SHAREDCONNECTION, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// The topic is bound through its wrapper, not the Text itself.
		getBindingManager().bind(topicABF, getInput(), MqttPackage.Literals.MQTT_SUB__TOPIC);

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Two-column composite holding every control of the tab.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		/************************************************************************
		 *
		 * MQTT Resource
		 *
		 ************************************************************************/
		BWFieldFactory.getInstance().createLabel(parent, Messages.MQTTSUB_SHAREDCONNECTION, true);
		mqttConnectionField = BWFieldFactory.getInstance().createPropertyField(parent, "Property", //$NON-NLS-1$
				MQTT_QNAME);
		// Sets the prefix for property names this picker proposes by default.
		mqttConnectionField.setDefaultPropertyPrefix("mqttConnectionResource");

		topic = BWFieldFactory.getInstance().createTextBox(parent);
		// In a subscription, + matches exactly one topic level and # matches all remaining levels,
		// so one filter can cover several topics.
		topic.setToolTipText("Two wildcards are available, + or #.");

		BWFieldFactory.getInstance().createLabel(parent, Messages.MQTTSUB_TOPIC, true);
		// Wraps the text box created above, so it must exist first; the string type matches the
		// topic attribute.
		topicABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, topic,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		return parent;
	}
}
