/*
 * Subscribes to the configured topic on a separate MQTT connection and turns each arriving message
 * into an XML event for the engine. customizeInit must run first: it obtains the connection from
 * the shared resource's handler and registers this object as the connection's callback, which is
 * how messageArrived, action4connectionLost and catchException get called. customizeStart
 * subscribes and then raises isStarted, customizeStop lowers it and unsubscribes while connected,
 * and customizeDestroy hands the connection back to the handler. The isStarted flag is read both
 * by the lifecycle methods and by the connection's callbacks.
 */
package com.tibco.bw.palette.mqtt.runtime;

import com.tibco.bw.palette.mqtt.model.constants.MqttPaletteConstants;
import com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub;
import com.tibco.bw.palette.mqtt.runtime.utils.ExceptionUtils;
import com.tibco.bw.palette.mqtt.runtime.utils.MqttCommonUtils;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.mqtt.runtime.MQTTConnection;
import com.tibco.bw.sharedresource.mqtt.runtime.MQTTSharedResourceResource;
import com.tibco.bw.sharedresource.mqtt.runtime.api.ICustomMQTTCallBack;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * The event source subscribes to an MQTT topic, with its QoS, on a connection of its own from the
 * shared MQTT connection, and raises an event of each message that arrives.
 */
public class MQTTSubscriberEventSource<N> extends BaseEventSource<N> implements ICustomMQTTCallBack {
    /**
     * Activity configuration, read for topic and QoS at each subscribe and for the topic again at
     * unsubscribe and in fault messages.
     */
    @Property
    public MQTTSub eventSourceConfig;

    /**
     * Shared resource whose connection handler both creates this event source's connection and
     * later destroys it.
     */
    @Property(name = "sharedconnection")
    public MQTTSharedResourceResource mqttSharedResource;

    /**
     * Assigned only in customizeInit; every later method dereferences it, so they all depend on
     * init having succeeded.
     */
    private MQTTConnection mqttConnection;

    /**
     * Volatile because it is written by lifecycle calls and read from connection callbacks, which
     * may run on another thread.
     */
    private volatile boolean isStarted;

    /**
     * Connects when the event source is deployed, so a broker that cannot be reached fails the
     * deployment.
     */
    @Override
    protected void customizeInit(EventSourceKind kind) throws ActivityLifecycleFault {
        // The two specific catches must precede MqttException because Paho's MqttSecurityException
        // and MqttPersistenceException both extend it; each failure maps to its own lifecycle
        // fault message.
        try {
            this.mqttConnection = this.mqttSharedResource.getMqttConnectionHandler()
                    .getMQTTConnectionUsingDifferentUUIDClientID();
            // Registering the callback during init means messages and connection losses reach this
            // object from the moment the connection delivers them.
            this.mqttConnection.setCustomMQTTCallBack(this);
        } catch (MqttSecurityException securityException) {
            ExceptionUtils.throwActivityLifecycleFault(this.activityLogger, RuntimeMessageBundle.ERROR_CONNECT_SECURITY,
                    securityException);
        } catch (MqttPersistenceException persistenceException) {
            ExceptionUtils.throwActivityLifecycleFault(this.activityLogger,
                    RuntimeMessageBundle.ERROR_CLIENTID_DUPLICATED, persistenceException);
        } catch (MqttException mqttException) {
            ExceptionUtils.throwActivityLifecycleFault(this.activityLogger,
                    RuntimeMessageBundle.ERROR_CONNECT_MQTTSERVER, mqttException);
        }
    }

    @Override
    protected void customizeStart() throws ActivityLifecycleFault {
        // Subscribing before raising the flag means a failed subscribe throws with isStarted still
        // false, so customizeIsStarted keeps reporting not started.
        subscribe();
        this.isStarted = true;
    }

    /**
     * The configured QoS, 1 when the configuration holds none, as the publication's.
     */
    private void subscribe() throws ActivityLifecycleFault {
        String topic = this.eventSourceConfig.getTopic();
        int qos = this.eventSourceConfig.getQos() == null ? 1
                : MqttCommonUtils.returnQosValueGivenOptionChosen(this.eventSourceConfig.getQos());
        try {
            // A failure here becomes a lifecycle fault naming the topic; action4connectionLost
            // depends on this throw to set its own fault when resubscribing.
            this.mqttConnection.getMqttClient().subscribe(topic, qos);
        } catch (MqttException e) {
            ExceptionUtils.throwActivityLifecycleFault(this.activityLogger, RuntimeMessageBundle.ERROR_SUBSCRIBE, e,
                    topic);
        }
    }

