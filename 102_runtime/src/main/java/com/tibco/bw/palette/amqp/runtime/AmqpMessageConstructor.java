/*
 * Builds the XML output node that an AMQP receiver hands on, from either a RabbitMQ
 * QueueingConsumer delivery or a Qpid JMS message. constructMessage collects property values and a
 * header map for whichever client produced the message. It then takes a new empty root element
 * from getOutputRootElement, lets OutputConstructorUtils fill it, and appends a body element
 * chosen by the receiver's message type. buildStructuredOutput reuses the same root-building step
 * to wrap a plain string. constructMessage reads receiverConfig, which only the three-argument
 * constructor sets.
 */
package com.tibco.bw.palette.amqp.runtime;

import com.rabbitmq.client.QueueingConsumer;
import com.tibco.bw.palette.amqp.model.amqp.AmqpReceiver;
import com.tibco.bw.palette.amqp.model.utils.Constants;
import com.tibco.bw.palette.amqp.runtime.common.MessageConstructor;
import com.tibco.bw.palette.amqp.runtime.common.OutputConstructorUtils;
import com.tibco.bw.runtime.EventSourceContext;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

import org.apache.qpid.jms.message.JmsMessage;
import org.apache.qpid.jms.message.facade.JmsMessageFacade;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.types.AtomBridge;

public class AmqpMessageConstructor<N> implements Constants, MessageConstructor<N> {
    private EventSourceContext<N> eventSourceContext;
    /**
     * Local name of every output root element, placed in the target namespace of the event
     * source's output type.
     */
    private String outputRootName;
    /**
     * Read only by constructMessage, for its message type; left null by the two-argument
     * constructor.
     */
    private AmqpReceiver receiverConfig;

    public AmqpMessageConstructor(EventSourceContext<N> eventSourceContext, String outputRootName) {
        this.outputRootName = outputRootName;
        this.eventSourceContext = eventSourceContext;
    }

    /** The receiver's constructor: its message type says how a message body is written. */
    public AmqpMessageConstructor(EventSourceContext<N> eventSourceContext, String outputRootName, AmqpReceiver receiverConfig) {
        this(eventSourceContext, outputRootName);
        this.receiverConfig = receiverConfig;
    }

    /**
     * The receiver's output for a received message: a RabbitMQ delivery or a JMS (AMQP 1.0) message, its user
     * properties, message properties and, for a text or bytes message type, its body (bytes as base64).
     */
    @SuppressWarnings("unchecked")
    public <A> N constructMessage(Object message, String amqpVersion) {
        ProcessingContext<N> pcx = eventSourceContext.getXMLProcessingContext();
        OutputConstructorUtils<N> utils = new OutputConstructorUtils<N>(pcx);
        Map<String, Object> outputMap;
        Map<String, Object> headers;
        byte[] body;
        try {
            // RabbitMQ client path: the property values, the headers map and the raw body all come
            // straight from the delivery.
            if (message instanceof QueueingConsumer.Delivery) {
                QueueingConsumer.Delivery delivery = (QueueingConsumer.Delivery) message;
                outputMap = utils.perparedRabbitMQOutputValue(delivery.getProperties());
                headers = delivery.getProperties().getHeaders();
                body = delivery.getBody();
            } else {
                // Any other object is cast to a Qpid JmsMessage, so another type fails here with
                // ClassCastException. Headers are copied one by one from the facade's property
                // names into a new map.
                outputMap = utils.perparedQpidOutputValue(message);
                JmsMessageFacade facade = ((JmsMessage) message).getFacade();
                headers = new HashMap<String, Object>();
                for (String propertyName : facade.getPropertyNames()) {
                    headers.put(propertyName, facade.getProperty(propertyName));
                }
                // Reading a BytesMessage body consumes its stream, so this is the only place the
                // body is read.
                body = body((Message) message);
            }
        } catch (JMSException e) {
            // A JMSException from reading properties or body is rethrown unchecked, keeping its
            // message and the exception as cause.
            throw new IllegalStateException(e.getMessage(), e);
        }
        // Each call builds a new detached root, so outputs from separate messages share no nodes.
        N rootElement = getOutputRootElement(pcx);
        MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
        NodeFactory<N> factory = mutableModel.getFactory(rootElement);
        // The cast is unchecked; the same bridge serves buildOutput and the base64 encoding below.
        AtomBridge<A> atomBridge = (AtomBridge<A>) pcx.getTypedContext(null).getAtomBridge();
        utils.buildOutput(outputMap, headers, amqpVersion, atomBridge, rootElement, mutableModel, factory);
        String messageType = receiverConfig.getMessageType();
        // Any other message type, including null or "Simple", adds no body element. Example: for
        // BytesMessage with the two bytes 0x01 0x02, text becomes the base64 form "AQI=".
        if ("TextMessage".equals(messageType) || "BytesMessage".equals(messageType)) {
            String text = "TextMessage".equals(messageType) ? new String(body, java.nio.charset.StandardCharsets.UTF_8)
                    : atomBridge.getC14NForm(atomBridge.createBase64Binary(body));
            // Created in no namespace with an empty prefix, and appended after whatever
            // buildOutput added, so it is the root's last child.
            N bodyElement = factory.createElement("", "body", "");
            mutableModel.appendChild(bodyElement, factory.createText(text));
            mutableModel.appendChild(rootElement, bodyElement);
        }
        return rootElement;
    }

    /** A JMS message's body as bytes: a text message's text in UTF-8, a bytes message's bytes. */
    private static byte[] body(Message message) throws JMSException {
        // A null text gives an empty array rather than an error.
        if (message instanceof TextMessage) {
            String text = ((TextMessage) message).getText();
            return text == null ? new byte[0] : text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
        // A message that is neither text nor bytes yields an empty array.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (message instanceof BytesMessage) {
            byte[] buffer = new byte[2048];
            // readBytes returns -1 at the end of the body, which ends the loop. A 5000-byte body
            // is read as 2048, 2048 and 904 bytes.
            for (int read; (read = ((BytesMessage) message).readBytes(buffer)) > 0;) {
                out.write(buffer, 0, read);
            }
        }
        return out.toByteArray();
    }

    /**
     * Wraps the string as the text of a "message" element under a new root; it does not read
     * receiverConfig, so it works with either constructor.
     */
    public N buildStructuredOutput(String message) {
        MutableModel<N> mutableModel = eventSourceContext.getXMLProcessingContext().getMutableContext().getModel();
        N rootElement = getOutputRootElement(eventSourceContext.getXMLProcessingContext());

        NodeFactory<N> noteFactory = mutableModel.getFactory(rootElement);
        final N bodyElement = noteFactory.createElement("", "message", "");
        final N valueElement = noteFactory.createText(message);
        mutableModel.appendChild(bodyElement, valueElement);

        mutableModel.appendChild(rootElement, bodyElement);

        return rootElement;
    }

    /**
     * Builds a one-element document with prefix "ns0" and returns that element, the document
     * node's first child.
     */
    private N getOutputRootElement(ProcessingContext<N> pc) {
        FragmentBuilder<N> builder = pc.newFragmentBuilder();
        Model<N> model = pc.getModel();
        builder.startDocument(null, "xml");
        try {
            builder.startElement(eventSourceContext.getEventSourceOutputType().getTargetNamespace(), outputRootName, "ns0");
            builder.endElement();
        } finally {
            // Ends the document even when startElement throws, so the builder is not left
            // mid-document.
            builder.endDocument();
        }
        N output = builder.getNode();
        N eventOutput = model.getFirstChild(output);
        return eventOutput;
    }


}
