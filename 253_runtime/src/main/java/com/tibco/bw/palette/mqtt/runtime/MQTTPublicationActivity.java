/*
 * Publishes one MQTT message per call to execute through the connection held by a shared MQTT
 * resource, then returns an output element holding the topic and a timestamp. execute reads the
 * topic, retained flag and payload from the input tree, falls back to the activity configuration
 * for the topic and retained flag, validates them, and passes a MessageBean4Publisher to
 * sendMQTTMessage. That method takes the single connection from the shared resource's handler and
 * publishes with an asynchronous listener. The input, process context and resolved topic are kept
 * in instance fields so that the success callback can rebuild the output later.
 */
package com.tibco.bw.palette.mqtt.runtime;

import com.tibco.bw.palette.mqtt.model.constants.MqttPaletteConstants;
import com.tibco.bw.palette.mqtt.model.mqtt.MQTTPub;
import com.tibco.bw.palette.mqtt.runtime.beans.MessageBean4Publisher;
import com.tibco.bw.palette.mqtt.runtime.fault.MQTTPluginException;
import com.tibco.bw.palette.mqtt.runtime.utils.ExceptionUtils;
import com.tibco.bw.palette.mqtt.runtime.utils.MqttCommonUtils;
import com.tibco.bw.palette.mqtt.runtime.validator.MqttPubValidator;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.mqtt.runtime.MQTTConnection;
import com.tibco.bw.sharedresource.mqtt.runtime.MQTTSharedResourceResource;
import com.tibco.bw.sharedresource.mqtt.runtime.api.MQTTConnectionHandler;
import com.tibco.neo.localized.LocalizedMessage;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.genxdm.Model;
import org.genxdm.NodeKind;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * 
 * The activity class publishes an MQTT message to a topic through a shared MQTT connection.
 * 
 */
public class MQTTPublicationActivity<N> extends SyncActivity<N> {
    /**
     * Injected configuration that supplies the QoS, plus the fallback topic and retained flag used
     * when the input leaves them out.
     */
    @Property
    public MQTTPub activityConfig;

    /**
     * Shared connection resource; getMQTTConnectionHandler reads its handler and returns null when
     * this field was not injected.
     */
    @Property(name = "sharedconnection")
    public MQTTSharedResourceResource mqttSharedResource;

    /**
     * Set by each execute call and read again by complete(), which runs from the publish listener
     * rather than from execute.
     */
    private N inputData = null;
    private ProcessContext<N> processContext = null;

    /**
     * Both connection fields are reassigned on every send; the listener's onFailure reads
     * mqttConnection when the callback fires.
     */
    private MqttClient mqttClient;

    private MQTTConnection mqttConnection;

    /**
     * Topic actually used for the last publish, after the configuration fallback; execute and
     * complete() both write it into the output.
     */
    private String TopicName = null;

    private MQTTConnectionHandler getMQTTConnectionHandler() {
        MQTTConnectionHandler mqttConnectionHandler = null;
        if (this.mqttSharedResource != null) {
            mqttConnectionHandler = this.mqttSharedResource.getMqttConnectionHandler();
        }
        return mqttConnectionHandler;
    }

    /**
     * Publishing happens first; only after sendMQTTMessage returns is the output built, so a
     * failed publish raises its fault before any output exists.
     */
    @Override
    public N execute(N input, ProcessContext<N> processContext) throws ActivityFault {
        this.inputData = input;
        this.processContext = processContext;
        Model<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
        processInputDataAndCallPublishMessage(model, inputData);
        N result = null;
        try {
            // Any failure while building the output, already wrapped by evalOutput, is replaced by
            // an ActivityFault carrying ERROR_OCCURED_RETRIEVE_RESULT and the activity name.
            result = evalOutput(input, processContext.getXMLProcessingContext(), this.TopicName);
        } catch (Exception e) {
            throw new ActivityFault(this.activityContext, new LocalizedMessage(
                    RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, new Object[] { this.activityContext
                            .getActivityName() }));
        }

        // The output is serialized on every call, even when debug logging is off, because the
        // string is built before debug is called.
        String serializedOutputNode = XMLUtils.serializeNode(result, processContext.getXMLProcessingContext());
        String outputLogMessage = "\nActivity " + this.activityContext.getActivityName() + " Output data: " + "\n"
                + serializedOutputNode + "\n" + "Exit of Activity " + this.activityContext.getActivityName();
        this.activityLogger.debug(outputLogMessage);
        return result;
    }