    @Override
    protected void customizeStop() {
        // Lowering the flag first keeps action4connectionLost from subscribing again while the
        // event source stops.
        this.isStarted = false;
        try {
            // The broker is asked to unsubscribe only while the connection is up.
            if (this.mqttConnection.isConnected()) {
                this.mqttConnection.getMqttClient().unsubscribe(this.eventSourceConfig.getTopic());
            }
        } catch (MqttException e) {
            // the connection goes at destroy
        }
    }

    @Override
    protected void customizeDestroy() {
        this.isStarted = false;
        try {
            // Released through the same handler that created it in customizeInit.
            this.mqttSharedResource.getMqttConnectionHandler().destroySingleMqttConnection(this.mqttConnection);
        } catch (MqttException e) {
            // the client is gone either way
        }
    }

    @Override
    protected boolean customizeIsStarted() {
        return this.isStarted;
    }

    @Override
    protected String getActivityOutputType() {
        // Name of the root element that getOutputRootElement returns and messageArrived fills.
        return MqttPaletteConstants.SUB_OUTPUT_ELEMENT_ROOT;
    }

    /**
     * The event: the topic the message came on, and its payload as text when it is UTF-8, else as
     * binary in Base64.
     */
    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // The event is built as a tree: the root gets a topic element holding the topic text, then
        // a message element holding exactly one text or binary element.
        ProcessingContext<N> pcx = this.eventSourceContext.getXMLProcessingContext();
        String tns = this.eventSourceContext.getEventSourceOutputType().getTargetNamespace();
        N outputType = getOutputRootElement(pcx);
        MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
        // The factory is taken from the output root's model so the new nodes can be appended under
        // that root.
        NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);

        N topicNode = nodeFactory.createElement(tns, MqttPaletteConstants.SUB_OUTPUT_ELEMENT_TOPIC, "");
        mutableModel.appendChild(outputType, topicNode);
        mutableModel.appendChild(topicNode, nodeFactory.createText(topic));

        N messageNode = nodeFactory.createElement(tns, MqttPaletteConstants.SUB_OUTPUT_ELEMENT_MESSAGE, "");
        mutableModel.appendChild(outputType, messageNode);
        N payloadNode;
        String payload;
        try {
            // A fresh decoder reports malformed bytes as CharacterCodingException instead of
            // substituting characters, which sends non-UTF-8 payloads to the Base64 branch; for
            // example, bytes 0x48 0x69 give a text element "Hi", while a single 0xFF byte fails
            // and gives a binary element "/w==".
            payload = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(message.getPayload())).toString();
            payloadNode = nodeFactory.createElement(tns, MqttPaletteConstants.SUB_OUTPUT_ELEMENT_TEXT, "");
        } catch (CharacterCodingException e) {
            payload = Base64.getEncoder().encodeToString(message.getPayload());
            payloadNode = nodeFactory.createElement(tns, MqttPaletteConstants.SUB_OUTPUT_ELEMENT_BINARY, "");
        }
        mutableModel.appendChild(messageNode, payloadNode);
        mutableModel.appendChild(payloadNode, nodeFactory.createText(payload));

        // The filled root goes to the context as one event; each message builds its own tree.
        this.eventSourceContext.newEvent(outputType);
    }

    /**
     * The handler has tried to reconnect; a clean session has lost the subscription, so it is made
     * again, and a connection that stays lost is the process's fault.
     */
    @Override
    public void action4connectionLost(Throwable cause) {
        // By the time this runs, the connection's state decides the outcome: connected means the
        // loss was recovered, otherwise the fault is reported.
        if (this.mqttConnection.isConnected()) {
            // Only a started event source resubscribes, so a loss during or after stop adds no
            // subscription.
            if (this.isStarted) {
                try {
                    subscribe();
                } catch (ActivityLifecycleFault e) {
                    // Inside a callback the fault cannot be thrown to the engine, so it is set on
                    // the event source context.
                    ExceptionUtils.setMQTTEventSourceFault(this.activityLogger, this.eventSourceContext,
                            RuntimeMessageBundle.ERROR_SUBSCRIBE, e, this.eventSourceConfig.getTopic());
                }
            }
        } else {
            ExceptionUtils.setMQTTEventSourceFault(this.activityLogger, this.eventSourceContext,
                    RuntimeMessageBundle.ERROR_CONNECT_MQTTSERVER, cause);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        // the event source publishes nothing
    }

    @Override
    public void catchException(Throwable exception) {
        // Any exception the connection reports becomes a fault of this event source, naming it.
        ExceptionUtils.setMQTTEventSourceFault(this.activityLogger, this.eventSourceContext,
                RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, exception,
                this.eventSourceContext.getEventSourceName());
    }
}
