/*
 * Turns a message fetched from a broker into the activity's GetAMQPMessageOutput XML element. The
 * Object-based buildStructuredOutput treats Qpid-1-0 and ActiveMQ-1-0, matched without regard to
 * case, as Qpid JMS messages whose facade properties become the headers. Anything else is handled
 * as a RabbitMQ GetResponse whose properties supply the headers, and OutputConstructorUtils
 * prepares the property map in either case. The second overload creates an empty root element,
 * lets OutputConstructorUtils add the properties, then appends a body element through
 * deserializeQpid or deserializeRabbitMQ according to the configured message type. A JMSException
 * is printed and makes the result null.
 */
package com.tibco.bw.palette.amqp.runtime.getamqp;

import com.rabbitmq.client.GetResponse;
import com.tibco.bw.palette.amqp.model.amqp.GetAmqpMessage;
import com.tibco.bw.palette.amqp.model.utils.Constants;
import com.tibco.bw.palette.amqp.runtime.common.OutputConstructorUtils;
import com.tibco.bw.runtime.ActivityContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

import org.apache.qpid.jms.message.JmsMessage;
import org.apache.qpid.jms.message.facade.JmsMessageFacade;
import org.eclipse.emf.ecore.EObject;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * This class is used to construct output for get AMQP Message activity
 */
public class GetAmqpMessageOutputConstructor<N, A> implements Constants {

    private ActivityContext<N> activityContext;

    private ProcessingContext<N> pcx;

    private GetAmqpMessage activityConfig;

    /**
     * The constructor.
     * 
     * @param activityContext
     * @param pcx
     * @param config
     */
    public GetAmqpMessageOutputConstructor(ActivityContext<N> activityContext,
            ProcessingContext<N> pcx, EObject config) {
        this.activityContext = activityContext;
        this.pcx = pcx;
        // The config must be a GetAmqpMessage; its message type later decides how the body is
        // decoded.
        activityConfig = (GetAmqpMessage) config;
    }

    /**
     * Construct output message for get AMQP message element with different AMQP broker
     * 
     * @param message
     * @param brokerType
     * @param config
     * @return
     */
    public N buildStructuredOutput(Object message, String brokerType, EObject config) {
        N rootElement = null;
        Map outputMap = null;
        Map<String, Object> headers = null;
        Set<String> propertyNames = null;
        Object property = null;
        OutputConstructorUtils constructorUtils = new OutputConstructorUtils<N>(pcx);
        try {
            if ("Qpid-1-0".equalsIgnoreCase(brokerType)
                    || "ActiveMQ-1-0".equalsIgnoreCase(brokerType)) {
                // get message header property name and value from Qpid
                outputMap = constructorUtils.perparedQpidOutputValue(message);
                // Requires the message to be a Qpid JmsMessage; the facade exposes the raw
                // property names and values.
                JmsMessageFacade jmsMessageFacade = ((JmsMessage) message).getFacade();
                propertyNames = jmsMessageFacade.getPropertyNames();
                // headers is always initialized, even when no property is set
                headers = new HashMap<String, Object>();
                // Each property is copied by name, so an empty name set gives an empty header map
                // rather than no map.
                for (String propertyName : propertyNames) {
                    property = jmsMessageFacade.getProperty(propertyName);
                    headers.put(propertyName, property);
                }
            } else {
                // get message header property name and value from RabbitMQ
                headers = ((GetResponse) message).getProps().getHeaders();
                outputMap =
                        constructorUtils.perparedRabbitMQOutputValue(((GetResponse) message)
                                .getProps());
            }
            rootElement =
                    buildStructuredOutput(outputMap, headers, brokerType, message, constructorUtils);
        } catch (JMSException e) {
            e.printStackTrace();
        }
        return rootElement;
    }

    /**
     * Build the ouput Node
     * 
     * @param outputMap
     * @param headers
     * @param brokerType
     * @param message
     * @param constructorUtils
     * @return
     */
    public N buildStructuredOutput(Map outputMap, Map<String, Object> headers, String brokerType,
            Object message, OutputConstructorUtils constructorUtils) {
        TypedContext<N, A> tc = pcx.getTypedContext(null);

        AtomBridge<A> atomBridge = tc.getAtomBridge();
        // A fresh root element is built on every call, so outputs from separate messages never
        // share nodes; properties and body are appended to it and it is returned.
        N outputType = getOutputRootElement(pcx);

        MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
        NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

        // construct the properties in the output message
        constructorUtils.buildOutput(outputMap, headers, brokerType, atomBridge, outputType,
                mutableModel, noteFactory);
        // The body is appended after the properties, so it comes last among the root's children.
        try {
            if ("Qpid-1-0".equalsIgnoreCase(brokerType)
                    || "ActiveMQ-1-0".equalsIgnoreCase(brokerType)) {
                deserializeQpid((Message) message, activityConfig, noteFactory, mutableModel,
                        outputType, atomBridge);
            } else {
                deserializeRabbitMQ((GetResponse) message, activityConfig, noteFactory,
                        mutableModel, outputType, atomBridge);
            }
        } catch (JMSException e) {
            e.printStackTrace();
            // On a JMSException the partly built root is discarded and null is returned, which the
            // Object overload then passes on.
            return null;
        }
        return outputType;
    }