    /**
     * Builds an empty ActivityOutputType root element.
     * 
     * @param processContext
     * @return
     */
    protected N getOutputSchema(ProcessingContext<N> processContext) {

        // The element is built inside a document fragment, and the document's first child, the
        // element itself, is returned instead of the document node.
        FragmentBuilder<N> fb = processContext.newFragmentBuilder();
        Model<N> model = processContext.getModel();
        fb.startDocument(null, "xml");
        try {
            fb.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(), "ActivityOutputType",
                    "ns0");
            fb.endElement();
        } finally {
            // endDocument sits in finally so the builder is closed even when startElement throws.
            fb.endDocument();
        }
        N output = fb.getNode();
        N resultList = model.getFirstChild(output);
        return resultList;
    }

    /**
     * Evaluates the activity output, wrapping any failure in an MQTTPluginException.
     * 
     * @param inputData
     * @param processContext
     * @param TopicName
     * @return
     * @throws Exception
     */

    private <A> N evalOutput(N inputData, ProcessingContext<N> processContext, String TopicName) throws Exception {
        // Any exception from evalOutputResult is replaced by an MQTTPluginException with the same
        // message key, so the original cause is not carried along.
        N result = null;
        try {
            result = evalOutputResult(inputData, processContext, TopicName);
            return result;
        } catch (Exception e) {
            throw new MQTTPluginException(this.activityContext, new LocalizedMessage(
                    RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, new Object[] { this.activityContext
                            .getActivityName() }));
        }
    }

    /**
     * Read the input data and extract the target Topic, is retained message flag and message. Then call the method to
     * do the publication.
     * 
     * @param model
     * @param inputNode
     * @throws MQTTPluginException
     */
    private void processInputDataAndCallPublishMessage(final Model<N> model, final N inputNode) throws MQTTPluginException {
        byte[] data = null;
        N node = null;
        N rootNode = null;
        String topicName = null;
        // A Boolean object rather than a primitive, so null can mark that the input had no
        // retained element and the configuration value should be used.
        Boolean isMessageRetained = null;
        // The configured QoS, 1 when the configuration holds none. It is not read from the input.
        int qos = this.activityConfig.getQos() == null ? 1 : MqttCommonUtils.returnQosValueGivenOptionChosen(this.activityConfig.getQos());
        // start with the root node
        rootNode = model.getRoot(inputNode);

        // handle the case where the parameter supplied is a document node
        if (model.getNodeKind(rootNode) == NodeKind.DOCUMENT) {
            // With a document node the real input element is its first child element; without this
            // step the loop would see the input element itself rather than its children.
            rootNode = model.getFirstChildElement(rootNode);
        }
        // get all the child elements of the root node
        Iterator<N> rootChildren = model.getChildElements(rootNode).iterator();
        // loop through the child nodes so we can get the aspects we need

        while (rootChildren.hasNext()) {
            node = rootChildren.next();
            // Children are matched by local name ignoring case, and namespaces are not compared;
            // if a name repeats, the last matching element wins.
            if (MqttPaletteConstants.PUB_INPUT_ELEMENT_TOPIC_NAME.equalsIgnoreCase(model.getLocalName(node))) {
                topicName = model.getStringValue(node);
            } else if (MqttPaletteConstants.PUB_INPUT_ELEMENT_IS_MSG_RETAINED.equalsIgnoreCase(model
                    .getLocalName(node))) {
                // parseBoolean yields true only for "true" in any case, so a present but empty or
                // misspelled element gives false rather than the configured value.
                isMessageRetained = Boolean.parseBoolean(model.getStringValue(node));

            } else if (MqttPaletteConstants.PUB_INPUT_ELEMENT_MESSAGE.equalsIgnoreCase(model.getLocalName(node))) {
                data = getBytesFromMessageNode(node, model);
            }
        }

        // use the values from the configuration if not set at runtime
        if (topicName == null || topicName.trim().length() < 1) {
            // A topic that is missing, empty or only whitespace, such as "  ", is replaced by the
            // configured topic.
            topicName = this.activityConfig.getTopic();
        }

        // Only an absent retained element falls back to the configuration; an explicit false from
        // the input is kept.
        if (isMessageRetained == null) {
            isMessageRetained = this.activityConfig.isIsRetained();
        }

        // validate the input before publishing
        final MqttPubValidator<N> mqttPubValidator = new MqttPubValidator<N>(this.activityLogger, this.activityContext);
        // The payload, topic and QoS are checked here; data may still be null if the message
        // element had no text or binary child.
        mqttPubValidator.vadidateInput(data, topicName, qos);

        if (this.activityLogger.isDebugEnabled()) {
            this.activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON, new String[] {
                    "The topic name was: " + topicName });
            this.activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON, new String[] {
                    "Was the message retained: " + isMessageRetained });

        }

        // Stored before sending, so the output built in execute or complete() names the topic that
        // was really used.
        this.TopicName = topicName;
        // create a new object to place the relevant data in
        final MessageBean4Publisher publishMessageBean = new MessageBean4Publisher(data, topicName, qos, isMessageRetained);
        sendMQTTMessage(publishMessageBean);
    }

    /**
     * Utility to get a byte array from the child element of an input node.
     * 
     * @param messageNode
     * @param model
     * @return
     */
    private byte[] getBytesFromMessageNode(final N messageNode, final Model<N> model) {
        // Returns null when the message element has neither a text nor a binary child.
        byte[] resultData = null;
        N eventChild = null;
        Iterator<N> messageIterator = model.getChildElements(messageNode).iterator();
        while (messageIterator.hasNext()) {
            eventChild = messageIterator.next();
            // The first text or binary child found wins; the break stops later children from
            // overriding it.
            if (MqttPaletteConstants.PUB_INPUT_ELEMENT_TEXT.equalsIgnoreCase(model.getLocalName(eventChild))) {
                final String mqttStringData = model.getStringValue(eventChild);
                if (this.activityLogger.isDebugEnabled()) {
                    this.activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON, new String[] {
                            "The text message was: " + mqttStringData });
                }
                // The text is encoded as UTF-8.
                resultData = mqttStringData.getBytes(StandardCharsets.UTF_8);
                break;
            } else if (MqttPaletteConstants.PUB_INPUT_ELEMENT_BINARY.equalsIgnoreCase(model.getLocalName(eventChild))) {
                final String mqttByteArray = model.getStringValue(eventChild);
                if (this.activityLogger.isDebugEnabled()) {
                    this.activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON, new String[] {
                            "The binary message was: " + mqttByteArray });
                }
                // Binary payloads arrive as Base64 text and are decoded to raw bytes.
                resultData = Base64Codec.decodeBase64(mqttByteArray);
                break;
            }
        }
        return resultData;
    }

    /**
     * Create the MQTT publish message.
     */
    private void sendMQTTMessage(final MessageBean4Publisher messageBean4Publisher) throws MQTTPluginException {
        if (this.activityLogger.isDebugEnabled()) {
            this.activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON, new String[] { "Began to get MQTT Connection." });
        }
        // The handler comes from the shared resource, so every activity using that resource
        // publishes over the same single connection.
        final MQTTConnectionHandler mqttConnectionHandler = getMQTTConnectionHandler();
        try {
            this.mqttConnection = mqttConnectionHandler.getSingleMqttConnection();
            // Client ids longer than 23 characters after trimming raise
            // ERROR_CONNECT_CLIENTID_LENGTH; a 24-character id fails while a 23-character one
            // passes.
            if (this.mqttConnection.getMqttClient().getClientId().trim().length() > 23) {
                ExceptionUtils.throwMQTTConnectionException(this.activityLogger, this.activityContext,
                        RuntimeMessageBundle.ERROR_CONNECT_CLIENTID_LENGTH);
            }
            if (this.activityLogger.isDebugEnabled()) {
                this.activityLogger.trace(RuntimeMessageBundle.DEBUG_COMMON, new String[] {
                        "The publication got a single connection." });
            }

            if (this.activityLogger.isDebugEnabled()) {
                this.activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON, new String[] { "The current connection  ID was: "
                        + this.mqttConnection.getMqttClient().getClientId() });
            }

        } catch (MqttSecurityException securityException) {
            ExceptionUtils.throwMQTTConnectionException(this.activityLogger, this.activityContext,
                    RuntimeMessageBundle.ERROR_CONNECT_SECURITY);

        } catch (MqttPersistenceException persistenceException) {
            ExceptionUtils.throwMQTTConnectionException(this.activityLogger, this.activityContext,
                    RuntimeMessageBundle.ERROR_CLIENTID_DUPLICATED);
        } catch (MqttException mqttException) {
            ExceptionUtils.throwMQTTConnectionException(this.activityLogger, this.activityContext,
                    RuntimeMessageBundle.ERROR_CONNECT_MQTTSERVER);
        }

        if (this.activityLogger.isDebugEnabled()) {
            this.activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON, new String[] {
                    "Began to send MQTT message after getting MQTT Connection." });
        }

        // The client is read from the connection only after the checks above, once the connection
        // has been obtained.
        this.mqttClient = this.mqttConnection.getMqttClient();
        // publish the message provided with the connection
        try {
            if (this.activityLogger.isDebugEnabled()) {
                this.activityLogger.debug("The connect status for current process is:" + this.mqttClient.isConnected());
            }
            // When the client is not connected, nothing is published and ERROR_PUBLISH is raised.
            if (this.mqttClient.isConnected()) {
                // The listener ties the asynchronous publish result back to this activity: success
                // calls complete(), and failure may call throwFailure.
                final IMqttActionListener listener = new IMqttActionListener() {
                    @Override
                    public void onFailure(final IMqttToken asyncActionToken, final Throwable exception) {
                        final MqttConnectOptions mqttConnectOptions = MQTTPublicationActivity.this.mqttConnection
                                .getMqttConnectOptions();
                        // With a clean session or QoS 0, every failure is reported; otherwise a
                        // failure is reported only when the connection says it was last connected.
                        if (mqttConnectOptions.isCleanSession()
                                || messageBean4Publisher.getMqttMessageToPublish().getQos() == 0) {
                            throwFailure(exception);
                        } else {
                            if (MQTTPublicationActivity.this.mqttConnection.isLastConnected()) {
                                throwFailure(exception);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(final IMqttToken asyncActionToken) {
                        complete();
                    }
                };

                // The listener is given with a null user context, so the callbacks depend only on
                // the bean and the fields of this activity.
                this.mqttConnection.publish(messageBean4Publisher.getTopicName(),
                        messageBean4Publisher.getMqttMessageToPublish(), null, listener);
            } else {
                ExceptionUtils.throwMQTTPublicationException(this.activityLogger, this.activityContext,
                        RuntimeMessageBundle.ERROR_PUBLISH);
            }
        } catch (MqttException e) {
            // Any reason code, such as 32104 (client not connected), raises ERROR_PUBLISH.
            ExceptionUtils.throwMQTTPublicationException(this.activityLogger, this.activityContext,
                    RuntimeMessageBundle.ERROR_PUBLISH);
        }

        if (this.activityLogger.isDebugEnabled()) {
            this.activityLogger.trace(RuntimeMessageBundle.DEBUG_COMMON, new String[] { "Completion of sending MQTT message" });
        }
    }

    /**
     * Success callback method from the successful message publication.
     */
    public void complete() {
        // Runs on the thread that delivers the publish callback, which is why the thread name is
        // logged.
        if (this.activityLogger.isDebugEnabled()) {
            this.activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON,
                    new String[] { "Entered the delivery complete method and the thread name was "
                            + Thread.currentThread().getName() });
        }

        // evaluate the output type for the activity
        try {
            // Rebuilds the output from the fields execute stored; this method returns nothing, and
            // any exception from the build is caught here.
            evalOutput(this.inputData, this.processContext.getXMLProcessingContext(), this.TopicName);
        } catch (Exception e) {
        }
        if (this.activityLogger.isDebugEnabled()) {
            this.activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON, new String[] { "Exited the delivery complete method" });
        }
    }

    /**
     * Failure callback method from the message publication.
     * 
     * @param exception
     */
    public void throwFailure(final Throwable exception) {
        // The MQTTPluginException raised by ExceptionUtils is caught at once, so a failure
        // reported by the listener does not leave the callback.
        try {
            ExceptionUtils.throwMQTTPublicationException(this.activityLogger, this.activityContext,
                    RuntimeMessageBundle.ERROR_PUBLISH);
        } catch (MQTTPluginException mqttPluginException) {
            // ignored
        }
    }

    /**
     * Builds the activity output with the topic name and the delivery complete time.
     * 
     * @param inputData
     * @param processContext the processing context used to build the output
     * @param TopicName the topic the message was published to
     * @return The output root element of this <code>Activity</code>.
     * @throws Exception If any exception is thrown during the evaluation.
     */

    protected N evalOutputResult(N inputData, ProcessingContext<N> processContext, String TopicName) throws Exception {

        // The topic and time children are created in the output type's target namespace with an
        // empty prefix.
        String tns = activityContext.getActivityOutputType().getTargetNamespace();
        N outputType = getOutputRootElement(processContext);
        MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
        // The node factory is taken from the mutable model for the root node, so new children
        // belong to the same tree they are appended to.
        NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

        // The output has two children: the topic element holding TopicName as text, then the
        // delivery time element.
        N topicNode = noteFactory.createElement(tns, MqttPaletteConstants.PUB_OUTPUT_ELEMENT_TOPIC, "");
        mutableModel.appendChild(outputType, topicNode);
        N topicContent = noteFactory.createText(TopicName);
        mutableModel.appendChild(topicNode, topicContent);

        N output = noteFactory.createElement(tns, MqttPaletteConstants.PUB_OUTPUT_ELEMENT_DELIVERY_COMPLETE_TIME, "");
        mutableModel.appendChild(outputType, output);
        // The timestamp is taken when this method runs, not reported by the broker.
        N contentValueNode = noteFactory.createText(MqttCommonUtils.getCurrentDatetime());
        mutableModel.appendChild(output, contentValueNode);

        return outputType;

    }

    /**
     * Builds the output root in the activity context's output namespace; the local name comes from
     * getActivityOutputType, and the fragment's first child, the element, is returned.
     */
    protected N getOutputRootElement(final ProcessingContext<N> processContext) {
        FragmentBuilder<N> fb = processContext.newFragmentBuilder();
        Model<N> model = processContext.getModel();
        fb.startDocument(null, "xml");
        try {
            fb.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(),
                    this.getActivityOutputType(), "ns0");
            fb.endElement();
        } finally {
            fb.endDocument();
        }

        N output = fb.getNode();
        N resultList = model.getFirstChild(output);
        return resultList;
    }

    /**
     * Supplies the root element name that getOutputRootElement uses for the output.
     */
    protected String getActivityOutputType() {
        return MqttPaletteConstants.PUB_OUTPUT_ELEMENT_ROOT;
    }

}
