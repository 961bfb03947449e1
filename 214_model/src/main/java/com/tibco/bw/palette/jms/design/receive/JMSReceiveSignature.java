package com.tibco.bw.palette.jms.design.receive;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jms.design.send.JMSSendSignature;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverConfiguration;
import com.tibco.bw.palette.jms.model.jms.MessageType;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the JMS Receive Message process starter, as its runtime builds the message it receives: its
 * headers (destination, reply destination, delivery mode, id, time stamp, expiration, redelivery, priority) and its
 * body (bytes for a bytes message, else text).
 */
public class JMSReceiveSignature extends BWEventSourceSignature {

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		JMSReceiverConfiguration receiver = (JMSReceiverConfiguration) getDefaultEMFConfigObject(configuration);
		XSDSchema schema = XSDUtility.createSchema(JMSSendSignature.NAMESPACE);
		XSDModelGroup output = XSDUtility.addComplexTypeElement(schema, "ActivityOutput", "ActivityOutputType", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDModelGroup headers = XSDUtility.addComplexTypeElement(output, "JMSHeaders", "JMSHeadersType", 1, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		for (String name : new String[] { "JMSDestination", "JMSReplyTo", "JMSDeliveryMode", "JMSMessageID", "JMSTimestamp", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				"JMSExpiration", "JMSRedelivered", "JMSPriority" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			XSDUtility.addSimpleTypeElement(headers, name, "string", 0, 1); //$NON-NLS-1$
		}
		boolean bytes = receiver != null && receiver.getMessageType() == MessageType.BYTES;
		XSDUtility.addSimpleTypeElement(output, "Body", bytes ? "base64Binary" : "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return compileSchema(schema).resolveElementDeclaration("ActivityOutput"); //$NON-NLS-1$
	}
}