    /**
     * Deserialize RabbitMQ message body to output message
     * 
     * @param message
     * @param config
     * @param factory
     * @param model
     * @param outputType
     * @param atomBridge
     * @return
     */
    public N deserializeRabbitMQ(GetResponse message, GetAmqpMessage config,
            NodeFactory<N> factory, MutableModel<N> model, N outputType, AtomBridge<A> atomBridge)
            throws JMSException {
        // Only TextMessage and BytesMessage add a body element; any other configured type returns
        // the root with properties only.
        if (config.getMessageType().equals("TextMessage")) {
            // Decodes as UTF-8, the charset the sender encodes text in.
            String textBody = new String(message.getBody(), StandardCharsets.UTF_8);
            N bodyElement =
                    factory.createElement("", "body", "");
            N valueElement = factory.createText(textBody);
            model.appendChild(bodyElement, valueElement);
            model.appendChild(outputType, bodyElement);
        } else if (config.getMessageType().equals("BytesMessage")) {
            N bodyElement =
                    factory.createElement("", "body", "");
            // Raw bytes become Base64 text, e.g. the two bytes 0x41 0x42 give "QUI=".
            A atom = atomBridge.createBase64Binary(message.getBody());
            N valueNode = factory.createText(atomBridge.getC14NForm(atom));
            model.appendChild(bodyElement, valueNode);
            model.appendChild(outputType, bodyElement);
        }
        return outputType;
    }

    /**
     * Deserialize Qpid message body to output message
     * 
     * @param message
     * @param config
     * @param factory
     * @param model
     * @param outputType
     * @param atomBridge
     * @return
     */

    public N deserializeQpid(Message message, GetAmqpMessage config, NodeFactory<N> factory,
            MutableModel<N> model, N outputType, AtomBridge<A> atomBridge) throws JMSException {
        if (config.getMessageType().equals("TextMessage")) {
            // Requires the Qpid message to actually be a TextMessage; the text is used as
            // delivered, with no charset step.
            String textBody = ((TextMessage) message).getText();
            N bodyElement =
                    factory.createElement("", "body", "");
            N valueElement = factory.createText(textBody);
            model.appendChild(bodyElement, valueElement);
            model.appendChild(outputType, bodyElement);
        } else if (config.getMessageType().equals("BytesMessage")) {
            try {
                // Reads in 2048-byte chunks and stops after the first short read, e.g. a 5000-byte
                // body reads 2048, 2048 and then 904, ending because 904 is less than 2048; a read
                // of -1 at end of body also ends the loop.
                int len = 2048;
                int readlen = 1;
                byte[] buffer = new byte[len];
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                while (readlen > 0) {
                    readlen = ((BytesMessage) message).readBytes(buffer);
                    if (readlen > 0) {
                        outputStream.write(buffer, 0, readlen);
                        outputStream.flush();
                    }
                    if (readlen < len) {
                        readlen = -1;
                    }
                }
                outputStream.close();
                N bodyElement =
                        factory.createElement("", "body", "");
                A atom = atomBridge.createBase64Binary(outputStream.toByteArray());
                N valueNode = factory.createText(atomBridge.getC14NForm(atom));
                model.appendChild(bodyElement, valueNode);
                model.appendChild(outputType, bodyElement);
            } catch (IOException e) {
                // IOException is wrapped in a JMSException with the cause linked, so callers
                // handle one exception type.
                JMSException exception =
                        new JMSException("Error occurred while deserilaizing bytes message");
                exception.setLinkedException(e);
                throw exception;
            }
        }
        return outputType;
    }

    /**
     * Builds a one-element document holding an empty GetAMQPMessageOutput element in the activity
     * output type's namespace with prefix ns0, and returns that element rather than the document
     * node; endDocument sits in finally so the builder is closed even if startElement throws.
     */
    private N getOutputRootElement(ProcessingContext<N> processingContext) {
        FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
        Model<N> model = processingContext.getModel();
        builder.startDocument(null, "xml");
        try {
            builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(),
                    "GetAMQPMessageOutput", "ns0");
            builder.endElement();
        } finally {
            builder.endDocument();
        }
        N output = builder.getNode();
        N activityOutput = model.getFirstChild(output);
        return activityOutput;
    }

}
