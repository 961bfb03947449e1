/*
 * Reads settings shared by four activity models (receiver, get-message, wait-for-message and
 * sender) by testing the EMF object's type. It turns them into values the runtime uses: queue
 * name, protocol version, numeric ack mode, auto-ack flag, durability and an empty Qpid JMS
 * message of the right kind. Types that carry no such setting get null or a fixed default, as each
 * method shows.
 */
package com.tibco.bw.palette.amqp.runtime.common;

import com.tibco.bw.palette.amqp.model.amqp.AmqpReceiver;
import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.palette.amqp.model.amqp.GetAmqpMessage;
import com.tibco.bw.palette.amqp.model.amqp.WaitForAmqpMessage;

import org.apache.qpid.jms.message.JmsBytesMessage;
import org.apache.qpid.jms.message.JmsMessage;
import org.apache.qpid.jms.message.JmsTextMessage;
import org.eclipse.emf.ecore.EObject;

public class BeanUtils {

    /**
     * Returns null for any type not listed, and for a null object, since instanceof is false for
     * null.
     */
    public static String getQueueName(EObject object) {
        String value = null;
        if (object instanceof AmqpReceiver) {
            value = ((AmqpReceiver) object).getQueueName();
        } else if (object instanceof GetAmqpMessage) {
            value = ((GetAmqpMessage) object).getQueueName();
        } else if (object instanceof WaitForAmqpMessage) {
            value = ((WaitForAmqpMessage) object).getQueueName();
        } else if (object instanceof AmqpSender) {
            value = ((AmqpSender) object).getQueueName();
        }
        return value;
    }

    public static String getProtocolVersion(EObject object) {
        String value = null;
        if (object instanceof AmqpReceiver) {
            value = ((AmqpReceiver) object).getProtocolVersion();
        } else if (object instanceof GetAmqpMessage) {
            value = ((GetAmqpMessage) object).getProtocolVersion();
        } else if (object instanceof WaitForAmqpMessage) {
            value = ((WaitForAmqpMessage) object).getProtocolVersion();
        } else if (object instanceof AmqpSender) {
            value = ((AmqpSender) object).getProtocolVersion();
        }
        return value;
    }

    /**
     * Precondition: the object is an AmqpReceiver or a GetAmqpMessage with a non-null ack mode,
     * because equals is called on that value.
     */
    public static int getAckMode(EObject object) {
        String ackmode = null;
        if (object instanceof AmqpReceiver) {
            ackmode = ((AmqpReceiver) object).getAckMode();
        } else if (object instanceof GetAmqpMessage) {
            ackmode = ((GetAmqpMessage) object).getAckMode();
        }
        // 1 = auto, 2 = client, 3 = dups-ok acknowledge
        int ack = 1;
        // The match is case-sensitive. "Auto" gives 1 and "Client" gives 2, while anything else,
        // even "client", gives 3.
        if (ackmode.equals("Auto")) {
            ack = 1;
        } else if (ackmode.equals("Client")) {
            ack = 2;
        } else {
            ack = 3;
        }
        return ack;
    }

    public static boolean getAutoAck(EObject activityConfig) {
        //auto ack is on unless the receiver uses Client mode
        boolean auto = true;
        if (activityConfig instanceof AmqpReceiver) {
            // Unlike getAckMode, this test ignores case, so "client" and "CLIENT" both turn auto
            // ack off. Every other mode leaves it on.
            if (((AmqpReceiver) activityConfig).getAckMode().equalsIgnoreCase("client")) {
                auto = false;
            }
        } else {
            //Get message and WaitForEvent always use auto ack
            auto = true;
        }
        return auto;
    }

    public static boolean isDurable(EObject activityConfig) {
        boolean durable = false;
        if (activityConfig instanceof AmqpReceiver) {
            // Only a receiver's own flag is read; every other activity type returns true.
            durable = ((AmqpReceiver) activityConfig).isDurable();
        } else {
            //all other activities are treated as durable
            durable = true;
        }
        return durable;
    }

    /**
     * For a get-message activity whose type is "TextMessage", "BytesMessage" or "Simple", returns
     * a new Qpid message of that kind with a null facade. Otherwise it returns the type string
     * itself, or null for other activities or an unset type. Callers must check which they got.
     * Example: a type "Other" comes back as the String "Other".
     */
    public static Object getAMQPMessageType(EObject activityConfig) {
        String messageType = null;
        if (activityConfig instanceof GetAmqpMessage) {
            if (((GetAmqpMessage) activityConfig).getMessageType() != null) {
                messageType = ((GetAmqpMessage) activityConfig).getMessageType();
                if (messageType != null) {
                    if (messageType.equals("TextMessage")) {
                        return new JmsTextMessage(null);
                    } else if (messageType.equals("BytesMessage")) {
                        return new JmsBytesMessage(null);
                    } else if (messageType.equals("Simple")) {
                        return new JmsMessage(null);
                    }
                }
            }
        }
        return messageType;
    }
}
